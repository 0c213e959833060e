package com.raldavex.app.ui.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.raldavex.app.R;
import com.raldavex.app.common.MyDialogFragment;
import com.raldavex.base.BaseDialog;

/**
 *    desc   : 取消订单: the reason, and a check box that hands the order back to the order pool
 *    instead of cancelling it outright. The box's state goes out as isReturned (1 checked, 0 not),
 *    which the order screens send as "type".
 */
public final class InputCheckBoxCancelOrderDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private final TextView mTitleView;
        private final EditText mInputView;
        private final CheckBox mReturnView;
        private final TextView mCancelView;
        private final View mLineView;
        private final TextView mConfirmView;

        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_input_cancel_order);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);

            mTitleView = findViewById(R.id.tv_input_title);
            mInputView = findViewById(R.id.tv_input_message);
            mReturnView = findViewById(R.id.cb_return_pool);
            mCancelView = findViewById(R.id.tv_input_cancel);
            mLineView = findViewById(R.id.v_message_line);
            mConfirmView = findViewById(R.id.tv_input_confirm);

            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
        }

        /**
         * Null or "" hides the title.
         */
        public Builder setTitle(String title) {
            mTitleView.setText(title);
            mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setConfirm(String text) {
            mConfirmView.setText(text);
            return this;
        }

        /**
         * Null or "" hides the cancel button and the line beside it.
         */
        public Builder setCancel(String text) {
            mCancelView.setText(text);
            int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
            mCancelView.setVisibility(visibility);
            mLineView.setVisibility(visibility);
            return this;
        }

        /**
         * May be null: the buttons then only close the dialog.
         */
        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Confirm without a reason keeps the dialog open.
         */
        @Override
        public void onClick(View v) {
            if (v == mConfirmView) {
                String reason = mInputView.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    toast("请输入取消原因");
                    return;
                }
                int isReturned = mReturnView.isChecked() ? 1 : 0;
                BaseDialog dialog = getDialog();
                KeyboardUtils.hideSoftInput(mInputView);
                dismiss();
                if (mListener != null) {
                    mListener.onConfirm(dialog, reason, isReturned);
                }
            } else if (v == mCancelView) {
                BaseDialog dialog = getDialog();
                KeyboardUtils.hideSoftInput(mInputView);
                dismiss();
                if (mListener != null) {
                    mListener.onCancel(dialog);
                }
            }
        }
    }

    public interface OnListener {

        void onConfirm(BaseDialog dialog, String reason, int isReturned);

        void onCancel(BaseDialog dialog);
    }
}
