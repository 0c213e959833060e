package com.raldavex.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：对话框基类</p>
 * A dialog without a title and with a transparent window background, so the content layout draws
 * its own shape. Its dismiss listeners are kept here instead of in the platform's single
 * OnDismissListener slot, which the hosting DialogFragment takes for itself.
 */
public class BaseDialog extends AppCompatDialog {

    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        this(context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void addOnDismissListener(OnDismissListener listener) {
        if (listener != null && !mDismissListeners.contains(listener)) {
            mDismissListeners.add(listener);
        }
    }

    /**
     * Every way out of a dialog (cancel, back key, touch outside, the host going away) ends here,
     * so the listeners are told exactly once per showing.
     */
    @Override
    public void dismiss() {
        boolean wasShowing = isShowing();
        super.dismiss();
        if (wasShowing) {
            for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
                listener.onDismiss(this);
            }
        }
    }

    /**
     * Window animation styles for BaseDialogFragment.Builder.setAnimStyle(int). DEFAULT keeps
     * the theme's own animation.
     */
    public interface AnimStyle {
        int DEFAULT = 0;
        /** 缩放淡入淡出 */
        int IOS = android.R.style.Animation_Dialog;
        /** 从底部弹出 */
        int BOTTOM = android.R.style.Animation_InputMethod;
    }

    public interface OnClickListener {
        void onClick(BaseDialog dialog, View view);
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }
}
