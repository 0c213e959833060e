/*
 * Builds a new, empty HttpHeaders on every call for Api's header-sending methods.
 */
package com.raldavex.app.dataRespone.http;

import com.lzy.okgo.model.HttpHeaders;

/**
 * <p>描述：封装的http工具</p>
 */
public class HttpHelper {

    /**
     * Header 头
     */
    public static HttpHeaders getHttpHeaders(){
        return new HttpHeaders();
    }
}
