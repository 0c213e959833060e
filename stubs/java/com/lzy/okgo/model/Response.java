// Stand-in for the OkGo 3.x HTTP library (com.lzy.okgo, not served): the outcome handed to onSuccess / onError.
package com.lzy.okgo.model;

public final class Response<T> {

    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;

    private Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        return new Response<>(body, null, rawResponse);
    }

    /**
     * rawResponse is null when no answer arrived (no connection, timeout ...).
     */
    public static <T> Response<T> error(Throwable exception, okhttp3.Response rawResponse) {
        return new Response<>(null, exception, rawResponse);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    /**
     * The HTTP status message, or null when no answer arrived.
     */
    public String message() {
        return rawResponse == null ? null : rawResponse.message();
    }
}
