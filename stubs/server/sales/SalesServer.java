// Stand-in replacement for the sales backend: a small HTTP server on 127.0.0.1 with in-memory state.
// Every answer is computed from the request and the server's state; each area adds its routes in a
// class of its own (see the constructor).
package server.sales;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SalesServer {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One HTTP request as the routes see it. */
    public static class Request {
        public final String method, path, body;
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        /** The signed-in agent of the bearer token, or null. */
        public State.Agent agent;

        Request(String method, String path, String rawQuery, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }

        public JsonObject json() {
            JsonElement e = body == null || body.isEmpty() ? JsonNull.INSTANCE : new JsonParser().parse(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** A string member of the body, looked up ignoring case; null when absent. */
        public String str(String name) {
            JsonElement e = member(json(), name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public static JsonElement member(JsonObject o, String name) {
            for (Map.Entry<String, JsonElement> m : o.entrySet()) {
                if (m.getKey().equalsIgnoreCase(name)) return m.getValue();
            }
            return null;
        }
    }

    /** An HTTP reply. */
    public static class Reply {
        public final int code;
        public final String contentType;
        public final byte[] body;

        public Reply(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }

        /** 200 with the wrapper {result, success: true, errorMessage: null}. */
        public static Reply ok(Object result) {
            return wrapper(result, true, null);
        }

        /** 200 with the wrapper {result, success, errorMessage}. */
        public static Reply wrapper(Object result, boolean success, String errorMessage) {
            JsonObject o = new JsonObject();
            o.add("result", GSON.toJsonTree(result));
            o.addProperty("success", success);
            o.addProperty("errorMessage", errorMessage);
            return json(200, o);
        }

        /** An error status with the body {errorMessage}. */
        public static Reply error(int code, String errorMessage) {
            JsonObject o = new JsonObject();
            o.addProperty("errorMessage", errorMessage);
            return json(code, o);
        }

        public static Reply json(int code, JsonElement body) {
            return new Reply(code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply file(String contentType, byte[] bytes) {
            return new Reply(200, contentType, bytes);
        }
    }

    public interface Route {
        Reply handle(Request request) throws Exception;
    }

    /** All mutable data; reset() starts over from the seed. Routes read it as server.state on every call. */
    public volatile State state = new State();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private HttpServer http;

    public SalesServer() {
        AccountRoutes.register(this);
        CatalogueRoutes.register(this);
        CustomerRoutes.register(this);
        DepositRoutes.register(this);
        AccountScreensRoutes.register(this);
        BillRoutes.register(this);
        WalletRoutes.register(this);
        RechargeRoutes.register(this);
        ReferralRoutes.register(this);
        ReportRoutes.register(this);
        DashboardRoutes.register(this);
        SalesRoutes.register(this);
    }

    /** Adds a route for "METHOD path" (the path as ApiInterface writes it, compared ignoring case). */
    public void route(String method, String path, Route route) {
        routes.put(method + " " + path.toLowerCase(), route);
    }

    /** Adds a route that needs no signed-in agent. */
    public void openRoute(String method, String path, Route route) {
        route(method, path, route);
        open.put(method + " " + path.toLowerCase(), true);
    }

    public void reset() {
        state = new State();
    }

    public SalesServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(), read(exchange.getRequestBody()));
            exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
            String key = request.method + " " + path.toLowerCase();
            Route route = routes.get(key);
            if (route == null) {
                reply = Reply.error(404, "No such endpoint: " + key);
            } else {
                State current = state;
                synchronized (current) {
                    request.agent = current.agentForToken(request.headers.get("authorization"));
                    if (request.agent == null && !open.containsKey(key)) {
                        reply = Reply.error(401, "Not signed in");
                    } else {
                        reply = route.handle(request);
                    }
                }
            }
        } catch (Exception e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
