/*
 * Stand-in for the app's backend, which cannot be had: a small HTTP server on this machine (the app's base_url
 * resource points at http://localhost:8089/api/). It keeps its state in memory and does the work of each endpoint
 * the app calls; errors come as the app expects them (401/404/422 with {"meta":{"message":"..."}}).
 * Run alone: mvn -q test-compile exec:java@server (port 8089, or -Dstub.port=N); tests start it in-process.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    public static final int DEFAULT_PORT = 8089;

    /** One endpoint: gets the parsed request, returns the answer (or throws ApiError). */
    public interface Endpoint {
        Object handle(Request request) throws ApiError;
    }

    /** An error answer: the status and the message the app shows. */
    public static class ApiError extends Exception {
        final int status;

        public ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A stored upload or generated file served back under /files/. */
    public static class StoredFile {
        final String contentType;
        final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final Gson gson = new GsonBuilder().serializeNulls().create();
    final Map<String, Endpoint> endpoints = new HashMap<>();
    final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    /** HTML pages served under /pages/ (FAQ, user guide). */
    final Map<String, String> pages = new ConcurrentHashMap<>();
    /** The social networks a card can link to, with their icons. */
    final List<Map<String, Object>> socials = new ArrayList<>();
    /** The server's state: users, sessions and what they own. */
    public final Db db = new Db();
    /** Settings of the server: the newest app version and the oldest one still allowed. */
    public volatile int latestVersionCode = Integer.getInteger("stub.latestVersionCode", 112);
    public volatile int minimumVersionCode = Integer.getInteger("stub.minimumVersionCode", 100);

    final HttpServer http;
    private final String baseUrl;

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        baseUrl = "http://localhost:" + port;
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/api/", this::serveApi);
        http.createContext("/files/", this::serveFile);
        http.createContext("/pages/", this::servePage);
        endpoints.put("check_app_version", this::checkAppVersion);
        Catalog.install(this);
        new AccountApi(this, db);
        new CardApi(this, db);
        new MediaApi(this, db);
        new ShareApi(this, db);
        new PurchaseApi(this, db);
        new SettingsApi(this, db);
        new ContactApi(this, db);
        new CrmApi(this, db);
        new ContactEditApi(this, db);
        new NotesEventsApi(this, db);
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("stub.port", DEFAULT_PORT);
        start(port);
        System.out.println("stub server listening on http://localhost:" + port + "/api/");
    }

    /** The absolute URL of a path of this server. */
    public String url(String path) {
        return baseUrl + path;
    }

    /** The social network of the id, or null. */
    Map<String, Object> social(int id) {
        for (Map<String, Object> social : socials) {
            if (((Number) social.get("id")).intValue() == id) {
                return social;
            }
        }
        return null;
    }

    /** Keeps bytes under /files/name and answers their URL. */
    public String storeFile(String name, String contentType, byte[] bytes) {
        files.put(name, new StoredFile(contentType, bytes));
        return url("/files/" + name);
    }

    // ---- endpoints ----

    private Object checkAppVersion(Request request) {
        int versionCode = request.integer("version_code");
        int state;
        String message;
        if (versionCode >= latestVersionCode) {
            state = 1;
            message = "You have the latest version.";
        } else if (versionCode >= minimumVersionCode) {
            state = 2;
            message = "A new version of the app is available.";
        } else {
            state = 3;
            message = "This version is no longer supported. Please update the app to continue.";
        }
        return answer(message, map("is_new_version", state));
    }

    // ---- answers ----

    /** {"meta":{"message":m},"data":data} */
    public static Map<String, Object> answer(String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("meta", map("message", message));
        if (data != null) {
            body.put("data", data);
        }
        return body;
    }

    /** A JSON object from key/value pairs. */
    public static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    // ---- HTTP plumbing ----

    private void serveApi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Endpoint endpoint = endpoints.get(path);
        int status;
        Object body;
        try {
            if (endpoint == null) {
                throw new ApiError(404, "Unknown endpoint " + path);
            }
            body = endpoint.handle(new Request(exchange, readAll(exchange.getRequestBody())));
            status = 200;
        } catch (ApiError e) {
            status = e.status;
            body = answer(e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = answer("Server Error!", null);
        }
        send(exchange, status, "application/json", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        StoredFile file = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        if (file == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, file.contentType, file.bytes);
        }
    }

    private void servePage(HttpExchange exchange) throws IOException {
        String page = pages.get(exchange.getRequestURI().getPath().substring("/pages/".length()));
        send(exchange, page == null ? 404 : 200, "text/html; charset=utf-8",
                (page == null ? "not found" : page).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A parsed request: JSON body fields, multipart parts or query parameters, and the bearer token. */
    public static class Request {
        public final String method;
        public final String token;
        public final Map<String, String> query = new HashMap<>();
        public final JsonObject json;
        public final Map<String, Multipart.Part> parts;

        Request(HttpExchange exchange, byte[] body) {
            method = exchange.getRequestMethod();
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parts = Multipart.parse(type, body);
                json = new JsonObject();
            } else {
                parts = new HashMap<>();
                JsonElement parsed = body.length == 0 ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                json = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            }
        }

        /** A text field from the JSON body, the multipart form or the query; "" when absent. */
        public String text(String name) {
            if (json.has(name) && !json.get(name).isJsonNull()) {
                JsonElement value = json.get(name);
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
            Multipart.Part part = parts.get(name);
            if (part != null && part.filename == null) {
                return new String(part.bytes, StandardCharsets.UTF_8);
            }
            return query.getOrDefault(name, "");
        }

        public int integer(String name) {
            String value = text(name).trim();
            return value.isEmpty() ? 0 : Integer.parseInt(value);
        }

        /** An uploaded file part, or null. */
        public Multipart.Part file(String name) {
            Multipart.Part part = parts.get(name);
            return part != null && part.filename != null && part.bytes.length > 0 ? part : null;
        }
    }
}
