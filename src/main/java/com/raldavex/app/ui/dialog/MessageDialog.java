/*
 * Builds the standard message dialog: the title, message, cancel and confirm views of
 * dialog_message are set through the shared button-dialog base, and each button tap goes to the
 * caller's OnListener. The message view can also be aligned and given side margins. The margin
 * helper is package-visible so the user agreement dialog applies the same 20dp rule to its
 * message.
 */
package com.raldavex.app.ui.dialog;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.raldavex.app.R;
import com.raldavex.base.BaseDialog;

/**
 *    desc   : 消息对话框 (title, message, cancel and confirm)
 */
public final class MessageDialog {

    public static final class Builder extends ButtonDialogBuilder<Builder, OnListener> {

        private final TextView mMessageView;

        public Builder(FragmentActivity activity) {
            super(activity, R.layout.dialog_message, R.id.tv_message_title, R.id.tv_message_cancel, R.id.tv_message_confirm);
            mMessageView = findViewById(R.id.tv_message_message);
        }

        public Builder setMessage(String message) {
            mMessageView.setText(message);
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
            setHorizontalMargin(mMessageView, margin);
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

    /**
     * Works only when the view's parent gives MarginLayoutParams; with other params nothing
     * changes. Example: at a density of 2, 20dp is 40px after the cast truncates to int; false
     * resets both sides to 0.
     */
    static void setHorizontalMargin(View view, boolean margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            int px = margin ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    view.getResources().getDisplayMetrics()) : 0;
            ((ViewGroup.MarginLayoutParams) params).leftMargin = px;
            ((ViewGroup.MarginLayoutParams) params).rightMargin = px;
            // Setting the params back makes the view lay out again with the new margins.
            view.setLayoutParams(params);
        }
    }

    public interface OnListener {

        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }
}
