/*
 * Stand-in for the game's own server, which can't be had here. A small HTTP server on this machine
 * that answers every call the app makes from the state it keeps in memory (users and tokens, coins
 * and bills, and what each part of the game adds). Requests are form posts; answers are JSON
 * {"code":1,"msg":"ok","data":...}, errors an HTTP 400 with {"code":..,"msg":..}.
 * Port: the setting gameserver.port (default 8686; 0 picks a free one). Run alone with
 * `java gameserver.GameServer`.
 */
package gameserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.util.concurrent.Executors;

public class GameServer {

    public interface Route {
        /** Returns the answer's data, a {@link Reply}, an {@link Html} page or a {@link Png}; throws {@link Fail}. */
        Object handle(Req req) throws Fail;
    }

    /** An error answer: HTTP 400 with the code and message. */
    public static class Fail extends Exception {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer with a code other than 1 (the app reads the code itself). */
    public static class Reply {
        final int code;
        final String msg;
        final Object data;

        public Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    public static class Png {
        final byte[] bytes;

        public Png(byte[] bytes) {
            this.bytes = bytes;
        }
    }

    public static class Html {
        final String html;

        public Html(String html) {
            this.html = html;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final State state = new State();
    public LoginRoutes login;
    private final Map<String, Route> mRoutes = new HashMap<>();
    private HttpServer mHttp;

    public GameServer() {
        LoginRoutes.register(this);
        Images.register(this);
        DollRoutes.register(this);
        HomeRoutes.register(this);
        GameRoutes.register(this);
        MallRoutes.register(this);
    }

    public void on(String path, Route route) {
        mRoutes.put(path, route);
    }

    /** The route for this exact path, else the one for its longest registered prefix ending in "/". */
    private Route route(String path) {
        Route route = mRoutes.get(path);
        for (int i = path.lastIndexOf('/'); route == null && i > 0; i = path.lastIndexOf('/', i - 1)) {
            route = mRoutes.get(path.substring(0, i + 1));
        }
        return route;
    }

    public static GameServer start(int port) throws IOException {
        GameServer server = new GameServer();
        server.mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.mHttp.createContext("/", server::serve);
        server.mHttp.setExecutor(Executors.newFixedThreadPool(4));
        server.mHttp.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        GameServer server = start(Integer.getInteger("gameserver.port", 8686));
        System.out.println("game server stand-in at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + mHttp.getAddress().getPort() + "/";
    }

    public void stop() {
        mHttp.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(read(exchange.getRequestBody())));
        int status = 200;
        String type = "application/json; charset=utf-8";
        String body;
        byte[] bytes = null;
        Route route = route(path);
        try {
            if (route == null) throw new Fail(404, "没有这个接口: " + path);
            Object result;
            synchronized (state) {
                result = route.handle(new Req(state, path, params));
            }
            if (result instanceof Png) {
                type = "image/png";
                bytes = ((Png) result).bytes;
                body = "";
            } else if (result instanceof Html) {
                type = "text/html; charset=utf-8";
                body = ((Html) result).html;
            } else if (result instanceof Reply) {
                Reply reply = (Reply) result;
                body = answer(reply.code, reply.msg, reply.data);
            } else {
                body = answer(1, "ok", result);
            }
        } catch (Fail fail) {
            status = 400;
            body = answer(fail.code, fail.getMessage(), null);
        } catch (RuntimeException e) {
            status = 500;
            body = answer(500, "服务器错误: " + e, null);
        }
        if (bytes == null) bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String answer(int code, String msg, Object data) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("code", code);
        json.put("msg", msg);
        json.put("data", data);
        return GSON.toJson(json);
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) return params;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toString(StandardCharsets.UTF_8);
    }
}
