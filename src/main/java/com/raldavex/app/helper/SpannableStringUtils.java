package com.raldavex.app.helper;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.raldavex.app.R;

/**
 * Marks required fields: the leading character of a label such as "*服务区域" is drawn red.
 */
public final class SpannableStringUtils {

    private SpannableStringUtils() {
    }

    /**
     * Works on the text the view holds now; setText drops the span, so callers apply it again after
     * every label change.
     */
    public static void setTextHeadRed(TextView textView) {
        if (textView == null || TextUtils.isEmpty(textView.getText())) {
            return;
        }
        SpannableString text = new SpannableString(textView.getText().toString());
        int red = textView.getResources().getColor(R.color.color_D15754);
        text.setSpan(new ForegroundColorSpan(red), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }
}
