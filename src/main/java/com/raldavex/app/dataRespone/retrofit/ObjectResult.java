package com.raldavex.app.dataRespone.retrofit;

/**
 * Status and message of a Retrofit answer, without its data.
 */
public class ObjectResult {

    private String message;
    private int status;

    public ObjectResult(String message, int status) {
        this.message = message;
        this.status = status;
    }
}
