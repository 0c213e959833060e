package com.raldavex.app.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.raldavex.app.helper.ActivityStackManager;
import com.raldavex.app.helper.EventBusManager;

/**
 * <p>描述：项目中的 Activity 基类</p>
 * onCreate: setContentView(getLayoutId()), ButterKnife, the title bar, EventBus (for a class with
 * {@code @Subscribe} methods, until onDestroy), then initView() and initData().
 */
public abstract class MyActivity extends AppCompatActivity implements OnTitleBarListener {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private TitleBar mTitleBar;

    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().onCreated(this);
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        ButterKnife.bind(this);
        initTitleBar();
        applyStatusBar();
        EventBusManager.register(this);
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * The id of this screen's title bar. 0 (the default) means: the first TitleBar in the layout.
     * When the id names some other kind of view, no title bar is wired.
     */
    protected int getTitleId() {
        return 0;
    }

    /**
     * Dark (true) or light (false) status bar icons.
     */
    public boolean statusBarDarkFont() {
        return true;
    }

    private void initTitleBar() {
        View titleView;
        if (getTitleId() != 0) {
            titleView = findViewById(getTitleId());
        } else {
            titleView = findTitleBar(findViewById(android.R.id.content));
        }
        if (titleView instanceof TitleBar) {
            mTitleBar = (TitleBar) titleView;
            mTitleBar.setOnTitleBarListener(this);
        }
    }

    static TitleBar findTitleBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar bar = findTitleBar(group.getChildAt(i));
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    private void applyStatusBar() {
        Window window = getWindow();
        WindowCompat.getInsetsController(window, window.getDecorView())
                .setAppearanceLightStatusBars(statusBarDarkFont());
    }

    public MyActivity getActivity() {
        return this;
    }

    /**
     * The wired title bar, or null when the screen has none.
     */
    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }

    public void setRightTitle(CharSequence title) {
        if (mTitleBar != null) {
            mTitleBar.setRightTitle(title);
        }
    }

    /**
     * Title bar back button: the same as the back key (which closes the screen unless the screen
     * handles back itself).
     */
    @Override
    public void onLeftClick(View v) {
        onBackPressed();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }

    public void toast(CharSequence text) {
        ToastUtils.showShort(text);
    }

    public void toast(int resId) {
        ToastUtils.showShort(resId);
    }

    /**
     * Shows a modal progress indicator until showComplete().
     */
    public void showLoading() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoadingDialog.setContentView(new ProgressBar(this));
            // The back key may still close it: a request that never reports back cannot lock
            // the screen.
            mLoadingDialog.setCancelable(true);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            Window window = mLoadingDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void showComplete() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivityFinish(Class<? extends Activity> clazz) {
        startActivity(clazz);
        finish();
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return mHandler.postDelayed(r, delayMillis);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        showComplete();
        EventBusManager.unregister(this);
        ActivityStackManager.getInstance().onDestroyed(this);
        super.onDestroy();
    }
}
