package com.raldavex.app.ui.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.raldavex.app.R;
import com.raldavex.app.common.MyDialogFragment;
import com.raldavex.base.BaseDialog;

/**
 * What the centred message and input dialogs share: a title, a confirm button, a cancel button
 * with a line beside it, and a listener of the dialog's own OnListener type. Either button closes
 * the dialog first, then tells the listener through onConfirm / onCancel.
 *
 * @param <B> the concrete builder, returned by every setter
 * @param <L> the dialog's OnListener
 */
@SuppressWarnings("unchecked")
abstract class ButtonDialogBuilder<B extends ButtonDialogBuilder<B, L>, L>
        extends MyDialogFragment.Builder<B>
        implements View.OnClickListener {

    final TextView mTitleView;
    private final TextView mCancelView;
    private final View mLineView;
    private final TextView mConfirmView;

    private L mListener;

    ButtonDialogBuilder(FragmentActivity activity, int layoutId, int titleId, int cancelId, int confirmId) {
        super(activity);
        setContentView(layoutId);
        setAnimStyle(BaseDialog.AnimStyle.IOS);
        setGravity(Gravity.CENTER);

        mTitleView = findViewById(titleId);
        mCancelView = findViewById(cancelId);
        mLineView = findViewById(R.id.v_message_line);
        mConfirmView = findViewById(confirmId);

        mCancelView.setOnClickListener(this);
        mConfirmView.setOnClickListener(this);
    }

    /**
     * Null or "" hides the title.
     */
    public B setTitle(String title) {
        mTitleView.setText(title);
        mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return (B) this;
    }

    public B setConfirm(String text) {
        mConfirmView.setText(text);
        return (B) this;
    }

    /**
     * Null or "" hides the cancel button and the line beside it.
     */
    public B setCancel(String text) {
        mCancelView.setText(text);
        int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
        mCancelView.setVisibility(visibility);
        mLineView.setVisibility(visibility);
        return (B) this;
    }

    /**
     * May be null: the buttons then only close the dialog.
     */
    public B setListener(L listener) {
        mListener = listener;
        return (B) this;
    }

    /**
     * Confirm does nothing while canConfirm says no.
     */
    @Override
    public void onClick(View v) {
        if (v == mConfirmView) {
            if (!canConfirm()) {
                return;
            }
            BaseDialog dialog = close();
            if (mListener != null) {
                onConfirm(mListener, dialog);
            }
        } else if (v == mCancelView) {
            BaseDialog dialog = close();
            if (mListener != null) {
                onCancel(mListener, dialog);
            }
        }
    }

    boolean canConfirm() {
        return true;
    }

    /**
     * Dismisses the dialog and returns it (null if it was never shown).
     */
    BaseDialog close() {
        BaseDialog dialog = getDialog();
        dismiss();
        return dialog;
    }

    abstract void onConfirm(L listener, BaseDialog dialog);

    abstract void onCancel(L listener, BaseDialog dialog);
}
