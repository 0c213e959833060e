/*
 * Builds a message dialog from dialog_message with the title hidden and cancelling turned off, so
 * only its two buttons close it. The builder uses the shared button-dialog base for the layout's
 * title, cancel and confirm views. It sets the message text on its own view and passes each button
 * tap to the caller's OnListener.
 */
package com.raldavex.app.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.raldavex.app.R;
import com.raldavex.base.BaseDialog;

/**
 *    desc   : 默认消息对话框: a message without title that is closed only by its buttons
 *    (tapping outside does nothing), for results the user has to acknowledge.
 */
public final class MessageDefaultDialog {

    public static final class Builder extends ButtonDialogBuilder<Builder, OnListener> {

        private final TextView mMessageView;

        public Builder(FragmentActivity activity) {
            super(activity, R.layout.dialog_message, R.id.tv_message_title, R.id.tv_message_cancel, R.id.tv_message_confirm);
            // Off so that back and outside taps don't dismiss it; the outcome comes only through
            // the buttons.
            setCancelable(false);
            // GONE also frees the title's space, so a title set on this builder does not show.
            mTitleView.setVisibility(View.GONE);
            mMessageView = findViewById(R.id.tv_message_message);
        }

        public Builder setMessage(String message) {
            mMessageView.setText(message);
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
