/*
 * Stand-in for the app's own backend server, which can't be had here: a small HTTP server
 * (JDK com.sun.net.httpserver + Gson) on 127.0.0.1 that serves the paths of the app's api/
 * interfaces as POST with a JSON body (multipart for uploads) and answers the HttpResult envelope
 * {"code":200,"msg":"ok","data":...}; failures answer code 400 with a message. Its state lives in
 * memory, seeded from stubs/server/data.json; each area's endpoints are registered by a class of
 * this package (Account, ...). It also serves images (GET /static/..., /upload/...) and LeanCloud's
 * object read (GET /1.1/classes/<Class>/<objectId>) from the same data (table leancloud_<Class>).
 * Run: main(port) — README's start command and the tests start it.
 */
package com.dratenia.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    public static final int PORT = 8765;
    static final Gson GSON = new Gson();

    /** An endpoint: reads the request, returns the envelope's data (or null), or throws Fail. */
    interface Handler {
        Object handle(Req req);
    }

    /** A refusal: answered with this code (400 unless given; 401 means not logged in) and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(String msg) {
            this(400, msg);
        }

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final Map<String, Handler> ROUTES = new HashMap<>();
    static final Map<String, byte[]> UPLOADS = new HashMap<>();
    static Db db;
    private static HttpServer server;

    /** The live data (tables by name), for tests to arrange or check the stand-in's state. */
    public static JsonObject data() {
        return db.root;
    }

    static void route(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
    }

    /** Starts the server once per process with fresh data; later calls only reset the data. */
    public static synchronized void start(int port) throws IOException {
        db = new Db(JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject());
        UPLOADS.clear();
        Account.CHECKED.clear();
        listen(port);
    }

    /** Answers again on that port (after stop), with the data as it is. */
    public static synchronized void listen(int port) throws IOException {
        if (server != null) {
            return;
        }
        Account.register();
        Content.register();
        Home.register();
        Feed.register();
        Booking.register();
        Orders.register();
        Me.register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::serve);
        server.start();
        System.out.println("stub server on http://127.0.0.1:" + port + "/");
    }

    /** Stops answering, as for a device that has lost its network. */
    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            if (ex.getRequestMethod().equals("GET")) {
                serveGet(ex, path);
                return;
            }
            Handler handler = ROUTES.get(path);
            if (handler == null) {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = new Req(ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
            JsonObject result = new JsonObject();
            synchronized (StubServer.class) {
                try {
                    Object data = handler.handle(req);
                    result.addProperty("code", 200);
                    result.addProperty("msg", "ok");
                    result.add("data", GSON.toJsonTree(data));
                } catch (Fail f) {
                    result.addProperty("code", f.code);
                    result.addProperty("msg", f.getMessage());
                }
            }
            send(ex, 200, "application/json; charset=utf-8", result.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Images from stubs/server/static and uploads; LeanCloud's object read. */
    private static void serveGet(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("1.1/classes/")) {
            String[] parts = path.split("/");
            JsonObject object = db.find(db.table("leancloud_" + parts[2]), "objectId", parts[3]);
            if (object == null) {
                send(ex, 404, "application/json", "{\"code\":101,\"error\":\"Object not found.\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json", object.toString().getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        if (path.equals("live")) { send(ex, 200, "text/html; charset=utf-8", Orders.livePage(ex.getRequestURI().getQuery())); return; }
        if (path.startsWith("weather/")) {
            send(ex, 200, "text/html; charset=utf-8", Home.weather(path.substring(8)));
            return;
        }
        byte[] bytes = UPLOADS.get(path);
        if (bytes == null && path.startsWith("static/") && !path.contains("..")
                && Files.isRegularFile(Paths.get("stubs/server", path))) {
            bytes = Files.readAllBytes(Paths.get("stubs/server", path));
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, path.endsWith(".mp4") ? "video/mp4" : "image/png", bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item);
        }
        return array;
    }
}
