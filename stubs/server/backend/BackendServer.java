/*
 * Stand-in for the app's backend, which can't be reached here: the "health" REST API at Api.ip
 * (/health/health/v2_0/..., see HealthApi), the "zobj" object API at Api.docip1 (/zobj/), the
 * static H5 pages (/h5/...), the hybrid web app of rong/ (/doctorProject/myapp/www/index.html),
 * Qiniu's upload host (POST /qiniu/upload, uploaded files served under /files/<key>) and the SMS
 * gateway (codes are printed to System.out). All of it is served on one port of 127.0.0.1 and
 * works on an in-memory store seeded from /backend/seed.json.
 * Run: java backend.BackendServer <port, 0 = any> [seed.json path]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer implements HttpHandler {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    final Store store;
    final HealthApi health;
    /** Uploaded and generated files by key, served under /files/. */
    final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    /** Upload tokens handed out by getQiniuToken. */
    final Set<String> upTokens = ConcurrentHashMap.<String>newKeySet();

    private BackendServer(int port, Reader seed) throws IOException {
        store = new Store(seed);
        health = new HealthApi(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Starts a server seeded from the classpath resource /backend/seed.json. */
    public static BackendServer start(int port) throws IOException {
        return start(port, null);
    }

    /** Starts a server seeded from the given file, or from the classpath when it is null. */
    public static BackendServer start(int port, String seedFile) throws IOException {
        InputStream in = seedFile != null ? new FileInputStream(seedFile)
                : BackendServer.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            throw new IOException("/backend/seed.json not on the classpath");
        }
        Reader r = new InputStreamReader(in, StandardCharsets.UTF_8);
        try {
            return new BackendServer(port, r);
        } finally {
            r.close();
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** Back to the seeded data, for tests that start from it. */
    public void reset() {
        store.reset();
        files.clear();
    }

    /** The last SMS code sent to the phone for the type ("6" register, "7" reset), or null. */
    public String lastCode(String phone, String type) {
        return health.codes.get(phone + ":" + type);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : null);
        System.out.println(s.baseUrl());
    }

    /** One request: its path, its parameters (query string and form body), headers and body. */
    static class Req {
        String path;
        final Map<String, String> params = new HashMap<String, String>();
        HttpExchange ex;
        byte[] body;

        String p(String key) {
            return params.get(key);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.ex = ex;
            r.path = ex.getRequestURI().getPath();
            r.body = readAll(ex.getRequestBody());
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(r.body, StandardCharsets.UTF_8), r.params);
            }
            route(r);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void route(Req r) throws IOException {
        String path = r.path;
        if (path.startsWith("/health/health/v2_0/")) {
            JsonObject reply = health.handle(path.substring("/health/health/v2_0/".length()), r);
            if (reply == null) {
                send(r.ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
            } else {
                int status = reply.has("httpStatus") ? reply.remove("httpStatus").getAsInt() : 200;
                sendJson(r.ex, status, reply);
            }
        } else if (path.equals("/zobj/") || path.equals("/zobj")) {
            sendJson(r.ex, 200, zobj(r));
        } else if (path.equals("/qiniu/upload")) {
            upload(r);
        } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
            String key = path.substring(7);
            String ext = key.substring(key.lastIndexOf('.') + 1).toLowerCase();
            String type = ext.equals("png") ? "image/png" : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg"
                    : ext.equals("gif") ? "image/gif" : "application/octet-stream";
            send(r.ex, 200, type, files.get(key));
        } else if (store.pages.has(path)) {
            JsonArray page = store.pages.getAsJsonArray(path);
            String title = page.get(0).getAsString();
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1><p>" + page.get(1).getAsString()
                    + "</p></body></html>";
            send(r.ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            send(r.ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- zobj object API: apisearch, apisave, apitree on any object kind ----

    private JsonObject zobj(Req r) {
        String md = r.p("md");
        String object = r.p("object");
        JsonObject reply = new JsonObject();
        if (object == null || object.isEmpty()) {
            return fail(reply, "object required");
        }
        if ("apisave".equals(md)) {
            JsonObject fields;
            try {
                fields = JsonParser.parseString(r.p("jsonstr") == null ? "{}" : r.p("jsonstr")).getAsJsonObject();
            } catch (RuntimeException e) {
                return fail(reply, "bad jsonstr");
            }
            JsonObject row;
            String id = r.p("id");
            if (id == null || id.isEmpty()) {
                row = store.insert(object, fields);
            } else {
                row = store.byId(object, id);
                if (row == null) {
                    return fail(reply, "no " + object + " " + id);
                }
                for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                    if (!e.getKey().equals("id")) {
                        row.add(e.getKey(), e.getValue());
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("id", row.get("id"));
            reply.addProperty("status", "ok");
            reply.add("data", data);
            return reply;
        }
        if ("apitree".equals(md) && r.p("parentid") == null) {
            r.params.put("parentid", "0");
        } else if (!"apisearch".equals(md) && !"apitree".equals(md)) {
            return fail(reply, "unknown md");
        }
        // every other parameter is a filter: apitree filters on parentid
        List<String> skip = Arrays.asList("md", "object", "pagesize", "pagenum", "up2level");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject row : store.table(object)) {
            boolean match = true;
            for (Map.Entry<String, String> f : r.params.entrySet()) {
                if (!skip.contains(f.getKey()) && !Store.str(row, f.getKey()).equals(f.getValue())) {
                    match = false;
                }
            }
            if (match) {
                rows.add(row);
            }
        }
        int size = intParam(r, "pagesize", 20);
        JsonArray out = new JsonArray();
        for (JsonObject row : Store.page(rows, intParam(r, "pagenum", 1) - 1, size)) {
            out.add(expand(row));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("rows", out);
        reply.addProperty("status", "ok");
        reply.add("data", data);
        return reply;
    }

    /** A copy of the row whose "<kind>_id" references are replaced by the referenced rows. */
    private JsonObject expand(JsonObject row) {
        JsonObject copy = row.deepCopy();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            String k = e.getKey();
            if (k.endsWith("_id") && e.getValue().isJsonPrimitive() && store.tables.containsKey(k.substring(0, k.length() - 3))) {
                JsonObject ref = store.byId(k.substring(0, k.length() - 3), e.getValue().getAsString());
                if (ref != null) {
                    copy.add(k, ref.deepCopy());
                }
            }
        }
        return copy;
    }

    private static JsonObject fail(JsonObject reply, String message) {
        reply.addProperty("status", "error");
        reply.addProperty("data", message);
        return reply;
    }

    static int intParam(Req r, String key, int dflt) {
        try {
            return Integer.parseInt(r.p(key).trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    // ---- Qiniu upload host ----

    /** multipart/form-data with "token", "key" and "file"; answers {"key","hash"} as Qiniu does. */
    private void upload(Req r) throws IOException {
        String type = r.ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = new HashMap<String, byte[]>();
        if (type != null && type.contains("boundary=")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            parseMultipart(r.body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), parts);
        }
        JsonObject reply = new JsonObject();
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        byte[] file = parts.get("file");
        // Qiniu checks an upload token's signature and deadline, but this host only accepts a
        // token string that getQiniuToken put into upTokens, answering 401 for any other.
        boolean known = token != null && upTokens.contains(token);
        if (!known || file == null) {
            reply.addProperty("error", known ? "file required" : "bad token");
            sendJson(r.ex, known ? 400 : 401, reply);
            return;
        }
        // The hash is the file's plain SHA-1 in lowercase hex, while Qiniu answers with its own
        // URL-safe Base64 etag, so hashes from this host never equal Qiniu's for the same file.
        String hash = sha1(file);
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
        files.put(key, file);
        reply.addProperty("key", key);
        reply.addProperty("hash", hash);
        sendJson(r.ex, 200, reply);
    }

    private static void parseMultipart(byte[] body, byte[] boundary, Map<String, byte[]> parts) {
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2; // past the boundary and its CRLF
            int next = indexOf(body, boundary, start);
            if (next < 0 || start > body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int n = head.indexOf("name=\"");
                if (n >= 0) {
                    String name = head.substring(n + 6, head.indexOf('"', n + 6));
                    byte[] value = new byte[Math.max(0, next - 2 - (headEnd + 4))];
                    System.arraycopy(body, headEnd + 4, value, 0, value.length);
                    parts.put(name, value);
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static String sha1(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- transport helpers ----

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            if (!k.isEmpty()) {
                into.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject reply) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
