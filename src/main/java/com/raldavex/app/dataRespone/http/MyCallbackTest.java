/*
 * Converts OkGo HTTP responses into a typed result and dispatches on the result's numeric code.
 * convertResponse parses the body into the subclass's type argument with Gson, and on a syntax
 * error it stores the body as an ObjectDTO and returns null. onSuccess reads getCode and
 * getMessage reflectively and sends the result to the subclass's onSuccess(T), to an error toast,
 * or to a login-out. onError prefers the stored ObjectDTO and otherwise maps the exception type to
 * a toast.
 */
package com.raldavex.app.dataRespone.http;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldavex.app.dataRespone.http.dto.ObjectDTO;
import com.raldavex.app.helper.LoginHelper;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Needs a concrete type argument at the point of subclassing, such as an anonymous subclass,
 * because T is looked up from getGenericSuperclass.
 */
public  abstract class MyCallbackTest<T> extends AbsCallback<T> {

    private Type type;
    /**
     * Set only by the fallback parse and never reset here, so it governs every later onError call
     * on this instance.
     */
    private ObjectDTO objectDTO;

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody responseBody = response.body();
        if (responseBody == null)
            return null;
        Gson gson = new Gson();
        T data = null;
        // The body text can be read only once, so it is held for both parse attempts.
        String dataString = responseBody.string();
        try {
            //从泛型父类取得实际的类型参数
            type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            data = gson.fromJson(dataString, type);
        } catch (JsonSyntaxException e) {
            //格式不正确时按 ObjectDTO 解析
            e.printStackTrace();

            // A failure in this parse propagates out of convertResponse.
            objectDTO = gson.fromJson(dataString, ObjectDTO.class);

            // onSuccess then gets a null body and hands this envelope to onError, on the main
            // thread.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return data;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {

    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
        // Null for an empty body or after the ObjectDTO fallback.
        T body = response.body();
        int code = -1;
        String message = "";
        try {
            // A null body throws here, and the broad catch below keeps code at -1. Only methods
            // declared directly on the body's class are found.
            Class<?> clz = body.getClass();
            Method getCode = clz.getDeclaredMethod("getCode");
            Method getMessage = clz.getDeclaredMethod("getMessage");
            code = (Integer) getCode.invoke(body);
            message = (String) getMessage.invoke(body);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
        // Placed after the reflection so the fallback case skips the code switch entirely.
        if (body == null && objectDTO != null) {
            onError(response);
            return;
        }

        // Success: 1001, 1003, 10065, 10086. Login-out: 1007, 1008, 1009. 1037 has no case, so it
        // falls to default and is handled as an error with no login-out. Example: code 2010 shows
        // its message and then calls onError.
        switch (code) {
            case 1001:
                success(response, body);
                break;
            case 1002:
                error(response, message);
                break;

            case 1003:
                success(response, body);
                break;
            case 1004:
                error(response, message);
                break;
            case 1008:
                loginOut(response, message);
                break;
            case 1007:
                loginOut(response, message);
                break;
            case 1009:
                loginOut(response, message);
                break;

            case 1011:
                error(response, message);
                break;
            case 1012:
                error(response, message);
                break;
            case 1013:
                error(response, message);
                break;

            case 2009:
                error(response, message);
                break;
            case 2010:
                error(response, message);
                break;
            case 2011:
                error(response, message);
                break;

            case 2020:
                error(response, message);
                break;

            case 10028:
                error(response, message);
                break;
            case 10065:
                success(response, body);
                break;
            case 10086:
                success(response, body);
                break;
            default:
                error(response, message);
                break;
        }
    }

    //必须重写该方法
    public abstract void onSuccess(T data);

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        // When set, this branch decides the toast and returns early, so super.onError and the
        // exception checks are skipped.
        if (objectDTO != null){
            // Only these three envelope codes trigger LoginHelper.loginOut here.
            if (objectDTO.getCode() == 1007
                    || objectDTO.getCode() == 1008
                    || objectDTO.getCode() == 1009) {
                ToastUtils.showShort("登录状态异常,请重新登录");

                LoginHelper.loginOut();
            } else {
                ToastUtils.showShort(objectDTO.getMessage());
            }

            return;
        }
        if (response == null) {
            return;
        }

        super.onError(response);
        Throwable throwable = response.getException();

        if (throwable != null) {
            LogUtils.e(throwable);
            throwable.printStackTrace();
        }

        // The first matching type picks the toast. A null exception matches none, leaving only the
        // final log call.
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


    @Override
    public void onFinish() {

    }

    private void success(com.lzy.okgo.model.Response<T> response, T data) {
        try {
            // A subclass exception is turned into a toast plus onError instead of escaping.
            onSuccess(data);
        } catch (Exception e) {
            ToastUtils.showShort("程序发生未知错误, 请退出重进");
            onError(response);
            e.printStackTrace();
        }
    }


    private void error(com.lzy.okgo.model.Response<T> response, String message) {
        try {
            // If showing the toast or onError throws, onError is called again from the catch.
            ToastUtils.showShort(message);
            onError(response);
        } catch (Exception e) {
            onError(response);
            e.printStackTrace();
        }
    }

    private void loginOut(com.lzy.okgo.model.Response<T> response, String message) {
        // The login-out happens before the toast and the onError call.
        LoginHelper.loginOut();
        ToastUtils.showShort(message);
        onError(response);
    }

    private static void showLogCompletion(String message, int code) {


    }
}
