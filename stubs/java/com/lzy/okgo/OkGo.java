// Stand-in for the OkGo 3.x HTTP library (com.lzy.okgo, not served): the entry points the app calls,
// building requests that run over OkHttp 3.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * Creates GET and POST requests and holds the one OkHttpClient they all use. The client keeps
 * OkHttp's defaults, so it follows the JVM's proxy settings (http.proxyHost / http.proxyPort).
 */
public final class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient okHttpClient = new OkHttpClient();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /**
     * Called once from Application.onCreate. The client needs nothing from the application (no
     * cookie store, no cache), so there is nothing to set up.
     */
    public OkGo init(Application app) {
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
