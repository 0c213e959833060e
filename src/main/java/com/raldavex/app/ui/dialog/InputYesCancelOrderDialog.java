package com.raldavex.app.ui.dialog;

import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.raldavex.app.R;
import com.raldavex.base.BaseDialog;

import java.math.BigDecimal;

/**
 *    desc   : 同意取消: shows the deposit the customer paid and asks how much of it is refunded.
 *    The amount goes to the listener as typed (e.g. "50" or "12.5"); the order screens send it as
 *    "backmoney".
 */
public final class InputYesCancelOrderDialog {

    public static final class Builder extends InputDialogBuilder<Builder, OnListener> {

        private final TextView mEarnestView;

        private String mEarnestPrice;

        public Builder(FragmentActivity activity) {
            super(activity, R.layout.dialog_input_back_money, "请输入退款金额");
            mEarnestView = findViewById(R.id.tv_earnest_price);

            mInputView.setKeyListener(DigitsKeyListener.getInstance(false, true));
            mInputView.setSingleLine(true);
            mInputView.setHint("请输入退款金额");
        }

        /**
         * The deposit paid; the refund may not be larger. Empty shows 0.
         */
        public Builder setEarnestPrice(String price) {
            mEarnestPrice = TextUtils.isEmpty(price) ? "0" : price;
            mEarnestView.setText("已付定金：¥" + mEarnestPrice);
            return this;
        }

        /**
         * Confirm keeps the dialog open, with a toast, while the amount is empty, not a number or
         * above the deposit.
         */
        @Override
        boolean canConfirm() {
            if (!super.canConfirm()) {
                return false;
            }
            BigDecimal backMoney;
            try {
                backMoney = new BigDecimal(getInput());
            } catch (NumberFormatException e) {
                toast("请输入正确的退款金额");
                return false;
            }
            if (mEarnestPrice != null) {
                try {
                    if (backMoney.compareTo(new BigDecimal(mEarnestPrice.trim())) > 0) {
                        toast("退款金额不能大于已付定金");
                        return false;
                    }
                } catch (NumberFormatException e) {
                    // A deposit that is not a number sets no upper limit.
                }
            }
            return true;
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

        /**
         * money is the refund amount the user typed.
         */
        void onConfirm(BaseDialog dialog, String money);

        void onCancel(BaseDialog dialog);
    }
}
