package com.raldavex.app.ui.dialog;

import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.raldavex.app.R;
import com.raldavex.base.BaseDialog;

/**
 *    desc   : 取消订单: the reason, and a check box that hands the order back to the order pool
 *    instead of cancelling it outright. The box's state goes out as isReturned (1 checked, 0 not),
 *    which the order screens send as "type".
 */
public final class InputCheckBoxCancelOrderDialog {

    /**
     * Confirm without a reason keeps the dialog open.
     */
    public static final class Builder extends InputDialogBuilder<Builder, OnListener> {

        private final CheckBox mReturnView;

        public Builder(FragmentActivity activity) {
            super(activity, R.layout.dialog_input_cancel_order, "请输入取消原因");
            mReturnView = findViewById(R.id.cb_return_pool);
        }

        @Override
        void onConfirm(OnListener listener, BaseDialog dialog) {
            listener.onConfirm(dialog, getInput(), mReturnView.isChecked() ? 1 : 0);
        }

        @Override
        void onCancel(OnListener listener, BaseDialog dialog) {
            listener.onCancel(dialog);
        }
    }

    public interface OnListener {

        void onConfirm(BaseDialog dialog, String reason, int isReturned);

        void onCancel(BaseDialog dialog);
    }
}
