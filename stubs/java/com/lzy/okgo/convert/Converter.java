// Stand-in for the OkGo 3.x HTTP library (com.lzy.okgo, not served): turns an OkHttp response into T.
package com.lzy.okgo.convert;

public interface Converter<T> {

    /**
     * Runs off the main thread.
     */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
