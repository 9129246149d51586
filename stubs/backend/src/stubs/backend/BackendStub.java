package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stand-in for the app's REST server, which can't be had. It serves the paths of
 * com.garreno.app.api.Api and TransferApi under http://localhost:PORT/ (the app's API base URL),
 * keeps its state in memory, starting from stubs/backend/seed.json, and answers errors as JSON
 * {"msg": ...} with the status code, the way the repositories parse them.
 *
 * Start it from a test with {@code BackendStub.start(8080)} (idempotent, one server per JVM even
 * across Robolectric sandboxes; {@code reset()} reloads the seed, {@code stop()} ends it) or from
 * the command line with {@code main(port, [seed path])}.
 */
public final class BackendStub {
    public static final int DEFAULT_PORT = 8080;
    static final String SEED_RESOURCE = "stubs/backend/seed.json";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /**
     * Servers are kept in the JVM-wide system properties under this prefix plus the port: each
     * Robolectric sandbox loads this class again with its own statics, and they must all share
     * one server per port. Only JDK types (HttpServer, Runnable) are stored there.
     */
    private static final String REGISTRY = "stubs.backend.server.";

    private static BackendStub running;

    final Store store;
    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();

    private BackendStub(int port, JsonObject seed) throws IOException {
        store = new Store(seed);
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        Handlers.register(this, store);
        server.createContext("/", this::handle);
        server.start();
    }

    /** A handle on a server another class loader started. */
    private BackendStub(HttpServer shared) {
        store = null;
        server = shared;
    }

    /**
     * Starts the server on the given port, once per JVM: later calls, from any test class or
     * Robolectric sandbox, get the running one (with the state it has by then).
     */
    public static BackendStub start(int port) {
        Map<Object, Object> registry = System.getProperties();
        synchronized (registry) {
            if (running != null && running.port() == port && registry.get(REGISTRY + port) == running.server) return running;
            Object shared = registry.get(REGISTRY + port);
            if (shared instanceof HttpServer) {
                running = new BackendStub((HttpServer) shared);
                return running;
            }
            try {
                BackendStub stub = new BackendStub(port, loadSeed(null));
                registry.put(REGISTRY + port, stub.server);
                registry.put(REGISTRY + port + ".reset", (Runnable) () -> stub.store.load(loadSeed(null)));
                running = stub;
                return stub;
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in could not start on port " + port, e);
            }
        }
    }

    public static BackendStub start() {
        return start(DEFAULT_PORT);
    }

    /** Stops the server this class started or joined; its state is lost, a new start reads the seed again. */
    public static void stop() {
        Map<Object, Object> registry = System.getProperties();
        synchronized (registry) {
            if (running == null) return;
            int port = running.port();
            running.server.stop(0);
            registry.remove(REGISTRY + port);
            registry.remove(REGISTRY + port + ".reset");
            running = null;
        }
    }

    /** Throws the state away and reads the seed again, without restarting the server. */
    public static void reset() {
        Map<Object, Object> registry = System.getProperties();
        synchronized (registry) {
            if (running == null) return;
            Object reset = registry.get(REGISTRY + running.port() + ".reset");
            if (reset instanceof Runnable) ((Runnable) reset).run();
        }
    }

    /** The server this class started or joined, or null. */
    public static BackendStub get() {
        return running;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public static void main(String[] args) throws Exception {
        // The port comes from the first argument, else -Dbackend.port (for mvn exec:java, whose
        // exec.args would replace the build's own exec arguments), else 8080.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", DEFAULT_PORT);
        JsonObject seed = loadSeed(args.length > 1 ? Path.of(args[1]) : null);
        running = new BackendStub(port, seed);
        System.getProperties().put(REGISTRY + port, running.server);
        System.out.println("Backend stand-in listening on http://localhost:" + port + "/ (Ctrl-C to stop)");
        Thread.currentThread().join();
    }

    static JsonObject loadSeed(Path path) {
        try {
            if (path == null) {
                InputStream in = BackendStub.class.getClassLoader().getResourceAsStream(SEED_RESOURCE);
                if (in == null) {
                    Path file = Path.of(SEED_RESOURCE);
                    if (!Files.exists(file)) throw new IllegalStateException("seed not found: " + SEED_RESOURCE);
                    in = Files.newInputStream(file);
                }
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(reader).getAsJsonObject();
                }
            }
            try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed could not be read", e);
        }
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{([a-z_A-Z]+)}").matcher(path);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            pattern = Pattern.compile(regex.toString());
        }
    }

    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** An error answered as {"msg": message} with the given status. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class Request {
        String method;
        String path;
        String base;
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, String> query = new LinkedHashMap<>();
        Map<String, String> headers = new LinkedHashMap<>();
        byte[] body = new byte[0];
        String contentType = "";
        JsonObject user;

        String param(String name) {
            return params.get(name);
        }

        int intParam(String name) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (NumberFormatException e) {
                throw new Fail(404, "Not found: " + name + " " + params.get(name));
            }
        }

        String query(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        JsonObject json() {
            if (body.length == 0) return new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, "The request body is not valid JSON");
            }
        }

        JsonObject requireUser() {
            if (user == null) throw new Fail(401, "Unauthenticated: log in again");
            return user;
        }
    }

    static final class Reply {
        final int status;
        final byte[] body;
        final String contentType;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        static Reply json(int status, JsonElement element, String base) {
            JsonElement out = withBase(element == null ? JsonNull.INSTANCE : element, base);
            return new Reply(status, GSON.toJson(out).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    /** Seed and stored URLs are written as "{base}files/x"; this fills in the URL the client used. */
    static JsonElement withBase(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                o.add(en.getKey(), withBase(en.getValue(), base));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(withBase(x, base));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().contains("{base}")) {
            return new JsonPrimitive(e.getAsString().replace("{base}", base));
        }
        return e;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        Request request = new Request();
        try {
            request.method = exchange.getRequestMethod().toUpperCase();
            String host = exchange.getRequestHeaders().getFirst("Host");
            request.base = "http://" + (host != null ? host : "localhost:" + port()) + "/";
            String path = exchange.getRequestURI().getRawPath();
            while (path.startsWith("/")) path = path.substring(1);
            // TransferApi.uploadFile carries an absolute URL ending in api/v1/app/file/{type}; the
            // prefix is accepted on every path so a base URL ending in api/v1/ works as well.
            if (path.startsWith("api/v1/")) path = path.substring("api/v1/".length());
            if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            request.path = path;
            parseQuery(exchange.getRequestURI().getRawQuery(), request.query);
            exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            request.contentType = request.headers.getOrDefault("content-type", "");
            try (InputStream in = exchange.getRequestBody()) {
                request.body = in.readAllBytes();
            }
            request.user = store.userForToken(token(request));
            reply = dispatch(request);
        } catch (Fail f) {
            JsonObject o = new JsonObject();
            o.addProperty("msg", f.getMessage());
            reply = Reply.json(f.status, o, request.base);
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("msg", "Internal error: " + e);
            reply = Reply.json(500, o, request.base);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        reply.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        boolean head = "HEAD".equals(request.method);
        exchange.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        if (!head && reply.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private Reply dispatch(Request request) throws Exception {
        String method = request.method.equals("HEAD") ? "GET" : request.method;
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(request.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(method)) continue;
            for (int i = 0; i < route.names.size(); i++) {
                request.params.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
            }
            return route.handler.handle(request);
        }
        if (pathKnown) throw new Fail(405, "Method " + request.method + " not allowed on /" + request.path);
        throw new Fail(404, "Not found: /" + request.path);
    }

    /** The app sends "Authorization: Bearer <api_token>"; a bare token or ?api_token= also works. */
    private static String token(Request request) {
        String auth = request.headers.get("authorization");
        if (auth != null) {
            auth = auth.trim();
            if (auth.regionMatches(true, 0, "Bearer ", 0, 7)) auth = auth.substring(7).trim();
            if (!auth.isEmpty() && !auth.equals("null")) return auth;
        }
        return request.query("api_token");
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
