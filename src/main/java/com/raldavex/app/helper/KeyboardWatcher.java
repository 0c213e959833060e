/*
 * Tracks the soft keyboard of one activity and tells a listener when it opens or closes. with()
 * builds a watcher that hooks itself onto the content view's layout passes and onto the
 * application's activity lifecycle. Each layout pass measures the keyboard and calls the listener
 * only when the open state changes. When the watched activity is destroyed, both hooks and the
 * listener are dropped. setListener may be called any time after with().
 */
package com.raldavex.app.helper;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * <p>描述：软键盘弹出、收起监听</p>
 * Compares the visible window frame with the window height on every layout; a gap of more than a
 * quarter of the window is taken as the soft keyboard. It stops by itself when the activity is
 * destroyed.
 */
public final class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener,
        Application.ActivityLifecycleCallbacks {

    private final Activity mActivity;
    private final View mContentView;
    private SoftKeyboardStateListener mListener;
    /**
     * Last state seen, starting closed. It is updated even while no listener is set, so a change
     * that happens before setListener is never reported.
     */
    private boolean mSoftKeyboardOpened;

    public static KeyboardWatcher with(Activity activity) {
        return new KeyboardWatcher(activity);
    }

    private KeyboardWatcher(Activity activity) {
        mActivity = activity;
        mContentView = activity.findViewById(android.R.id.content);
        // Both registrations happen here, so each call to with() adds one more watcher.
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public void setListener(SoftKeyboardStateListener listener) {
        mListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mContentView.getWindowVisibleDisplayFrame(visible);
        int windowHeight = mContentView.getRootView().getHeight();
        // Example: window 2000 px, visible bottom 1200 px gives 800 px, which exceeds 2000 / 4 =
        // 500, so the keyboard counts as open with height 800.
        int keyboardHeight = windowHeight - visible.bottom;
        // A root view not yet laid out has height 0 and counts as closed.
        boolean opened = windowHeight > 0 && keyboardHeight > windowHeight / 4;
        if (opened == mSoftKeyboardOpened) {
            return;
        }
        mSoftKeyboardOpened = opened;
        if (mListener == null) {
            return;
        }
        if (opened) {
            mListener.onSoftKeyboardOpened(keyboardHeight);
        } else {
            mListener.onSoftKeyboardClosed();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Lifecycle callbacks fire for every activity in the application, so only this watcher's
        // own activity ends it.
        if (activity == mActivity) {
            mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            mActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
            mListener = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    public interface SoftKeyboardStateListener {

        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }
}
