// Stand-in for the app's own backend: a small loopback HTTP server (JDK httpserver + Gson) with an in-memory store.
package com.jaldato.nihao.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Routes on the trailing {@code <ctrl>/<action>.shtml} of the path (any prefix such as nihaoclient_06/ is ignored,
 * {@code //} collapsed); parameters come from the query string and from a form or multipart body. Every JSON answer of
 * the app's own calls is the envelope {@code {"code":"0","message":..,"result":..}}. SMS and mail codes are random,
 * written to System.out and readable in-process through {@link #lastCode(String)}. Login and register set a session
 * cookie that stands for ci_id when a call leaves it out. The third-party APIs the app calls directly (currency,
 * translate, OCR, card info, geocode, weather, update JSON) are answered here too, by the files beside this one.
 */
public class BackendServer {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An HTML page answer. */
    static final class Html {
        final String body;

        Html(String body) {
            this.body = body;
        }
    }

    static final String COOKIE = "NHSID";
    static final long CODE_TTL_MS = 10 * 60 * 1000L;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Map<String, Handler> routes = new HashMap<>();
    final Store db = new Store();
    final Map<String, String[]> codes = new HashMap<>();     // phone or email -> {code, expiry millis}
    final Map<String, Integer> sessions = new HashMap<>();   // cookie value -> ci_id
    final Map<String, byte[]> files = new HashMap<>();       // relative path -> bytes
    final SecureRandom random = new SecureRandom();
    final FeedApi feed;
    private HttpServer http;

    BackendServer() {
        new AccountApi(this);
        feed = new FeedApi(this);
        new ListingApi(this);
        new WalletApi(this);
        Seed.load(this);
    }

    public static BackendServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BackendServer s = new BackendServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newFixedThreadPool(4));
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The last verification code made for a phone number (as sent, e.g. +8613800000000) or an email address. */
    public synchronized String lastCode(String target) {
        String[] c = codes.get(target);
        return c == null ? null : c[0];
    }

    /** The rows a table holds now, as JSON (e.g. "invite", "report"), for a test to see what the app stored. */
    public synchronized String rows(String table) {
        return db.all(table).toString();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        BackendServer s = start(port);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + s.port() + "/");
    }

    // ---- codes and sessions

    synchronized String newCode(String target, String channel) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(target, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL_MS)});
        System.out.println(channel + " code for " + target + ": " + code);
        return code;
    }

    boolean codeMatches(String target, String code) {
        String[] c = target == null ? null : codes.get(target);
        return c != null && c[0].equals(code) && Long.parseLong(c[1]) > System.currentTimeMillis();
    }

    String newSession(int ciId) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, ciId);
        return token;
    }

    // ---- HTTP

    void register(String key, Handler h) {
        routes.put(key, h);
    }

    static String routeKey(String path, int segments) {
        String p = path.replaceAll("/+", "/").replaceAll("^/|\\?$", "");
        if (p.endsWith(".shtml")) {
            p = p.substring(0, p.length() - 6);
        }
        String[] seg = p.split("/");
        if (seg.length < segments) {
            return null;
        }
        return segments == 1 ? seg[seg.length - 1] : seg[seg.length - 2] + "/" + seg[seg.length - 1];
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            // the raw target, not getRawPath(): a path starting with "//" would be read as a host name
            String path = ex.getRequestURI().toString().replaceAll("[?#].*$", "").replaceAll("^[a-zA-Z]+://[^/]*", "");
            int at = path.indexOf("upload/") >= 0 ? path.indexOf("upload/") : path.indexOf("seed/");
            Handler h = routes.get(routeKey(path, 2));
            if (h == null) {
                h = routes.get(routeKey(path, 1));
            }
            if (h == null && at >= 0 && "GET".equals(ex.getRequestMethod())) {
                serveFile(ex, URLDecoder.decode(path.substring(at), "UTF-8"));
                return;
            }
            if (h == null) {
                send(ex, 404, "text/plain", ("no route for " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req(ex, readAll(ex.getRequestBody()));
            Object out;
            synchronized (this) {
                r.session = sessions.get(r.cookies.get(COOKIE));
                out = h.handle(r);
            }
            if (r.newCookie != null) {
                ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + r.newCookie + "; Path=/");
            }
            if (out instanceof Html) {
                send(ex, 200, "text/html; charset=utf-8", ((Html) out).body.getBytes(StandardCharsets.UTF_8));
            } else {
                String json = out instanceof JsonElement ? GSON.toJson((JsonElement) out) : String.valueOf(out);
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String rel) throws IOException {
        byte[] data;
        synchronized (this) {
            data = files.get(rel);
            if (data == null && rel.startsWith("seed/")) {
                data = placeholder(rel);
                files.put(rel, data);
            }
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String lower = rel.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif" : "image/jpeg";
        send(ex, 200, type, data);
    }

    /** Seed images: one solid square each, its colour taken from the name, so every seeded picture loads. */
    static byte[] placeholder(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.8f);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- request

    /** One uploaded file of a multipart body. */
    static final class Part {
        String field;
        String filename;
        byte[] data;
    }

    /** A request: its parameters (query string, then body), files, cookies and the session's ci_id. */
    static final class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        final Map<String, String> cookies = new HashMap<>();
        final String host;
        final String remote;
        final String body;
        Integer session;
        String newCookie;

        Req(HttpExchange ex, byte[] raw) throws IOException {
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h != null ? h : "127.0.0.1:" + ex.getLocalAddress().getPort();
            remote = ex.getRemoteAddress().getAddress().getHostAddress();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
                String boundary = ct.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
                parseMultipart(raw, boundary);
                body = "";
            } else {
                body = new String(raw, StandardCharsets.UTF_8);
                if (body.contains("=")) {
                    parseForm(body, params);
                }
            }
            List<String> cookieHeaders = ex.getRequestHeaders().get("Cookie");
            if (cookieHeaders != null) {
                for (String line : cookieHeaders) {
                    for (String kv : line.split(";")) {
                        int eq = kv.indexOf('=');
                        if (eq > 0) {
                            cookies.put(kv.substring(0, eq).trim(), kv.substring(eq + 1).trim());
                        }
                    }
                }
            }
        }

        static void parseForm(String s, Map<String, String> into) throws IOException {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) {
                    continue;
                }
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8").trim();
                String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8");
                into.put(k, v);
            }
        }

        private void parseMultipart(byte[] raw, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(raw, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                    break;
                }
                start += 2;
                int next = indexOf(raw, delim, start);
                int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headEnd < 0 || headEnd > next) {
                    break;
                }
                String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = head.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1");
                if (head.toLowerCase().contains("filename=")) {
                    Part p = new Part();
                    p.field = name;
                    p.filename = head.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1");
                    p.data = content;
                    files.add(p);
                } else {
                    params.put(name.trim(), new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        boolean has(String k) {
            String v = params.get(k);
            return v != null && !v.trim().isEmpty();
        }

        String s(String k) {
            String v = params.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return has(k) ? (int) Double.parseDouble(s(k)) : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int i(String k) {
            return i(k, 0);
        }

        double d(String k, double def) {
            try {
                return has(k) ? Double.parseDouble(s(k)) : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The first of the named id parameters that is present, else the session's customer, else 0. */
        int id(String... names) {
            for (String n : names) {
                int v = i(n, 0);
                if (v != 0) {
                    return v;
                }
            }
            return session == null ? 0 : session;
        }

        int page() {
            return Math.max(1, i("page", 1));
        }

        int rows() {
            return Math.max(1, i("rows", 20));
        }

        String base() {
            return "http://" + host + "/";
        }
    }
}
