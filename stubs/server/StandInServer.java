package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server, the peer of com.cylalia.lib_core.http.Api: every route the Api
 * names, answered on 127.0.0.1 with the envelope BaseEntity reads ({code, message, data}, code 200
 * on success, 402 for a missing or expired token, the failure codes the app tells apart) from
 * the accounts, uploads and content its {@link Store} holds. Routes are taken at the root or under
 * /service-api/; files it holds are served at /files/NAME. The weather and the Amazon order and
 * MAC checks answer from what a run gave the {@link Store}; other routes that only forward to an
 * outside service (device authenticity, social sign-in, map generation) answer 503, that service
 * being unavailable. Strava's token service answers at /api/v3/ ({@link StravaRoutes}). Start:
 * {@link #start()} (tests) or {@link #main} (prints the base URL to pass as -Dapi.base.url and
 * -Dstrava.base.url).
 */
public final class StandInServer {

    static final int OK = 200;
    static final int TOKEN_EXPIRED = 402;
    static final int NOT_FOUND = 404;
    static final int UNAVAILABLE = 503;

    private static final String JSON = "application/json;charset=utf-8";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static StandInServer current;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> exact = new HashMap<>();
    private final List<Route> patterns = new ArrayList<>();
    final Store store;

    /** One route: verb, path (segments in braces are variables) and whether it needs a token. */
    private record Route(String verb, String[] segments, boolean token, Handler handler) {
    }

    /** Answers one route with the envelope's data, or throws a {@link Failure}. */
    interface Handler {
        Object handle(Req req) throws Failure;
    }

    /** A failure answer: the envelope's code and message. */
    static final class Failure extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.createContext("/api/v3/", new StravaRoutes(store));
        AccountRoutes.register(this);
        HealthRoutes.register(this);
        DeviceRoutes.register(this);
        ContentRoutes.register(this);
        ShopRoutes.register(this);
        SdkRoutes.register(this);
        Type10Routes.register(this);
    }

    /** Starts a new server on a free port of 127.0.0.1 and returns its base URL, ending in "/". */
    public static synchronized String start() throws IOException {
        StandInServer server = new StandInServer();
        server.http.start();
        current = server;
        return server.store.base;
    }

    /** The store of the server started last, for tests that read issued codes or set flags. */
    public static synchronized Store store() {
        return current.store;
    }

    /** Stops the server started last. */
    public static synchronized void stop() {
        if (current != null) {
            current.http.stop(0);
            current.pool.shutdownNow();
            current = null;
        }
    }

    public static void main(String[] args) throws IOException {
        String base = start();
        System.out.println("api.base.url=" + base);
    }

    void on(String verb, String path, boolean token, Handler handler) {
        Route route = new Route(verb, path.split("/"), token, handler);
        if (path.contains("{")) {
            patterns.add(route);
        } else {
            exact.put(verb + " " + path, route);
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().trim();
            path = path.replaceFirst("^/+", "").replaceFirst("^service-api/", "");
            if (path.startsWith("files/") && "GET".equals(ex.getRequestMethod())) {
                Store.StoredFile file = store.file(path.substring(6));
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, file.type(), file.bytes());
                }
                return;
            }
            Req req = new Req(ex.getRequestMethod(), path, store);
            Route route = find(req);
            if (route == null) {
                send(ex, 404, JSON, envelope(NOT_FOUND, "no route " + req.verb + " " + path, null));
                return;
            }
            req.read(ex);
            byte[] body;
            // The answer is written out under the lock, as it may hold objects a later call changes.
            synchronized (store) {
                req.token = ex.getRequestHeaders().getFirst("token");
                req.user = route.token ? store.userByToken(req.token) : null;
                if (route.token && req.user == null) {
                    body = envelope(TOKEN_EXPIRED, "token expired", null);
                } else {
                    try {
                        body = envelope(OK, "ok", route.handler.handle(req));
                    } catch (Failure f) {
                        body = envelope(f.code, f.getMessage(), null);
                    }
                }
            }
            send(ex, 200, JSON, body);
        } catch (RuntimeException e) {
            send(ex, 500, JSON, envelope(500, String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    private Route find(Req req) {
        Route route = exact.get(req.verb + " " + req.path);
        if (route != null) {
            return route;
        }
        String[] parts = req.path.split("/");
        for (Route r : patterns) {
            if (!r.verb.equals(req.verb) || r.segments.length != parts.length) {
                continue;
            }
            Map<String, String> vars = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                String s = r.segments[i];
                if (s.startsWith("{")) {
                    vars.put(s.substring(1, s.length() - 1), parts[i]);
                } else {
                    match = s.equals(parts[i]);
                }
            }
            if (match) {
                req.vars.putAll(vars);
                return r;
            }
        }
        return null;
    }

    /** The envelope BaseEntity reads: {code, message, data}. */
    private static byte[] envelope(int code, String message, Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Failure fail(int code, String message) {
        return new Failure(code, message);
    }

    /**
     * One request: its query, path variables, JSON body and multipart parts, and the user its
     * token names. Named values are looked up in the JSON body, then the path, the query and the
     * form fields.
     */
    static final class Req {
        final String verb;
        final String path;
        final Store store;
        final Map<String, String> vars = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> fields = new HashMap<>();
        final List<Part> parts = new ArrayList<>();
        JsonElement body;
        Store.User user;
        String token;

        /** One uploaded file of a multipart body. */
        record Part(String name, String fileName, String type, byte[] bytes) {
        }

        Req(String verb, String path, Store store) {
            this.verb = verb;
            this.path = path;
            this.store = store;
        }

        void read(HttpExchange ex) throws IOException {
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    }
                }
            }
            byte[] bytes = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                readMultipart(bytes, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (bytes.length > 0) {
                try {
                    body = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    body = null;
                }
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        private void readMultipart(byte[] bytes, String boundary) {
            byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(bytes, mark, 0);
            while (at >= 0) {
                int start = at + mark.length + 2;
                int next = indexOf(bytes, mark, start);
                if (next < 0 || start >= bytes.length) {
                    break;
                }
                byte[] section = Arrays.copyOfRange(bytes, start, next - 2);
                int split = indexOf(section, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
                String head = new String(section, 0, split, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(section, split + 4, section.length);
                String name = attribute(head, "name");
                String fileName = attribute(head, "filename");
                if (fileName != null) {
                    String partType = "application/octet-stream";
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) {
                            partType = line.substring(13).trim();
                        }
                    }
                    parts.add(new Part(name, fileName, partType, content));
                } else if (name != null) {
                    String value = new String(content, StandardCharsets.UTF_8);
                    // Retrofit writes @PartMap values through the Gson converter, so text may come quoted.
                    if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                        value = GSON.fromJson(value, String.class);
                    }
                    fields.put(name, value);
                }
                at = next;
            }
        }

        private static String attribute(String head, String key) {
            int i = head.indexOf("; " + key + "=\"");
            if (i < 0) {
                return null;
            }
            int from = i + key.length() + 4;
            return head.substring(from, head.indexOf('"', from));
        }

        private static int indexOf(byte[] data, byte[] mark, int from) {
            outer:
            for (int i = from; i <= data.length - mark.length; i++) {
                for (int j = 0; j < mark.length; j++) {
                    if (data[i + j] != mark[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        JsonObject obj() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        JsonArray arr() {
            return body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
        }

        String s(String name) {
            JsonElement e = obj().get(name);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            if (vars.containsKey(name)) {
                return vars.get(name);
            }
            return query.containsKey(name) ? query.get(name) : fields.get(name);
        }

        /** A value the route cannot do without; 400 when it is missing. */
        String need(String name) throws Failure {
            String v = s(name);
            if (v == null || v.isEmpty()) {
                throw fail(400, "missing " + name);
            }
            return v;
        }

        long l(String name, long otherwise) {
            String v = s(name);
            try {
                return v == null || v.isEmpty() ? otherwise : (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        int i(String name, int otherwise) {
            return (int) l(name, otherwise);
        }

        boolean b(String name) {
            return Boolean.parseBoolean(s(name));
        }

        int page() {
            return Math.max(1, i("currentPage", 1));
        }

        int size() {
            return Math.max(1, i("pageSize", 20));
        }

        /** Keeps the first uploaded part named so (or the first part) as a file; gives its URL. */
        String keep(String partName) throws Failure {
            Part part = parts.stream().filter(p -> p.name().equals(partName)).findFirst()
                    .orElse(parts.isEmpty() ? null : parts.get(0));
            if (part == null) {
                throw fail(400, "no file");
            }
            return store.put(part.fileName(), part.type(), part.bytes());
        }
    }
}
