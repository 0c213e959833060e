package com.raldavex.app.ui.dialog;

import androidx.fragment.app.FragmentActivity;

import com.raldavex.app.R;
import com.raldavex.base.BaseDialog;

/**
 *    desc   : 输入对话框 (a title and a multi-line text), used for feedback.
 */
public final class InputDialog {

    /**
     * Confirm with nothing typed keeps the dialog open. Otherwise the dialog closes and the
     * listener gets the trimmed text.
     */
    public static final class Builder extends InputDialogBuilder<Builder, OnListener> {

        public Builder(FragmentActivity activity) {
            super(activity, R.layout.dialog_input, "请输入内容");
        }

        @Override
        void onConfirm(OnListener listener, BaseDialog dialog) {
            listener.onConfirm(dialog, getInput());
        }

        @Override
        void onCancel(OnListener listener, BaseDialog dialog) {
            listener.onCancel(dialog);
        }
    }

    public interface OnListener {

        void onConfirm(BaseDialog dialog, String content);

        void onCancel(BaseDialog dialog);
    }
}
