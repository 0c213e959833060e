/*
 * Shows the page whose address arrives in the intent extra in a WebView, with a progress bar and
 * the page title in the toolbar. start builds the intent, and initView configures the WebView and
 * its two clients. initData loads the address, or closes the screen when it is missing. Back steps
 * through the page history before leaving, and the WebView follows the activity's resume, pause
 * and destroy.
 */
package com.raldavex.app.ui.feature;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;

/**
 * 网页: shows one web page (the user agreement, an activity message's page) in a WebView. The
 * title bar takes the page's title; back goes back in the page history first.
 */
public final class WebActivity extends MyActivity {

    private static final String INTENT_URL = "intent_url";

    private WebView mWebView;
    private ProgressBar mProgressBar;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(INTENT_URL, url);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; without
        // it Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        mProgressBar = findViewById(R.id.pb_web_progress);
        mWebView = findViewById(R.id.wv_web_view);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode zooms out, so pages laid out wider than the screen fit
        // its width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Links open in this screen, not in a browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https pages load in this WebView; returning false for other schemes
                // leaves their handling to the WebView itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar shows while loading and hides once progress reaches 100.
                mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // An empty title leaves the current toolbar title in place.
                if (!TextUtils.isEmpty(title)) {
                    setTitle(title);
                }
            }
        });
    }

    /**
     * Without an address there is nothing to show: a toast, and the screen closes.
     */
    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(INTENT_URL);
        if (TextUtils.isEmpty(url)) {
            toast("页面地址为空");
            finish();
            return;
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the WebView processing that onPause paused; on pause the WebView is paused
        // before super.
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Loading is stopped before the WebView is destroyed, and super runs last.
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
