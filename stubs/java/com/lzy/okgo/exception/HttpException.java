// Stand-in for the OkGo 3.x HTTP library (com.lzy.okgo, not served): the server answered with an HTTP error status.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {

    public HttpException(int code, String message) {
        super("HTTP " + code + " " + message);
    }
}
