// Stand-in for the OkGo 3.x HTTP library (com.lzy.okgo, not served): the request callback.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Order of calls: onStart (main thread, before sending), convertResponse (background thread),
 * then onSuccess or onError, then onFinish (both on the main thread).
 */
public interface Callback<T> extends Converter<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
