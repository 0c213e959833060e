// Stand-in for the OkGo 3.x HTTP library (com.lzy.okgo, not served): the request base, run over OkHttp 3.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;


/**
 * One request. execute(callback) calls onStart on the main thread, sends the request on a
 * background thread, converts the answer there, and posts onSuccess or onError and then onFinish
 * to the main looper. A status outside 200..299 is an error with an HttpException. All requests
 * share OkGo's one OkHttpClient.
 *
 * @param <T> the type the answer is converted to
 * @param <R> the concrete request type, returned by the chained setters
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    private static final AtomicInteger IN_FLIGHT = new AtomicInteger();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "okgo-request");
        thread.setDaemon(true);
        return thread;
    });

    protected final String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();
    private Converter<T> converter;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * HttpHeaders holds no header lines (see there), so nothing is added to the request.
     */
    public R headers(HttpHeaders headers) {
        return (R) this;
    }

    public R params(HttpParams params) {
        if (params != null) {
            this.params = params;
        }
        return (R) this;
    }

    /**
     * The converter used by adapt().
     */
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    /**
     * Builds the OkHttp request from the url and the params.
     */
    protected abstract okhttp3.Request generateRequest() throws StorageException;

    /**
     * A call that runs on the calling thread with the converter given before.
     */
    public Call<T> adapt() {
        if (converter == null) {
            throw new IllegalStateException("converter(...) must be set before adapt()");
        }
        final Converter<T> callConverter = converter;
        return () -> send(callConverter);
    }

    /** Requests executed and not yet finished on the main thread: tests wait for none. */
    public static int inFlight() {
        return IN_FLIGHT.get();
    }

    public void execute(final Callback<T> callback) {
        IN_FLIGHT.incrementAndGet();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final Runnable start = () -> {
            callback.onStart(this);
            EXECUTOR.execute(() -> {
                final Response<T> response = send(callback);
                mainHandler.post(() -> {
                    try {
                        if (response.getException() == null) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(response);
                        }
                        callback.onFinish();
                    } finally {
                        IN_FLIGHT.decrementAndGet();
                    }
                });
            });
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            mainHandler.post(start);
        }
    }

    /**
     * Sends the request on the current thread and converts the answer; every failure, from the
     * request, the connection or the converter, ends in an error response.
     */
    private Response<T> send(Converter<T> converter) {
        okhttp3.Response rawResponse = null;
        try {
            okhttp3.Request.Builder builder = generateRequest().newBuilder();
            if (tag != null) {
                builder.tag(tag);
            }
            rawResponse = OkGo.getInstance().getOkHttpClient().newCall(builder.build()).execute();
            if (!rawResponse.isSuccessful()) {
                return Response.error(new HttpException(rawResponse.code(), rawResponse.message()), rawResponse);
            }
            T body = converter.convertResponse(rawResponse);
            return Response.success(body, rawResponse);
        } catch (Throwable t) {
            return Response.error(t, rawResponse);
        } finally {
            if (rawResponse != null) {
                rawResponse.close();
            }
        }
    }
}
