package com.obnovia.retrofit;

/**
 * A reply that could not be turned into the requested type: the message is meant for the user,
 * the body is what was received (the parsed envelope or the raw text).
 */
public class HttpError extends RuntimeException {

    private final Object body;

    public HttpError(String message, Object body) {
        super(message);
        this.body = body;
    }

    public Object getBody() {
        return body;
    }
}
