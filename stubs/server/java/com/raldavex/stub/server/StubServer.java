// Stand-in for the app's backend, which cannot be had: the API hosts of ApiUrl
// (merchantapi.shopapp.example, adminapi.shopapp.example) and the image hosts (oss.*). A small
// HTTP server on the JDK's com.sun.net.httpserver with the data in memory, seeded from
// stubs/server/seed.json. Runs point the app at it with the JVM proxy properties
// (http.proxyHost=127.0.0.1, http.proxyPort=<port>): every request then arrives here with its
// absolute URL, and the server answers it by its Host header and path.
package com.raldavex.stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers {"code","message","data"}: 1001 success, 1007 missing or wrong token, other codes where
 * the app branches on them. Every API call except login, register, the SMS codes and the password
 * reset must carry the token that login handed out.
 */
public class StubServer {

    static final String MERCHANT = "merchantapi.shopapp.example";
    static final String ADMIN = "adminapi.shopapp.example";

    static final int OK = 1001;
    static final int FAIL = 1002;
    static final int BAD_TOKEN = 1007;

    /** An API handler; company is null for the calls that need no token. */
    interface Handler {
        Reply handle(Req req, Store.Company company);
    }

    private final Store store;
    private final Map<String, Handler> open = new HashMap<>();
    private final Map<String, Handler> secured = new HashMap<>();
    private final List<String> asked = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    private StubServer(Store store) {
        this.store = store;
        new AccountApi(store).register(this);
        new AuntApi(store).register(this);
        new OrderApi(store).register(this);
        new CompanyApi(store).register(this);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with a fresh copy of the seed. */
    public static StubServer start(int port) {
        StubServer s = new StubServer(Store.load());
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        s.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::exchange);
        s.http.start();
        System.out.println("[stub-server] listening on 127.0.0.1:" + s.port()
                + "; seed account " + s.seedAccount() + " / password " + s.seedPassword());
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The seeded company's account. */
    public String seedAccount() {
        return store.seedAccount;
    }

    /** The seeded company's plain password. */
    public String seedPassword() {
        return store.seedPassword;
    }

    /** The last SMS code sent to a phone (what the phone's owner would read), or null. */
    public String smsInbox(String phone) {
        synchronized (store) {
            return store.smsInbox.get(phone);
        }
    }

    /** Host and path of every request so far, oldest first (for reports whose answer the app ignores). */
    public List<String> requests() {
        synchronized (asked) {
            return new ArrayList<>(asked);
        }
    }

    /**
     * The payment provider's notice to the backend that a membership payment completed: marks the
     * latest unpaid payment paid and makes its company a member for a year, from its running
     * membership's end or from now. Only a completed payment reaches this (the app has no way to
     * it: no endpoint); fails when no payment waits.
     */
    public void completeLastPayment() {
        synchronized (store) {
            for (int i = store.payments.size() - 1; i >= 0; i--) {
                Store.Payment p = store.payments.get(i);
                if (!p.paid) {
                    p.paid = true;
                    Store.Company c = store.company(p.company_id);
                    Calendar end = Calendar.getInstance();
                    end.setTimeInMillis((store.isMember(c) ? c.member_date : Store.now()) * 1000);
                    end.add(Calendar.YEAR, 1);
                    c.member = 1;
                    c.member_date = end.getTimeInMillis() / 1000;
                    return;
                }
            }
        }
        throw new IllegalStateException("no unpaid payment");
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer s = start(port);
        System.out.println(s.port());
    }

    // ---------------------------------------------------------------- routes

    /** A call without token (login, register, codes, reset). */
    void open(String host, String path, Handler h) {
        open.put(host + path, h);
    }

    /** A call that must carry a valid token. */
    void secured(String host, String path, Handler h) {
        secured.put(host + path, h);
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = Req.read(ex);
            reply = route(req);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.api(FAIL, "服务器错误: " + e, null);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        byte[] body = reply.body;
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(reply.status, -1);
        } else {
            ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private Reply route(Req req) {
        String key = req.host + req.path;
        synchronized (asked) {
            asked.add(key);
        }
        if (req.host.startsWith("oss.")) {
            return image(req);
        }
        Handler h = open.get(key);
        Handler s = secured.get(key);
        if (h == null && s == null) {
            return Reply.raw(404, "text/plain; charset=utf-8", ("no such path: " + key).getBytes(StandardCharsets.UTF_8));
        }
        synchronized (store) {
            store.sweepExpired();
            try {
                if (h != null) {
                    return h.handle(req, null);
                }
                String token = req.str("token");
                Integer companyId = token.isEmpty() ? null : store.sessions.get(token);
                Store.Company c = companyId == null ? null : store.company(companyId);
                String sentId = req.str("company_id");
                if (c == null || !sentId.isEmpty() && !sentId.equals(String.valueOf(c.id))) {
                    return Reply.api(BAD_TOKEN, "登录状态已失效，请重新登录", null);
                }
                return s.handle(req, c);
            } catch (Fail f) {
                return Reply.api(f.code, f.getMessage(), null);
            }
        }
    }

    /** GET http://oss.<anything>/<key>: an uploaded or seeded image. */
    private Reply image(Req req) {
        String key = req.path.startsWith("/") ? req.path.substring(1) : req.path;
        byte[] bytes;
        synchronized (store) {
            bytes = store.blobs.get(key);
        }
        if (bytes == null) {
            return Reply.raw(404, "text/plain; charset=utf-8", ("no image " + key).getBytes(StandardCharsets.UTF_8));
        }
        return Reply.raw(200, imageType(bytes), bytes);
    }

    static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        } else if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        } else if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        } else if (b.length > 11 && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------- request

    /** One request: host without port, path, and the form / query / multipart fields. */
    static final class Req {
        final String method;
        final String host;
        final String path;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();

        static final class Upload {
            String field;
            String filename;
            String contentType;
            byte[] bytes;
        }

        private Req(String method, String host, String path) {
            this.method = method;
            this.host = host;
            this.path = path;
        }

        static Req read(HttpExchange ex) throws IOException {
            URI uri = ex.getRequestURI();
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) {
                host = uri.getHost() == null ? "" : uri.getHost();
            }
            int colon = host.lastIndexOf(':');
            if (colon > 0 && host.indexOf(']') < colon) {
                host = host.substring(0, colon);
            }
            String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : decode(uri.getRawPath());
            Req r = new Req(ex.getRequestMethod(), host.toLowerCase(), path);
            if (uri.getRawQuery() != null) {
                r.parseForm(uri.getRawQuery());
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                r.parseMultipart(body, type);
            } else if (body.length > 0) {
                r.parseForm(new String(body, StandardCharsets.UTF_8));
            }
            return r;
        }

        private void parseForm(String form) {
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        private void parseMultipart(byte[] body, String type) {
            String boundary = null;
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.startsWith("boundary=")) {
                    boundary = part.substring(9).replace("\"", "");
                }
            }
            if (boundary == null) {
                return;
            }
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the boundary
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) {
                    break;
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int dataStart = headerEnd + 4;
                int dataEnd = next - 2; // CRLF before the next boundary
                byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                String name = headerValue(headers, "name");
                String filename = headerValue(headers, "filename");
                if (name != null) {
                    if (filename != null) {
                        Upload u = new Upload();
                        u.field = name;
                        u.filename = filename;
                        u.bytes = data;
                        for (String line : headers.split("\r\n")) {
                            if (line.toLowerCase().startsWith("content-type:")) {
                                u.contentType = line.substring(13).trim();
                            }
                        }
                        files.put(name, u);
                    } else {
                        params.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String headerValue(String headers, String attr) {
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition:")) {
                    continue;
                }
                for (String part : line.split(";")) {
                    part = part.trim();
                    if (part.startsWith(attr + "=")) {
                        return part.substring(attr.length() + 1).replace("\"", "");
                    }
                }
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        /** The field's (first) value, trimmed; "" when absent. */
        String str(String key) {
            List<String> v = params.get(key);
            return v == null || v.isEmpty() ? "" : v.get(0).trim();
        }

        boolean has(String key) {
            return params.containsKey(key);
        }

        /** The field as an int; def when absent or not a number. */
        int integer(String key, int def) {
            try {
                return Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The field as epoch seconds (a number); def when absent or not a number. */
        long seconds(String key, long def) {
            try {
                return Long.parseLong(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** An array field sent as key[]=..., key[0]=..., or one non-empty key=... */
        List<String> list(String key) {
            List<String> out = new ArrayList<>();
            List<String> brackets = params.get(key + "[]");
            if (brackets != null) {
                for (String v : brackets) {
                    if (!v.trim().isEmpty()) {
                        out.add(v.trim());
                    }
                }
            }
            TreeMap<Integer, String> indexed = new TreeMap<>();
            for (Map.Entry<String, List<String>> e : params.entrySet()) {
                String k = e.getKey();
                if (k.startsWith(key + "[") && k.endsWith("]") && !k.equals(key + "[]")) {
                    try {
                        indexed.put(Integer.parseInt(k.substring(key.length() + 1, k.length() - 1)), e.getValue().get(0).trim());
                    } catch (NumberFormatException ignored) {
                        // not an indexed field of this key
                    }
                }
            }
            for (String v : indexed.values()) {
                if (!v.isEmpty()) {
                    out.add(v);
                }
            }
            if (out.isEmpty() && !str(key).isEmpty()) {
                for (String v : params.get(key)) {
                    if (!v.trim().isEmpty()) {
                        out.add(v.trim());
                    }
                }
            }
            return out;
        }

        /** An array field of ints; a value that is not a number fails the request. */
        List<Integer> intList(String key) {
            List<Integer> out = new ArrayList<>();
            for (String v : list(key)) {
                try {
                    out.add(Integer.parseInt(v));
                } catch (NumberFormatException e) {
                    throw new Fail("参数错误: " + key);
                }
            }
            return out;
        }
    }

    // ---------------------------------------------------------------- reply

    static final class Reply {
        int status = 200;
        String contentType;
        byte[] body;

        static Reply ok(Object data) {
            return api(OK, "成功", data);
        }

        static Reply ok(String message, Object data) {
            return api(OK, message, data);
        }

        static Reply api(int code, String message, Object data) {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("message", message);
            o.add("data", Store.el(data));
            Reply r = new Reply();
            r.contentType = "application/json; charset=utf-8";
            r.body = o.toString().getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply raw(int status, String contentType, byte[] body) {
            Reply r = new Reply();
            r.status = status;
            r.contentType = contentType;
            r.body = body;
            return r;
        }

        static Reply html(String title, String body) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                    + "</title></head><body><h3>" + escape(title) + "</h3>" + body + "</body></html>";
            return raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }

        static String escape(String s) {
            return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        }
    }

    /** A refused request: answered with its code (1002 by default) and message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(String message) {
            this(FAIL, message);
        }

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
