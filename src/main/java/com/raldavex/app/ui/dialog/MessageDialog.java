package com.raldavex.app.ui.dialog;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.raldavex.app.R;
import com.raldavex.app.common.MyDialogFragment;
import com.raldavex.base.BaseDialog;

/**
 *    desc   : 消息对话框 (title, message, cancel and confirm)
 */
public final class MessageDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mCancelView;
        private final View mLineView;
        private final TextView mConfirmView;

        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_message);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);

            mTitleView = findViewById(R.id.tv_message_title);
            mMessageView = findViewById(R.id.tv_message_message);
            mCancelView = findViewById(R.id.tv_message_cancel);
            mLineView = findViewById(R.id.v_message_line);
            mConfirmView = findViewById(R.id.tv_message_confirm);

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

        public Builder setMessage(String message) {
            mMessageView.setText(message);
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

        /**
         * May be null: the buttons then only close the dialog.
         */
        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Either button closes the dialog first, then tells the listener.
         */
        @Override
        public void onClick(View v) {
            BaseDialog dialog = getDialog();
            dismiss();
            if (mListener == null) {
                return;
            }
            if (v == mConfirmView) {
                mListener.onConfirm(dialog);
            } else if (v == mCancelView) {
                mListener.onCancel(dialog);
            }
        }
    }

    static void setHorizontalMargin(View view, boolean margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            int px = margin ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    view.getResources().getDisplayMetrics()) : 0;
            ((ViewGroup.MarginLayoutParams) params).leftMargin = px;
            ((ViewGroup.MarginLayoutParams) params).rightMargin = px;
            view.setLayoutParams(params);
        }
    }

    public interface OnListener {

        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }
}
