/*
 * Builds an agreement dialog whose message turns each bracketed title into a link.
 * setMessageRichClick scans the text for open/close pairs and wraps each pair in a ClickableSpan
 * that opens WebActivity on ApiUrl.AGREEMENT. The Builder feeds it a string resource with 《 and 》
 * as the markers. Gravity and margin are set on the same message view, and button taps go to the
 * caller's OnListener.
 */
package com.raldavex.app.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.ui.feature.WebActivity;
import com.raldavex.base.BaseDialog;

/**
 *    desc   : 用户协议对话框. Every 《…》 in the message opens the agreement page.
 */
public final class UserAgreementDialog {

    /**
     * Makes each part of text from open to the next close (both included, e.g. 《用户协议》) a link
     * to the agreement page (ApiUrl.AGREEMENT in WebActivity) and puts the result in target.
     */
    public static void setMessageRichClick(final Activity activity, String open, String close, String text, TextView target) {
        // A null text becomes empty, which gives a message with no links.
        if (text == null) {
            text = "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        final int linkColor = activity.getResources().getColor(R.color.color_D15754);
        int from = 0;
        while (true) {
            int start = text.indexOf(open, from);
            if (start < 0) {
                break;
            }
            // The close is searched only after the open marker, so an open with no later close
            // ends the scan. Example: for a《b》c, start is 1, the close is at 3, end becomes 4, the
            // span covers 《b》 and the next search starts at 4.
            int end = text.indexOf(close, start + open.length());
            if (end < 0) {
                break;
            }
            end += close.length();
            // Every link opens the same agreement page, whatever its bracketed text.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebActivity.start(activity, ApiUrl.AGREEMENT);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(linkColor);
                    // Colour only: the underline that a ClickableSpan draws by default is turned
                    // off.
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Moving past the span keeps the loop going forward and keeps spans from overlapping.
            from = end;
        }
        target.setText(builder);
        // Without LinkMovementMethod the spans get no taps; the transparent highlight hides the
        // press background.
        target.setMovementMethod(LinkMovementMethod.getInstance());
        target.setHighlightColor(Color.TRANSPARENT);
    }

    public static final class Builder extends ButtonDialogBuilder<Builder, OnListener> {

        private final TextView mMessageView;

        public Builder(FragmentActivity activity) {
            super(activity, R.layout.dialog_user_agreement, R.id.tv_message_title, R.id.tv_message_cancel, R.id.tv_message_confirm);
            mMessageView = findViewById(R.id.tv_message_message);
        }

        /**
         * The text of the string resource, with its 《…》 parts as links.
         */
        public Builder setMessage(@StringRes int id) {
            // The activity is passed so that each link can start WebActivity from it.
            setMessageRichClick(getActivity(), "《", "》", getString(id), mMessageView);
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            mMessageView.setGravity(gravity);
            return this;
        }

        /**
         * true keeps the message 20dp away from the dialog's left and right edges.
         */
        public Builder setMessageMargin(boolean margin) {
            MessageDialog.setHorizontalMargin(mMessageView, margin);
            return this;
        }

        @Override
        void onConfirm(OnListener listener, BaseDialog dialog) {
            listener.onConfirm(dialog);
        }

        @Override
        void onCancel(OnListener listener, BaseDialog dialog) {
            listener.onCancel(dialog);
        }
    }

    public interface OnListener {

        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }
}
