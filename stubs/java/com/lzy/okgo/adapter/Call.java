// Stand-in for the OkGo 3.x HTTP library (com.lzy.okgo, not served): the call that adapt() returns.
package com.lzy.okgo.adapter;

import com.lzy.okgo.model.Response;

/**
 * A request ready to run on the calling thread.
 */
public interface Call<T> {

    /**
     * Sends the request and blocks until the answer is converted. Failures come back in the
     * Response (getException()), not as a throw.
     */
    Response<T> execute() throws Exception;
}
