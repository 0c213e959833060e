/*
 * Builds a title-less dialog from a layout and shows it through a DialogFragment, so the dialog
 * follows the activity's lifecycle. Until show() creates the BaseDialog, the Builder only stores
 * the content, window size, gravity, animation, cancelability and listeners; after that, each
 * setter also applies its value at once. show() hands the dialog to a new BaseDialogFragment
 * through a field before adding it. A fragment that the system restores has no dialog and removes
 * itself in onCreate.
 */
package com.raldavex.base;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：DialogFragment 基类</p>
 * Hosts a {@link BaseDialog} built by {@link Builder}, so the dialog follows the activity's
 * lifecycle (hidden while stopped, dismissed when the activity goes away).
 */
public class BaseDialogFragment extends DialogFragment {

    private static final String FRAGMENT_TAG = BaseDialogFragment.class.getName();

    /**
     * Set by Builder.show() on a freshly made fragment before it is added; a fragment the system
     * rebuilds from saved state has it null.
     */
    private BaseDialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because show() sets the field before the transaction, null here means a system restore;
        // turning showsDialog off stops the fragment from asking onCreateDialog for a dialog it
        // cannot return.
        if (mDialog == null) {
            // Recreated by the system without its builder: there is nothing to show.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return mDialog;
    }

    /**
     * @param <B> the concrete builder, returned by every setter so calls can be chained
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        private final FragmentActivity mActivity;

        private BaseDialog mDialog;
        private View mContentView;

        /**
         * Window settings kept by the builder; applyWindow copies them onto the dialog's window
         * once the dialog exists, and again on each later setter.
         */
        private int mAnimStyle = BaseDialog.AnimStyle.DEFAULT;
        private int mGravity = Gravity.CENTER;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mCancelable = true;

        /**
         * Keyed by view id; each view's click handler reads its listener from here at click time,
         * so setting a listener again for the same id replaces the old one.
         */
        private final SparseArray<BaseDialog.OnClickListener> mClickArray = new SparseArray<>();
        private final List<BaseDialog.OnDismissListener> mDismissListeners = new ArrayList<>();

        public Builder(FragmentActivity activity) {
            mActivity = activity;
        }

        /**
         * Inflates the layout at once, so findViewById works right after this call. The root's
         * own layout_width / layout_height become the window size unless setWidth / setHeight say
         * otherwise.
         */
        public B setContentView(int layoutId) {
            // The FrameLayout is never attached; it only lets the inflater turn the root's
            // layout_width and layout_height into layout params.
            FrameLayout parent = new FrameLayout(mActivity);
            return setContentView(LayoutInflater.from(mActivity).inflate(layoutId, parent, false));
        }

        public B setContentView(View view) {
            mContentView = view;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                // WRAP_CONTENT counts as unset: a root with layout_width match_parent gives mWidth
                // MATCH_PARENT (-1), while an earlier setWidth(300) is kept; setWidth called
                // afterwards always wins.
                if (mWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    mWidth = params.width;
                }
                if (mHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    mHeight = params.height;
                }
            }
            if (mDialog != null) {
                mDialog.setContentView(view);
            }
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            // applyWindow does nothing before show(); the stored value is applied when show()
            // creates the dialog.
            applyWindow();
            return (B) this;
        }

        public B setWidth(int width) {
            mWidth = width;
            applyWindow();
            return (B) this;
        }

        public B setHeight(int height) {
            mHeight = height;
            applyWindow();
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            applyWindow();
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            if (mDialog != null) {
                mDialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        /**
         * The listener gets the dialog and the clicked view; it decides itself whether to dismiss.
         */
        public B setOnClickListener(int viewId, BaseDialog.OnClickListener listener) {
            // Looks the id up in the current content view, so setContentView must come first and
            // only its views can get listeners.
            View view = findViewById(viewId);
            if (view == null) {
                throw new IllegalArgumentException(
                        "no view with this id in the content view; call setContentView first");
            }
            mClickArray.put(viewId, listener);
            view.setOnClickListener(v -> {
                BaseDialog.OnClickListener l = mClickArray.get(viewId);
                // Taps before show() has created the dialog are dropped.
                if (l != null && mDialog != null) {
                    l.onClick(mDialog, v);
                }
            });
            return (B) this;
        }

        public B addOnDismissListener(BaseDialog.OnDismissListener listener) {
            // Duplicates (by equals) are skipped; the list is replayed onto the dialog in show(),
            // and the listener is also added directly if the dialog already exists.
            if (listener != null && !mDismissListeners.contains(listener)) {
                mDismissListeners.add(listener);
                if (mDialog != null) {
                    mDialog.addOnDismissListener(listener);
                }
            }
            return (B) this;
        }

        public <V extends View> V findViewById(int id) {
            if (mContentView == null) {
                return null;
            }
            return mContentView.findViewById(id);
        }

        public FragmentActivity getActivity() {
            return mActivity;
        }

        public String getString(int resId) {
            return mActivity.getString(resId);
        }

        public Drawable getDrawable(int resId) {
            return ContextCompat.getDrawable(mActivity, resId);
        }

        public <S> S getSystemService(Class<S> serviceClass) {
            return ContextCompat.getSystemService(mActivity, serviceClass);
        }

        /**
         * The dialog, once show() has created it; null before.
         */
        public BaseDialog getDialog() {
            return mDialog;
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        /**
         * Creates the dialog on the first call and shows it through a BaseDialogFragment of the
         * activity. The same builder may be shown again after it was dismissed.
         */
        public BaseDialog show() {
            if (mContentView == null) {
                throw new IllegalStateException("setContentView must be called before show");
            }
            // Only the first show() builds the dialog; later calls reuse it with whatever the
            // setters have applied since.
            if (mDialog == null) {
                mDialog = new BaseDialog(mActivity);
                mDialog.setContentView(mContentView);
                mDialog.setCancelable(mCancelable);
                for (BaseDialog.OnDismissListener listener : mDismissListeners) {
                    mDialog.addOnDismissListener(listener);
                }
                // The window settings stored so far are applied only here, once the dialog and its
                // window exist.
                applyWindow();
            }
            // In these cases, and in the saved-state case below, nothing is shown but the dialog
            // is still returned, so the return value does not tell whether it appeared.
            if (mDialog.isShowing() || mActivity.isFinishing() || mActivity.isDestroyed()) {
                return mDialog;
            }
            FragmentManager manager = mActivity.getSupportFragmentManager();
            if (manager.isStateSaved() || manager.isDestroyed()) {
                return mDialog;
            }
            BaseDialogFragment fragment = new BaseDialogFragment();
            // Handed over by field, not by arguments, so only this instance has it; see onCreate
            // for the restored case.
            fragment.mDialog = mDialog;
            fragment.setCancelable(mCancelable);
            try {
                fragment.showNow(manager, FRAGMENT_TAG);
            } catch (IllegalStateException e) {
                // Called while the fragment manager is running its own transactions: add it
                // asynchronously instead.
                if (fragment.isAdded()) {
                    // A fragment that got added anyway cannot be added a second time, so the error
                    // is passed on.
                    throw e;
                }
                // show() only commits; the dialog appears when the manager runs its pending
                // transactions.
                fragment.show(manager, FRAGMENT_TAG);
            }
            return mDialog;
        }

        private void applyWindow() {
            if (mDialog == null) {
                return;
            }
            Window window = mDialog.getWindow();
            if (window == null) {
                return;
            }
            // Reads the current attributes and writes them back, so fields other than size,
            // gravity and animation keep their values.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = mWidth;
            params.height = mHeight;
            params.gravity = mGravity;
            // AnimStyle.DEFAULT (0) leaves the theme's window animation in place; any other value
            // is used as an animation style resource.
            if (mAnimStyle != BaseDialog.AnimStyle.DEFAULT) {
                params.windowAnimations = mAnimStyle;
            }
            window.setAttributes(params);
        }
    }
}
