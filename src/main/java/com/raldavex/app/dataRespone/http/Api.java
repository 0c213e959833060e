/*
 * Sends POST or GET requests through OkGo after checking connectivity, and tags each request with
 * the given Context. When offline, each method shows a short toast and calls onError(null) on the
 * callback without any request. Only the two plain post methods also call onFinish first. The
 * header variants attach the HttpHeaders returned by HttpHelper.getHttpHeaders.
 */
package com.raldavex.app.dataRespone.http;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

public class Api {

    /**
     * Throws on construction, so the class is only used through its static methods.
     */
    private Api() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


    /**
     * 发起请求
     */
    public static <T> void post(Context context, String url, HttpParams httpParams, MyCallback<T> callback) {
        // In the offline path, onFinish runs before onError, and the error argument is null, so
        // callbacks must handle a null error.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("未检测到可用网络,请检查网络");
            callback.onFinish();
            callback.onError(null);
        } else {
            OkGo.<T>post(url).tag(context).params(httpParams).execute(callback);
        }
    }

    /**
     * Same flow as the generic post, for callbacks that take the raw String body.
     */
    public static void post(Context context, String url, HttpParams httpParams, MyStringCallback callback) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("未检测到可用网络,请检查网络");
            callback.onFinish();
            callback.onError(null);
        } else {
            OkGo.<String>post(url).tag(context).params(httpParams).execute(callback);
        }
    }



    /**
     * 发起请求
     */
    public static <T> void postHeader(Context context, String url, HttpParams httpParams, MyCallback<T> callback) {
        // This offline path skips onFinish and reports only onError(null).
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("未检测到可用网络,请检查网络");
            callback.onError(null);
        } else {
            // Headers come from a fresh HttpHeaders built on each call, and the form params go
            // alongside them.
            OkGo.<T>post(url)
                    .tag(context).headers(HttpHelper.getHttpHeaders())
                    .params(httpParams).execute(callback);
        }
    }


    /**
     * 发起请求
     */
    public static <T> void get(Context context, String url, MyCallback<T> callback) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("未检测到可用网络,请检查网络");
            callback.onError(null);
        } else {
            // Sends no params, so any query values must already be in url.
            OkGo.<T>get(url).tag(context).execute(callback);
        }
    }


    /**
     * 发起请求
     */
    public static <T> void getHeader(Context context, String url, MyCallback<T> callback) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("未检测到可用网络,请检查网络");
            callback.onError(null);
        } else {
            // Like get, but with the HttpHeaders from HttpHelper attached.
            OkGo.<T>get(url)
                    .tag(context).headers(HttpHelper.getHttpHeaders())
                    .execute(callback);
        }
    }

}
