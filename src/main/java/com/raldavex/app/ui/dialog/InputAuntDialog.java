package com.raldavex.app.ui.dialog;

import android.text.InputFilter;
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

/**
 *    desc   : 录入阿姨: asks for the aunt's ID card number (18 characters at most, digits and X).
 */
public final class InputAuntDialog {

    private static final int ID_CARD_LENGTH = 18;

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private final TextView mTitleView;
        private final EditText mInputView;
        private final TextView mCancelView;
        private final View mLineView;
        private final TextView mConfirmView;

        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_input);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);

            mTitleView = findViewById(R.id.tv_input_title);
            mInputView = findViewById(R.id.tv_input_message);
            mCancelView = findViewById(R.id.tv_input_cancel);
            mLineView = findViewById(R.id.v_message_line);
            mConfirmView = findViewById(R.id.tv_input_confirm);

            mInputView.setKeyListener(DigitsKeyListener.getInstance("0123456789Xx"));
            mInputView.setSingleLine(true);
            mInputView.setHint("请输入阿姨身份证号");
            mInputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ID_CARD_LENGTH), new InputFilter.AllCaps()});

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
         * Confirm with an empty number keeps the dialog open; otherwise it closes and the listener
         * gets the number.
         */
        @Override
        public void onClick(View v) {
            if (v == mConfirmView) {
                String idCard = mInputView.getText().toString().trim();
                if (TextUtils.isEmpty(idCard)) {
                    toast("请输入身份证号");
                    return;
                }
                BaseDialog dialog = getDialog();
                KeyboardUtils.hideSoftInput(mInputView);
                dismiss();
                if (mListener != null) {
                    mListener.onConfirm(dialog, idCard);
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

        void onConfirm(BaseDialog dialog, String idCard);

        void onCancel(BaseDialog dialog);
    }
}
