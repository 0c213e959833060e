/*
 * Runs real requests through Api.post and checks how the callbacks route each answer. answerAll
 * starts a local JDK HttpServer that returns one fixed JSON body for every path, and sends
 * requests to it by setting its port as the HTTP proxy port. Each case posts, waits for the
 * callback's onFinish flag, then checks which of onSuccess or onError ran, the last toast, and
 * what LoginHelper still stores. The fixed server is stopped, and pooled connections are dropped,
 * after each test and before each new body, so that a request never reaches an earlier server.
 */
package com.raldavex.app.dataRespone.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.raldavex.app.ServerTest;
import com.raldavex.app.dataRespone.http.dto.LoginDTO;
import com.raldavex.app.helper.JsonParseHelper;
import com.raldavex.app.helper.LoginHelper;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The request rules every job rests on: MyCallback's routing on the answer's code, and MyStringCallback. */
public class HttpCallbacksTest extends ServerTest {

    /**
     * Server started by answerAll; null until a test calls it, and replaced on each later call.
     */
    private HttpServer fixed;

    @After
    public void stopFixed() {
        // Tests that never call answerAll leave this null. stop(0) closes the server without
        // waiting for open exchanges.
        if (fixed != null) {
            fixed.stop(0);
        }
        // Pooled connections still lead to the old port, so they are dropped here and the next
        // request must connect anew.
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
    }

    /** From now on every request is answered with this body (HTTP 200). */
    private void answerAll(String json) throws IOException {
        // Stops the previous server first, so at most one fixed server runs at a time.
        stopFixed();
        // Port 0 lets the system pick a free port on the loopback address; a backlog of 0 means
        // the system default.
        fixed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The context "/" matches every path, so every URL the app posts to gets this same body.
        fixed.createContext("/", ex -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The length must count UTF-8 bytes, not characters: "拒绝1002" is 6 characters but 10
            // bytes, and with the character count the body would be cut short.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        fixed.start();
        proxyTo(fixed.getAddress().getPort());
    }

    /** Sends the next requests through another port (a pooled connection would keep the old one). */
    private static void proxyTo(int port) {
        // Only the proxy port changes here; no proxy host is set in this method.
        System.setProperty("http.proxyPort", String.valueOf(port));
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
    }

    /**
     * Records what MyCallback passes on. onError calls super first, so MyCallback's own toast and
     * login handling still run before the error is counted.
     */
    private static final class LoginCall extends MyCallback<LoginDTO> {
        LoginDTO success;
        int errors;
        boolean finished;

        @Override
        public void onSuccess(LoginDTO data) {
            success = data;
        }

        @Override
        public void onError(Response<LoginDTO> response) {
            super.onError(response);
            errors++;
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }

    /**
     * Blocks until onFinish runs, so the fields of the returned call are final when a test reads
     * them.
     */
    private LoginCall post(String json) throws IOException {
        answerAll(json);
        LoginCall call = new LoginCall();
        Api.post(RuntimeEnvironment.getApplication(), ApiUrl.SILENT, new HttpParams(), call);
        waitUntil(() -> call.finished);
        return call;
    }

    /**
     * Stores a logged-in state with token t1, so each case can see whether an answer kept or
     * cleared it.
     */
    private static void storeLogin() {
        LoginHelper.setLoginData(new Gson().fromJson(
                "{\"code\":1001,\"data\":{\"token\":\"t1\",\"company_id\":\"1\",\"material\":1}}", LoginDTO.class));
    }

    @Test
    public void successCodesReachOnSuccessAndOtherCodesShowTheirMessage() throws IOException {
        // Each of these codes reaches onSuccess with the parsed data; for example, code 10065
        // brings token "t10065" and no error.
        for (int code : new int[]{1001, 1003, 10065, 10086}) {
            LoginCall call = post("{\"code\":" + code + ",\"message\":\"m\",\"data\":{\"token\":\"t" + code + "\"}}");
            assertNotNull("code " + code, call.success);
            assertEquals("t" + code, call.success.getData().getToken());
            assertEquals(0, call.errors);
        }
        // The login is stored again on each pass, so isLogin checks this code alone. These codes
        // toast the server's message and keep the login.
        for (int code : new int[]{1002, 10028, 4321}) {
            storeLogin();
            LoginCall call = post("{\"code\":" + code + ",\"message\":\"拒绝" + code + "\",\"data\":null}");
            assertNull("code " + code, call.success);
            assertEquals(1, call.errors);
            assertEquals("拒绝" + code, lastToast());
            assertTrue(LoginHelper.isLogin());
        }
    }

    @Test
    public void logoutCodesClearTheStoredLogin() throws IOException {
        // Each logout code toasts the server's message, then clears the stored data, empties the
        // token and resets the user-agreement flag.
        for (int code : new int[]{1007, 1008, 1009, 1037}) {
            storeLogin();
            LoginCall call = post("{\"code\":" + code + ",\"message\":\"请重新登录" + code + "\",\"data\":null}");
            assertNull(call.success);
            assertEquals(1, call.errors);
            assertEquals("请重新登录" + code, lastToast());
            assertFalse("code " + code, LoginHelper.isLogin());
            assertNull(LoginHelper.getLoginData());
            assertEquals("", LoginHelper.getToken());
            assertFalse(LoginHelper.isShowUserAgreement());
        }
    }

    @Test
    public void aBodyOfAnotherShapeIsReadForItsCodeAndMessage() throws IOException {
        storeLogin();
        LoginCall call = post("{\"code\":1002,\"message\":\"账号不存在\",\"data\":[]}");
        assertNull(call.success);
        assertEquals(1, call.errors);
        assertEquals("账号不存在", lastToast());
        assertTrue(LoginHelper.isLogin());

        // The login from the first post is still stored. For a logout code in this shape, the
        // toast is a fixed text instead of the server's "x", and the login is cleared.
        call = post("{\"code\":1009,\"message\":\"x\",\"data\":[]}");
        assertNull(call.success);
        assertEquals(1, call.errors);
        assertEquals("登录状态异常,请重新登录", lastToast());
        assertFalse(LoginHelper.isLogin());
    }

    @Test
    public void myStringCallbackHandsOverTheRawBodyAndFailedRequestsShowAToast() throws IOException {
        storeLogin();
        // One-element arrays let the anonymous callbacks write results that the test method can
        // read.
        final String[] body = {null};
        final boolean[] done = {false};
        Api.post(RuntimeEnvironment.getApplication(), ApiUrl.CHECK_WEICHAT, new HttpParams(), new MyStringCallback() {
            @Override
            public void onSuccess(String s) {
                body[0] = s;
            }

            @Override
            public void onFinish() {
                done[0] = true;
            }
        });
        waitUntil(() -> done[0]);
        // The raw body carries code 1007, which MyCallback treats as a logout code. Through
        // MyStringCallback the login stays stored.
        assertEquals(1007, JsonParseHelper.getInstant().getCode(body[0]));
        assertTrue(LoginHelper.isLogin());

        done[0] = false;
        // A path the server does not serve makes the request fail, and MyStringCallback shows its
        // generic error toast.
        Api.post(RuntimeEnvironment.getApplication(), "http://merchantapi.shopapp.example/no_such_path", new HttpParams(),
                new MyStringCallback() {
                    @Override
                    public void onSuccess(String s) {
                        body[0] = s;
                    }

                    @Override
                    public void onFinish() {
                        done[0] = true;
                    }
                });
        waitUntil(() -> done[0]);
        assertEquals("系统异常,请稍后重试", lastToast());

        LoginCall call = new LoginCall();
        // No waitUntil follows: onFinish and onError have already run by the time offline returns.
        // The network failure gets its own toast and keeps the login.
        offline(() -> Api.post(RuntimeEnvironment.getApplication(), ApiUrl.SILENT, new HttpParams(), call));
        assertTrue(call.finished);
        assertEquals(1, call.errors);
        assertEquals("网络连接失败,请检查网络", lastToast());
        assertTrue(LoginHelper.isLogin());
    }
}
