package com.raldavex.app.ui.dialog;

import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.raldavex.app.R;
import com.raldavex.app.common.MyDialogFragment;
import com.raldavex.base.BaseDialog;

import java.math.BigDecimal;

/**
 *    desc   : 同意取消: shows the deposit the customer paid and asks how much of it is refunded.
 *    The amount goes to the listener as typed (e.g. "50" or "12.5"); the order screens send it as
 *    "backmoney".
 */
public final class InputYesCancelOrderDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private final TextView mTitleView;
        private final TextView mEarnestView;
        private final EditText mInputView;
        private final TextView mCancelView;
        private final View mLineView;
        private final TextView mConfirmView;

        private String mEarnestPrice;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_input_back_money);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);

            mTitleView = findViewById(R.id.tv_input_title);
            mEarnestView = findViewById(R.id.tv_earnest_price);
            mInputView = findViewById(R.id.tv_input_message);
            mCancelView = findViewById(R.id.tv_input_cancel);
            mLineView = findViewById(R.id.v_message_line);
            mConfirmView = findViewById(R.id.tv_input_confirm);

            mInputView.setKeyListener(DigitsKeyListener.getInstance(false, true));
            mInputView.setSingleLine(true);
            mInputView.setHint("请输入退款金额");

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

        /**
         * The deposit paid; the refund may not be larger. Empty shows 0.
         */
        public Builder setEarnestPrice(String price) {
            mEarnestPrice = TextUtils.isEmpty(price) ? "0" : price;
            mEarnestView.setText("已付定金：¥" + mEarnestPrice);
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
         * Confirm keeps the dialog open, with a toast, while the amount is empty, not a number or
         * above the deposit.
         */
        @Override
        public void onClick(View v) {
            if (v == mConfirmView) {
                String money = mInputView.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    toast("请输入退款金额");
                    return;
                }
                BigDecimal backMoney;
                try {
                    backMoney = new BigDecimal(money);
                } catch (NumberFormatException e) {
                    toast("请输入正确的退款金额");
                    return;
                }
                if (mEarnestPrice != null) {
                    try {
                        if (backMoney.compareTo(new BigDecimal(mEarnestPrice.trim())) > 0) {
                            toast("退款金额不能大于已付定金");
                            return;
                        }
                    } catch (NumberFormatException e) {
                        // A deposit that is not a number sets no upper limit.
                    }
                }
                BaseDialog dialog = getDialog();
                KeyboardUtils.hideSoftInput(mInputView);
                dismiss();
                if (mListener != null) {
                    mListener.onConfirm(dialog, money);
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

        /**
         * money is the refund amount the user typed.
         */
        void onConfirm(BaseDialog dialog, String money);

        void onCancel(BaseDialog dialog);
    }
}
