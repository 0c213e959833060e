package com.raldavex.app.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.raldavex.app.helper.EventBusManager;

/**
 * <p>描述：项目中的 Fragment 基类</p>
 * The view is inflated from getLayoutId() and ButterKnife-bound; then the title bar is wired,
 * EventBus registered (for a class with {@code @Subscribe} methods, until the view is destroyed),
 * and initView() and initData() run, all before onStart.
 *
 * @param <A> the activity the fragment is meant for
 */
public abstract class MyLazyFragment<A extends MyActivity> extends Fragment
        implements OnTitleBarListener {

    private View mRootView;
    private Unbinder mUnbinder;
    private TitleBar mTitleBar;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar();
        EventBusManager.register(this);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isStatusBarEnabled() && getActivity() != null) {
            Window window = getActivity().getWindow();
            WindowCompat.getInsetsController(window, window.getDecorView())
                    .setAppearanceLightStatusBars(statusBarDarkFont());
        }
    }

    @Override
    public void onDestroyView() {
        EventBusManager.unregister(this);
        mTitleBar = null;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        mRootView = null;
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * The id of this page's title bar. 0 (the default) means: the first TitleBar in the layout.
     * When the id names some other kind of view, no title bar is wired.
     */
    protected int getTitleId() {
        return 0;
    }

    /**
     * Whether this page sets the status bar icons (see statusBarDarkFont()) while it is resumed.
     */
    public boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * Dark (true) or light (false) status bar icons, applied when isStatusBarEnabled().
     */
    protected boolean statusBarDarkFont() {
        return true;
    }

    private void initTitleBar() {
        View titleView = getTitleId() != 0 ? findViewById(getTitleId()) : MyActivity.findTitleBar(mRootView);
        if (titleView instanceof TitleBar) {
            mTitleBar = (TitleBar) titleView;
            mTitleBar.setOnTitleBarListener(this);
        }
    }

    protected <V extends View> V findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    public void setTitle(CharSequence title) {
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }

    @Override
    public void onLeftClick(View v) {
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }

    /**
     * Key events the host hands on; true when the page consumed the event.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Closes the host activity.
     */
    public void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void toast(CharSequence text) {
        ToastUtils.showShort(text);
    }

    public void showLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MyActivity) {
            ((MyActivity) activity).showLoading();
        }
    }

    public void showComplete() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MyActivity) {
            ((MyActivity) activity).showComplete();
        }
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(requireContext(), clazz));
    }
}
