package com.quatadex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the feedback SDK's servers (config.example and files.example, reached through
 * stubs/hosts): the app config (/cpi/pre), tester login, user identify, password reset, report
 * messages (/bug.php?ac=...) and the signed file upload (/fs.action), which also serves the files
 * back under /files/. Every answer is computed from the request and from the apps and testers its
 * starter registers; it keeps what it receives for its starter to look at.
 */
public class FeedbackServer {
    /** The file server's shared secret, as the SDK signs its uploads with it. */
    static final String UPLOAD_SECRET = "YOUR_SECRET_KEY";
    static final int MAX_UPLOAD_BYTES = 4 * 1024 * 1024;

    private final Map<String, App> apps = new LinkedHashMap<>();
    private final Set<String> sessions = Collections.synchronizedSet(new HashSet<String>());
    private final Map<String, byte[]> files = Collections.synchronizedMap(new LinkedHashMap<String, byte[]>());
    /** Report bodies received at /bug.php?ac=messages, password resets sent, in order. */
    public final List<JSONObject> reports = Collections.synchronizedList(new ArrayList<JSONObject>());
    public final List<String> resetsSent = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;

    public static class App {
        final String key;
        final JSONArray users = new JSONArray();
        final JSONArray testCycles = new JSONArray();
        final Map<String, String> passwords = new LinkedHashMap<>();
        String message = "";
        int currentVersion;
        String link = "";
        String changelog = "";

        App(String key) {
            this.key = key;
        }

        /** A tester listed in the config, who signs in by picking his name. */
        public App user(String name, String email, String avatarUrl) {
            users.put(json("name", name, "email", email, "avatar", avatarUrl, "hash", md5(email)));
            return this;
        }

        /** A tester who signs in with e-mail and password. */
        public App tester(String email, String password) {
            passwords.put(email, password);
            return this;
        }

        public App testCycle(int id, String name) {
            testCycles.put(json("id", id, "name", name));
            return this;
        }

        public App message(String text) {
            message = text;
            return this;
        }

        /** Announces a newer version of the app. */
        public App update(int version, String link, String changelog) {
            this.currentVersion = version;
            this.link = link;
            this.changelog = changelog;
            return this;
        }
    }

    public App addApp(String key) {
        App app = new App(key);
        apps.put(key, app);
        return app;
    }

    public void putFile(String name, byte[] content) {
        files.put(name, content);
    }

    /**
     * Listens on port 80 of the loopback address; waits up to 20 s for the port if it is taken.
     */
    public FeedbackServer start() throws IOException, InterruptedException {
        for (int attempt = 0; ; attempt++) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
                break;
            } catch (BindException e) {
                if (attempt == 40) throw e;
                Thread.sleep(500);
            }
        }
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        int code = 200;
        JSONObject reply;
        try {
            if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                send(exchange, 200, files.get(path.substring(7)));
                return;
            } else if (path.equals("/fs.action")) {
                reply = upload(exchange.getRequestHeaders().getFirst("UPLOAD-JSON"), body);
                code = reply.has("url") ? 200 : reply.getString("status").equals("BAD_SIGNATURE") ? 403 : 413;
            } else if (path.equals("/cpi/pre")) {
                reply = config(new JSONObject(new String(body, "UTF-8")), exchange.getRequestHeaders().getFirst("Host"));
            } else if (path.equals("/bug.php")) {
                App app = apps.get(token(exchange));
                JSONObject request = new JSONObject(new String(body, "UTF-8"));
                if (query.equals("ac=forgot")) {
                    reply = forgot(app, request.optString("email"));
                    code = reply.has("detail") ? (app == null ? 401 : 200) : 400;
                } else if (app == null) {
                    reply = json("status", "BAD_APPLICATION");
                } else if (query.equals("ac=login")) {
                    reply = login(app, request.optString("email"), request.optString("password"));
                } else if (query.equals("ac=identify")) {
                    reply = session(app, request.optString("email"));
                } else if (query.equals("ac=messages")) {
                    reply = messages(request);
                } else {
                    reply = json("status", "BAD_REQUEST");
                }
            } else {
                code = 404;
                reply = json("status", "BAD_REQUEST");
            }
        } catch (JSONException e) {
            code = 400;
            reply = json("status", "BAD_REQUEST");
        }
        send(exchange, code, reply.toString().getBytes("UTF-8"));
    }

    private static String token(HttpExchange exchange) {
        String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        return auth.startsWith("Token ") ? auth.substring(6) : "";
    }

    private JSONObject config(JSONObject request, String host) throws JSONException {
        App app = apps.get(request.optString("application_key"));
        if (app == null) {
            return json("status", "BAD_APPLICATION");
        }
        JSONObject update = json("current_version", json("number", app.currentVersion, "name", ""),
                "link", app.link, "changelog", app.changelog);
        JSONObject bootstrap = json("permissions", "FULL", "update", update, "configuration",
                json("log_emulator", true, "logging_level", "INFO",
                        "condition_filter", json("screen", true, "networking", true)));
        return json("status", "OK", "bootstrap", bootstrap, "users", app.users,
                "message", json("content", app.message, "hash", md5(app.message)),
                "endpoints", json("regenerate-passcode-url", "http://" + host + "/bug.php?ac=forgot"));
    }

    private JSONObject login(App app, String email, String password) throws JSONException {
        boolean listed = false;
        for (int i = 0; i < app.users.length(); i++) {
            listed |= app.users.getJSONObject(i).getString("email").equals(email);
        }
        if (!listed && !password.equals(app.passwords.get(email))) {
            return json("status", "BAD_CREDENTIALS");
        }
        return session(app, email).put("ut_test_cycles", app.testCycles);
    }

    private JSONObject session(App app, String email) {
        String key = md5(app.key + ":" + email);
        sessions.add(key);
        return json("status", "OK", "session_key", key);
    }

    /** Answers as a password-reset service does: errors per field, or a detail text. */
    private JSONObject forgot(App app, String email) {
        if (app == null) {
            return json("detail", "Invalid token.");
        }
        if (email.trim().isEmpty()) {
            return json("email", new JSONArray().put("This field may not be blank."));
        }
        if (!app.passwords.containsKey(email)) {
            return json("email", new JSONArray().put("No tester has this e-mail."));
        }
        resetsSent.add(email);
        return json("detail", "Password reset e-mail has been sent.");
    }

    private JSONObject messages(JSONObject request) {
        if (!sessions.contains(request.optString("session_key"))) {
            return json("status", "BAD_SESSION");
        }
        reports.add(request);
        return json("status", "OK", "count", request.optJSONArray("messages") == null ? 0
                : request.optJSONArray("messages").length());
    }

    /**
     * Checks the signature of the UPLOAD-JSON header (MD5 over the sorted key=value pairs but
     * "sig", then the secret), then keeps the file; an empty or too large file is refused.
     */
    private JSONObject upload(String header, byte[] content) throws JSONException {
        JSONObject meta = new JSONObject(String.valueOf(header));
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = meta.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        Collections.sort(keys);
        StringBuilder signed = new StringBuilder();
        for (String key : keys) {
            if (!key.equals("sig")) {
                signed.append(key).append('=').append(meta.getString(key));
            }
        }
        if (!md5(signed + UPLOAD_SECRET).equals(meta.optString("sig"))) {
            return json("status", "BAD_SIGNATURE");
        }
        if (content.length == 0 || content.length > MAX_UPLOAD_BYTES) {
            return json("status", "BAD_REQUEST", "error", "file is empty or too large");
        }
        String name = md5Bytes(content) + meta.optString("suffix");
        files.put(name, content);
        return json("status", "OK", "url", "http://files.example/files/" + name);
    }

    static JSONObject json(Object... pairs) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                object.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return object;
    }

    static String md5(String text) {
        try {
            return md5Bytes(text.getBytes("UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5Bytes(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
