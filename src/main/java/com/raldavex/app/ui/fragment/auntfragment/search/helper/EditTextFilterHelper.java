package com.raldavex.app.ui.fragment.auntfragment.search.helper;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Input rule for the aunt-name boxes (search, match): Chinese characters, letters, digits and the
 * middle dot of minority names only, so emoji, spaces and punctuation never reach the search, and
 * at most 20 characters.
 */
public final class EditTextFilterHelper {

    private static final int MAX_LENGTH = 20;

    private EditTextFilterHelper() {
    }

    /**
     * Replaces the box's filters with this rule.
     */
    public static void setInputFilter(EditText editText) {
        InputFilter nameFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (isAllowed(c)) {
                        kept.append(c);
                    } else {
                        changed = true;
                    }
                }
                // null keeps the typed text (and its spans) as it is.
                return changed ? kept.toString() : null;
            }
        };
        editText.setFilters(new InputFilter[]{nameFilter, new InputFilter.LengthFilter(MAX_LENGTH)});
    }

    private static boolean isAllowed(char c) {
        return (c >= '\u4e00' && c <= '\u9fa5')
                || (c >= 'a' && c <= 'z')
                || (c >= 'A' && c <= 'Z')
                || (c >= '0' && c <= '9')
                || c == '·';
    }
}
