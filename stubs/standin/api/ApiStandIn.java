// Stand-in for the app's server (the /api-v6 calls of app.data.remote.ApiService), which cannot be
// had here. It runs on this machine (loopback) and answers from each request and the data it is
// given; the setting api.base.url (a system property, read by app.holder.HourlyItemBinding) points
// the app at it. Every answer has the server's envelope {"code": 0, "data": ...}.
//  - ".../send" keeps the rows of the request's "list"; ".../fetch" pages them back as
//    {"objects": [...], "next_page_no": n}, newest first, keeping only rows not older than the
//    request's "start_time" and 50 rows a page ("page_no" from 1).
//  - Any other call answers with the data given for its path: rows of each list in it are kept
//    when their fields equal the request's fields of the same name (a "news_id" or a
//    "category_id", say); a "token" in the request is the index of the first row to send, and the
//    answer's "token" is where the next page starts (the list's end after its last page; a page
//    asked for from there is empty and names no next page).
//  - "/shell/dinit" (the ad config call; no body) answers in the config's own envelope
//    {"f6ws": 0, "vsn1": ...} with the data given for its path, and is kept in received.
//  - A path with no data given answers {"code": 0, "data": {"result": "success"}}.
//  - A file PUT to a path (an upload to the address a ".../genToken" answer names) is kept there,
//    and a GET of that path gives it back.
package standin.api;

import com.google.gson.Gson;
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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ApiStandIn {
    private static final int PAGE_SIZE = 50;
    private static final int LIST_PAGE_SIZE = 10;

    private final JsonObject data;
    private final Map<String, List<JsonObject>> synced = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer server;
    /** The paths of the calls received, in order. */
    public final List<String> received = new ArrayList<>();

    /** [data]: for a path such as "/api-v6/newsHub/hotNews/search", the data its answers come from. */
    public ApiStandIn(JsonObject data) {
        this.data = data;
    }

    /** Starts on a free loopback port and returns the base URL to give as api.base.url. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (method.equals("PUT") || method.equals("GET")) {
            byte[] sent = exchange.getRequestBody().readAllBytes();
            byte[] kept;
            synchronized (this) {
                if (method.equals("PUT")) files.put(path, sent);
                kept = method.equals("PUT") ? new byte[0] : files.get(path);
            }
            exchange.sendResponseHeaders(kept == null ? 404 : 200, kept == null || kept.length == 0 ? -1 : kept.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (kept != null) out.write(kept);
            }
            return;
        }
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement parsed = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        JsonObject request = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        JsonObject answer = new JsonObject();
        boolean dinit = path.equals("/shell/dinit");
        synchronized (this) {
            received.add(path);
            answer.addProperty(dinit ? "f6ws" : "code", 0);
            answer.add(dinit ? "vsn1" : "data", dinit ? data.get(path) : answer(path, request));
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    synchronized JsonElement answer(String path, JsonObject request) {
        int slash = path.lastIndexOf('/');
        String resource = path.substring(0, slash);
        String verb = path.substring(slash + 1);
        if (verb.equals("send") && request.has("list") && request.get("list").isJsonArray()) {
            List<JsonObject> rows = synced.computeIfAbsent(resource, key -> new ArrayList<>());
            for (JsonElement row : request.getAsJsonArray("list")) {
                if (row.isJsonObject()) rows.add(0, row.getAsJsonObject());
            }
            return result();
        }
        if (verb.equals("fetch")) return page(synced.getOrDefault(resource, new ArrayList<>()), request);
        JsonElement given = data.get(path);
        if (given == null || !given.isJsonObject()) return given == null ? result() : given;
        return select(given.getAsJsonObject(), request);
    }

    private static JsonObject result() {
        JsonObject result = new JsonObject();
        result.addProperty("result", "success");
        return result;
    }

    private static JsonObject page(List<JsonObject> rows, JsonObject request) {
        long since = request.has("start_time") ? request.get("start_time").getAsLong() : 0L;
        int pageNo = request.has("page_no") ? Math.max(1, request.get("page_no").getAsInt()) : 1;
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject row : rows) {
            long time = row.has("create_time") ? row.get("create_time").getAsLong()
                    : row.has("createTime") ? row.get("createTime").getAsLong() : Long.MAX_VALUE;
            if (time >= since) kept.add(row);
        }
        JsonArray objects = new JsonArray();
        int from = (pageNo - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(kept.size(), from + PAGE_SIZE); i++) objects.add(kept.get(i));
        JsonObject page = new JsonObject();
        page.add("objects", objects);
        if (from + PAGE_SIZE < kept.size()) page.addProperty("next_page_no", pageNo + 1);
        return page;
    }

    /** The given data with each list narrowed to the rows the request names, one page of it. */
    private static JsonObject select(JsonObject given, JsonObject request) {
        JsonObject out = given.deepCopy();
        int start = 0;
        if (request.has("token")) {
            try {
                start = Integer.parseInt(request.get("token").getAsString());
            } catch (RuntimeException notIndex) {
                start = 0;
            }
        }
        for (Map.Entry<String, JsonElement> field : given.entrySet()) {
            if (!field.getValue().isJsonArray()) continue;
            List<JsonElement> kept = new ArrayList<>();
            for (JsonElement row : field.getValue().getAsJsonArray()) {
                if (matches(row, request)) kept.add(row);
            }
            JsonArray pageRows = new JsonArray();
            for (int i = start; i < Math.min(kept.size(), start + LIST_PAGE_SIZE); i++) pageRows.add(kept.get(i));
            out.add(field.getKey(), pageRows);
            if (given.has("token") && start < kept.size()) out.addProperty("token", String.valueOf(Math.min(kept.size(), start + LIST_PAGE_SIZE)));
            else if (given.has("token")) out.remove("token");
        }
        return out;
    }

    private static boolean matches(JsonElement row, JsonObject request) {
        if (!row.isJsonObject()) return true;
        JsonObject object = row.getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : request.entrySet()) {
            String key = field.getKey();
            if (key.equals("token") || !object.has(key) || !field.getValue().isJsonPrimitive()) continue;
            if (!object.get(key).equals(field.getValue())) return false;
        }
        return true;
    }
}
