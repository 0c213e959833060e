/*
 * A TextView whose visibility follows its text: empty or null text hides it as GONE, and any text
 * makes it VISIBLE.
 */
package com.raldavex.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * <p>描述：智能显示的 TextView</p>
 * Hidden (GONE) while its text is empty, shown again as soon as it has text.
 */
public final class SmartTextView extends AppCompatTextView {

    public SmartTextView(Context context) {
        this(context, null);
    }

    public SmartTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SmartTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Checked again once construction ends, on whatever text the attributes set.
        updateVisibility(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Uses the text passed in, so null also counts as empty; visibility is changed only when
        // it differs.
        updateVisibility(text);
    }

    private void updateVisibility(CharSequence text) {
        int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
        if (getVisibility() != visibility) {
            setVisibility(visibility);
        }
    }
}
