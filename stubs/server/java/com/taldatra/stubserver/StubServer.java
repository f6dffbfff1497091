package com.taldatra.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the mall's server: a small standalone HTTP server on this machine that answers each
 * CommonApi endpoint (POST /api/NAME, form or multipart fields) from the mall's state kept in
 * memory ({@link Store}, seeded from resources/seed/*.json). Every answer is {"code","msg","data"}:
 * code 200 carries the data, any other code an error whose msg the app shows.
 * Start: see README ("Stub server").
 */
public class StubServer {
    public static final int OK = 200;
    public static final int NOT_LOGGED_IN = 401;

    /** One endpoint: reads the request, works on the store, returns the data (or throws ApiError). */
    public interface Handler {
        Object handle(Request request) throws ApiError;
    }

    /** A refused request: code and the message the app shows. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public ApiError(String msg) {
            this(400, msg);
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> routes = new HashMap<>();
    /** Uploaded files by path, as GET /PATH answers them. */
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, HttpHandler> pages = new HashMap<>();
    private final Store store;
    private HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    /** Exchanges taken and not yet answered, and when the last one was answered. */
    private final AtomicInteger inFlight = new AtomicInteger();
    private volatile long lastAnswered;

    public StubServer(Store store) {
        this.store = store;
        AccountRoutes.register(this);
        StartRoutes.register(this);
        GoodsRoutes.register(this);
        CartRoutes.register(this);
        OrderRoutes.register(this);
        AddressRoutes.register(this);
        WalletRoutes.register(this);
        MessageRoutes.register(this);
        ScanRoutes.register(this);
    }

    public Store store() {
        return store;
    }

    public void route(String name, Handler handler) {
        routes.put(name, handler);
    }

    /** Keeps an uploaded file under upload/NAME and answers its URL. */
    public String upload(String name, byte[] data) {
        synchronized (files) {
            files.put("upload/" + name, data);
        }
        return baseUrl() + "upload/" + name;
    }

    /** Web pages (not endpoints) served under /PREFIX/, e.g. a mall's chat under /im/. */
    public void page(String prefix, HttpHandler handler) {
        pages.put(prefix, handler);
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", this::serve);
        http.createContext("/upload/", this::serveFile);
        for (Map.Entry<String, HttpHandler> page : pages.entrySet()) {
            http.createContext("/" + page.getKey() + "/", page.getValue());
        }
        http.setExecutor(task -> {
            inFlight.incrementAndGet();
            pool.execute(() -> {
                try {
                    task.run();
                } finally {
                    lastAnswered = System.currentTimeMillis();
                    inFlight.decrementAndGet();
                }
            });
        });
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's CommonApi is pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /**
     * Stops once every exchange taken is answered and its client has had a moment to read the answer
     * (at most 3 s), so that no answer reaches an app after it has been let go.
     */
    public void stop() {
        long end = System.currentTimeMillis() + 3000;
        while (!quietFor(200) && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        http.stop(0);
        pool.shutdown();
    }

    /** Whether every exchange taken is answered, the last one at least that many ms ago. */
    public boolean quietFor(long millis) {
        return inFlight.get() == 0 && System.currentTimeMillis() - lastAnswered >= millis;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/".length());
        JsonObject answer = new JsonObject();
        try {
            Handler handler = routes.get(name);
            if (handler == null) {
                throw new ApiError(404, "no such endpoint: " + name);
            }
            Request request = new Request(store, exchange.getRequestHeaders().getFirst("Content-Type"),
                    exchange.getRequestHeaders().getFirst("token"), readAll(exchange.getRequestBody()));
            Object data;
            synchronized (store) {
                data = handler.handle(request);
            }
            answer.addProperty("code", OK);
            answer.addProperty("msg", data instanceof String ? (String) data : "success");
            answer.add("data", gson.toJsonTree(data));
        } catch (ApiError e) {
            answer.addProperty("code", e.code);
            answer.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            answer.addProperty("code", 500);
            answer.addProperty("msg", "server error: " + e);
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        byte[] data;
        synchronized (files) {
            data = files.get(exchange.getRequestURI().getPath().substring(1));
        }
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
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

    /** Usage: StubServer [port] (default 8765, the app's default base URL). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        StubServer server = new StubServer(Store.seeded()).start(port);
        System.out.println("stub server listening on " + server.baseUrl());
    }
}
