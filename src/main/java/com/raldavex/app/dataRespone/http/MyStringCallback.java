/*
 * Wraps OkGo's StringCallback so subclasses get the response body as a plain String through
 * onSuccess(String). No response code is checked, and any body that arrives is passed on.
 * Exceptions from the subclass's handler and request failures both end in a toast and logging.
 */
package com.raldavex.app.dataRespone.http;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.Response;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public  abstract class MyStringCallback extends StringCallback {

    @Override
    public void onSuccess(Response<String> response) {
        String body = response.body();
        try {
            // An exception from the subclass's handler is caught, shown as a toast and rerouted to
            // onError.
            onSuccess(body);
        } catch (Exception e) {
            ToastUtils.showShort("程序发生未知错误, 请退出重进");
            onError(response);
            e.printStackTrace();
        }
    }

    public abstract void onSuccess(String data);

    @Override
    public void onError(Response<String> response) {
        // A null response is ignored, with no toast and no log.
        if (response == null) {
            return;
        }

        super.onError(response);
        Throwable throwable = response.getException();

        if (throwable != null) {
            LogUtils.e(throwable);
            throwable.printStackTrace();
        }

        // Checked in order, the first matching exception type chooses the toast. A null exception
        // matches none, so only the final log call runs.
        if (throwable instanceof JsonSyntaxException)
            ToastUtils.showShort("Gson 解析异常");
        else if (throwable instanceof UnknownHostException)
            ToastUtils.showShort("找不到主机,请检查请求连接");
        else if (throwable instanceof ConnectException)
            ToastUtils.showShort("网络连接失败,请检查网络");
        else if (throwable instanceof SocketTimeoutException)
            ToastUtils.showShort("网络请求超时");
        else if (throwable instanceof HttpException)
            ToastUtils.showShort("系统异常,请稍后重试");
        else if (throwable instanceof StorageException)
            ToastUtils.showShort("请检查sd卡权限");
        else if (throwable instanceof IllegalStateException)
            ToastUtils.showShort("未知错误");
        else if (throwable instanceof NullPointerException) {

        }

        LogUtils.e(response.message());
    }
}
