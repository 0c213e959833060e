package com.raldavex.app.ui.dialog;

import android.text.TextUtils;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.raldavex.app.R;
import com.raldavex.base.BaseDialog;

/**
 * The input dialogs: a title, a text field and the two buttons (the tv_input_* views of their
 * layouts). Confirm with nothing typed (spaces only count as nothing) toasts emptyToast and keeps
 * the dialog open. Closing hides the keyboard.
 */
abstract class InputDialogBuilder<B extends InputDialogBuilder<B, L>, L> extends ButtonDialogBuilder<B, L> {

    final EditText mInputView;
    private final String mEmptyToast;

    InputDialogBuilder(FragmentActivity activity, int layoutId, String emptyToast) {
        super(activity, layoutId, R.id.tv_input_title, R.id.tv_input_cancel, R.id.tv_input_confirm);
        mInputView = findViewById(R.id.tv_input_message);
        mEmptyToast = emptyToast;
    }

    /**
     * The text typed, trimmed.
     */
    String getInput() {
        return mInputView.getText().toString().trim();
    }

    @Override
    boolean canConfirm() {
        if (TextUtils.isEmpty(getInput())) {
            toast(mEmptyToast);
            return false;
        }
        return true;
    }

    @Override
    BaseDialog close() {
        KeyboardUtils.hideSoftInput(mInputView);
        return super.close();
    }
}
