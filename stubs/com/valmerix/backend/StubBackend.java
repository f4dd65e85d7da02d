package com.valmerix.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend: a small HTTP server on 127.0.0.1 for tests and the start command.
 * It keeps its accounts and data in memory and answers only the endpoints the app's API declares.
 * Each endpoint takes the form fields the app posts and answers with a JSON body.
 */
public final class StubBackend {

    /** One endpoint: takes the posted form fields, returns the answer. */
    public interface Endpoint {
        Reply handle(Map<String, String> form);
    }

    /** An HTTP status and the object that is sent as its JSON body. */
    public static final class Reply {
        public final int status;
        public final Object body;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        public static Reply ok(Object body) {
            return new Reply(200, body);
        }

        public static Reply error(int status, String message) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("status", status);
            error.put("message", message);
            return new Reply(status, error);
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    /** Every request received, oldest first: its path and its form fields. */
    public final List<Map.Entry<String, Map<String, String>>> requests =
            Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    /** Each issue's endpoints register themselves here, one line each. */
    public StubBackend() {
        ContentEndpoints content = ContentEndpoints.register(this);
        WorkerEndpoints.register(this);
        AiEndpoints.register(this, content);
        PaymentEndpoints.register(this, AccountEndpoints.register(this));
    }

    /** Adds or replaces the endpoint at {@code path} (no leading slash). */
    public void register(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Starts on a free port of 127.0.0.1 and points the app's API client at it. */
    public StubBackend start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        System.setProperty("valmerix.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The form fields of the requests made to {@code path}, oldest first. */
    public List<Map<String, String>> requestsTo(String path) {
        List<Map<String, String>> found = new ArrayList<>();
        synchronized (requests) {
            for (Map.Entry<String, Map<String, String>> request : requests) {
                if (request.getKey().equals(path)) {
                    found.add(request.getValue());
                }
            }
        }
        return found;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            form.putAll(parseForm(query));
        }
        requests.add(new java.util.AbstractMap.SimpleEntry<>(path, form));
        Endpoint endpoint = endpoints.get(path);
        Reply reply = endpoint == null ? Reply.error(404, "No endpoint " + path) : endpoint.handle(form);
        byte[] body = gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply.status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        in.transferTo(buffer);
        return buffer.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String encoded) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }
}
