package com.raldavex.app.ui.dialog;

import android.text.InputFilter;
import android.text.method.DigitsKeyListener;

import androidx.fragment.app.FragmentActivity;

import com.raldavex.app.R;
import com.raldavex.base.BaseDialog;

/**
 *    desc   : 录入阿姨: asks for the aunt's ID card number (18 characters at most, digits and X).
 */
public final class InputAuntDialog {

    private static final int ID_CARD_LENGTH = 18;

    /**
     * Confirm with an empty number keeps the dialog open; otherwise it closes and the listener
     * gets the number.
     */
    public static final class Builder extends InputDialogBuilder<Builder, OnListener> {

        public Builder(FragmentActivity activity) {
            super(activity, R.layout.dialog_input, "请输入身份证号");
            mInputView.setKeyListener(DigitsKeyListener.getInstance("0123456789Xx"));
            mInputView.setSingleLine(true);
            mInputView.setHint("请输入阿姨身份证号");
            mInputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ID_CARD_LENGTH), new InputFilter.AllCaps()});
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

        void onConfirm(BaseDialog dialog, String idCard);

        void onCancel(BaseDialog dialog);
    }
}
