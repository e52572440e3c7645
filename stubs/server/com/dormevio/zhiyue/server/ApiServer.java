// Stand-in for the app's backend, which is not available here: one JDK HttpServer on 127.0.0.1
// whose state lives in memory, loaded from a seed JSON file. Each endpoint does its real work on
// that state. Replies are {"code":0,"message":"…", …data}; a refusal has a non-zero code.
package com.dormevio.zhiyue.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {

    /** One API path's work on the state. */
    public interface Endpoint {
        JSONObject handle(Request request) throws Exception;
    }

    /** A call's form and the signed-in user's id (null when none). */
    public static class Request {
        final Map<String, String> form = new HashMap<>();
        public final String userId;

        Request(String body, String userId) throws IOException {
            this.userId = userId;
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }

        public String param(String name) {
            return form.get(name);
        }

        public int intParam(String name) {
            String value = form.get(name);
            return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
        }
    }

    public final JSONObject state;
    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    /** Starts on a free port with the state read from the seed file. */
    public static ApiServer start(String seedFile) throws Exception {
        ApiServer server = new ApiServer(new JSONObject(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8)));
        OrderEndpoints.register(server);
        StatEndpoints.register(server);
        SpEndpoints.register(server);
        AddressEndpoints.register(server);
        SignInEndpoints.register(server);
        BindPhoneEndpoints.register(server);
        CommentEndpoints.register(server);
        MessageEndpoints.register(server);
        ProductEndpoints.register(server);
        server.http.start();
        return server;
    }

    private ApiServer(JSONObject state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        JSONObject reply;
        try {
            Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath().substring(1));
            if (endpoint == null) {
                reply = fail("unknown path " + exchange.getRequestURI().getPath());
            } else {
                Request request = new Request(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
                        exchange.getRequestHeaders().getFirst("User-Id"));
                synchronized (this) {
                    reply = endpoint.handle(request);
                }
            }
        } catch (Exception e) {
            reply = fail(String.valueOf(e));
        }
        send(exchange, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The element of the state's array whose field has the value, or null. */
    public JSONObject find(String array, String field, String value) throws JSONException {
        JSONArray items = state.optJSONArray(array);
        for (int i = 0; items != null && i < items.length(); i++) {
            if (items.getJSONObject(i).optString(field).equals(value)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    public static JSONObject ok() throws JSONException {
        return new JSONObject().put("code", 0).put("message", "");
    }

    public static JSONObject fail(String message) {
        try {
            return new JSONObject().put("code", 1).put("message", message);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Serves the files under stubs/server that the paths under the prefix name (images and other files); 404 for one not there. */
    public void onFiles(String prefix, String contentType) {
        http.createContext("/" + prefix, exchange -> {
            Path file = Paths.get("stubs/server", exchange.getRequestURI().getPath());
            if (!Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            send(exchange, contentType, Files.readAllBytes(file));
        });
    }
}
