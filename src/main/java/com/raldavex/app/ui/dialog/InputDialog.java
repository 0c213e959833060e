package com.raldavex.app.ui.dialog;

import android.text.TextUtils;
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
 *    desc   : 输入对话框 (a title and a multi-line text), used for feedback.
 */
public final class InputDialog {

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
         * Confirm with nothing typed (spaces only count as nothing) keeps the dialog open. Otherwise
         * the dialog closes and the listener gets the trimmed text.
         */
        @Override
        public void onClick(View v) {
            if (v == mConfirmView) {
                String content = mInputView.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    toast("请输入内容");
                    return;
                }
                BaseDialog dialog = getDialog();
                KeyboardUtils.hideSoftInput(mInputView);
                dismiss();
                if (mListener != null) {
                    mListener.onConfirm(dialog, content);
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

        void onConfirm(BaseDialog dialog, String content);

        void onCancel(BaseDialog dialog);
    }
}
