/*
 * Stand-in for the app's backend servers, which can't be had: one HTTP server on loopback for
 * the Retrofit Api (MiApi, StatApi), the GraphQL client, the horoscope client (DefaultPlayClient)
 * and the mall's requests. It keeps what the app sends as JSON records keyed by path and answers
 * from what it kept, in the shape the app's own Api interface declares for the call (a model, a
 * list of models or a map); failures answer the ApiResult body {code, error}. The few rules with
 * domain meaning (sign-in, chat, friends, wallet, gifts, orders) are in Rules. Nothing bought is
 * granted: orders stay unpaid.
 */
package com.elvavik.backend;

import com.daltavia.utils.AESUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public final class Backend {

    /** Each base-URL setting (a system property) the app reads, and its path on this server. */
    static final String[][] SETTINGS = {
            {"mi.api.url", "/v1/"}, {"stat.api.url", "/"}, {"graphql.url", "/v3/graphiql"},
            {"play.api.url", "/play"}, {"play.app.url", "/play"}, {"store.api.url", "/store/v2"}};

    /** Query keys that page or identify the caller rather than filter a list. */
    private static final Set<String> NOT_FILTERS = new HashSet<>(Arrays.asList(
            "page", "per", "per_page", "count", "timestamp", "token", "user_id", "api_key", "sign",
            "device_id", "data_info", "agora_sdk"));
    /** `<name>_id` keys that point at a member (replied_id's as replied_member); any other `<name>_id` points into `<name>s`. */
    private static final Set<String> PEOPLE = new HashSet<>(Arrays.asList(
            "member", "target", "caller", "receiver", "user", "follower", "female", "male", "replied"));

    private static final Gson GSON = new Gson();

    final Map<String, LinkedHashMap<String, JsonObject>> data = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Routes routes = new Routes("com.elvavik.network.Api");
    private final Rules rules = new Rules(this);
    private HttpServer server;
    private int lastId;

    public synchronized Backend start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        server.stop(0);
    }

    /** The server's root, e.g. http://127.0.0.1:40123 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points every base-URL setting of the app at this server. */
    public void setAppUrls() {
        for (String[] setting : SETTINGS) System.setProperty(setting[0], url() + setting[1]);
    }

    /** Keeps a record in a collection (e.g. "members", "gifts") as the app's own calls do. */
    public synchronized JsonObject keep(String collection, JsonObject record) {
        String id = record.has("id") ? record.get("id").getAsString() : String.valueOf(lastId + 1);
        lastId = Math.max(lastId, num(id));
        if (collection.equals("members") && id.matches("\\d+")) id = AESUtil.encrypt(id, AESUtil.KeyIv.MEMBER); // a member's id: its uid, as the app reads it
        record.add("id", id.matches("\\d+") ? new JsonPrimitive(num(id)) : new JsonPrimitive(id));
        if (!record.has("created_at")) record.addProperty("created_at", collection.startsWith("store/") ? mallNow() : now());
        data.computeIfAbsent(collection, k -> new LinkedHashMap<>()).put(id, record);
        if (collection.equals("members")) rules.profile(record);
        return record;
    }

    /** The records kept in a collection, newest first (copies). */
    public synchronized List<JsonObject> records(String collection) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject record : all(collection)) copies.add(record.deepCopy());
        return copies;
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend().start();
        System.out.println("Backend stand-in on " + backend.url());
        for (String[] setting : SETTINGS) System.out.println("  -D" + setting[0] + "=" + backend.url() + setting[1]);
    }

    // ---- the exchange ----

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req(exchange);
            String file = r.seg(1).split("@")[0]; // a size asked after "@" (CommonUtils.resizeUrl) gets the file as kept
            if (r.segs.size() == 2 && r.segs.get(0).equals("files") && files.containsKey(file)) {
                out = files.get(file);
                type = "application/octet-stream";
            } else {
                JsonElement answer = rules.answer(r);
                // a text answer (the horoscope's smart answer) is the body itself
                out = String.valueOf(answer == null ? generic(r) : answer.isJsonPrimitive() ? answer.getAsString() : answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Failure f) {
            status = f.status;
            out = error(f.code, f.getMessage()).toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            out = error(50000, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    /** The app reads failures as ApiResult: a code and an error text. */
    static JsonObject error(int code, String text) {
        return obj("code", code, "error", text);
    }

    /** A refused request: the HTTP status and the code the app's ApiResult carries. */
    static final class Failure extends RuntimeException {
        final int status, code;

        Failure(int status, int code, String text) {
            super(text);
            this.status = status;
            this.code = code;
        }
    }

    /** One request: its verb, its path as resource names (no version, no ".json") and all its parameters. */
    final class Req {
        final String verb;
        final List<String> segs;
        final String path;
        final JsonObject params = new JsonObject();
        final String token;
        final JsonObject me;
        /** Whether the client names its caller by Authorization, as MiApi does (empty when signed out). */
        final boolean authorizing;
        /** Where the request comes from: the caller's address, its host's name and the device it names (device_id). */
        final String ip, host, device;
        /** The request's headers, and the answer's (a list's X-Total-Pages). */
        final Headers headers, answerHeaders;

        Req(HttpExchange exchange) throws IOException {
            verb = exchange.getRequestMethod();
            segs = segments(exchange.getRequestURI().getRawPath());
            path = String.join("/", segs);
            form(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (contentType.startsWith("multipart/")) {
                multipart(body, contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (contentType.contains("urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8));
            } else if (body.length > 0 && body[0] == '{') {
                JsonObject json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                for (String key : json.keySet()) params.add(key, json.get(key));
            }
            // MiApi sends the token as Authorization (empty when signed out), the horoscope client as token
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String header = exchange.getRequestHeaders().getFirst("token");
            token = auth != null && !auth.isEmpty() ? auth : header != null ? header : str(params, "token");
            me = member(token);
            authorizing = auth != null;
            ip = exchange.getRemoteAddress().getAddress().getHostAddress();
            host = exchange.getRemoteAddress().getHostName();
            device = exchange.getRequestHeaders().getFirst("device_id");
            headers = exchange.getRequestHeaders();
            answerHeaders = exchange.getResponseHeaders();
        }

        /** Whether this is the given verb on the given path, where "*" stands for any one name. */
        boolean is(String verb, String pattern) {
            return this.verb.equals(verb) && path.matches(pattern.replace("*", "[^/]+"));
        }

        String seg(int i) {
            return i >= 0 && i < segs.size() ? segs.get(i) : "";
        }

        String param(String key) {
            return str(params, key);
        }

        /** The signed-in member; refused with 401 when the request carries no known token. */
        JsonObject me() {
            if (me == null) throw new Failure(401, 40101, "请先登录");
            return me;
        }

        private void form(String query) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                put(params, key, value(eq < 0 ? "" : decode(pair.substring(eq + 1))));
            }
        }

        /** Text parts become parameters; a file part is kept and its parameter is the file's URL. */
        private void multipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                JsonElement value;
                if (head.contains("filename=")) {
                    String id = String.valueOf(++lastId);
                    files.put(id, bytes);
                    value = new JsonPrimitive(url() + "/files/" + id);
                } else {
                    value = value(new String(bytes, StandardCharsets.UTF_8));
                }
                put(params, name.group(1), value);
            }
        }
    }

    // ---- the generic rules ----

    /**
     * Answers a request from the records kept at its path. A last name that is a record's id
     * addresses that record: GET answers it, POST/PUT merge the parameters into it, its own key
     * unwrapped (a member's only by itself), DELETE drops it (only by its maker). Otherwise the path names a collection: where the app reads a list it gets the records
     * (filtered by the parameters that name their fields, newest first, paged); a GET for one
     * model answers the newest matching record; POST keeps the parameters as a new record, unless
     * the app reads the parent record back (an action on it such as leave), which then takes
     * them, or the collection's own model (video_calls/call), which is then kept there; PUT
     * merges into the newest record; DELETE drops the matching records the caller kept. A list
     * kept nowhere reads the collection it is named under (moments/list). The caller's own
     * member_id filters nothing. A write from the Mi API that names no member needs its caller
     * (401 without one). A record's view counts what is kept under it (like_count).
     */
    JsonElement generic(Req r) {
        Route route = routes.find(r.verb, r.segs);
        String last = r.seg(r.segs.size() - 1);
        String parent = r.segs.size() > 1 ? String.join("/", r.segs.subList(0, r.segs.size() - 1)) : "";
        boolean list = route != null ? route.shape == Shape.LIST : r.verb.equals("GET") && !isId(last);
        JsonObject params = r.params.deepCopy(), changes = r.params.deepCopy();
        if (r.authorizing && !r.verb.equals("GET") && !r.params.has("member_id")) r.me(); // a write by no one: 401, and MiAuthenticator signs in again
        if (r.me != null && str(r.me, "id").equals(str(params, "member_id"))) params.remove("member_id"); // names the caller
        for (String own : new String[]{"id", "token", "member_id"}) changes.remove(own); // a record's own, and its maker's
        if (isId(last) && !list) {
            JsonObject record = find(parent, last);
            if (record == null) throw new Failure(404, 40404, "找不到资源");
            if (parent.equals("members") && !r.verb.equals("GET") && !last.equals(str(r.me(), "id")) && !rules.guestOf(r.me, last)) throw new Failure(403, 40301, "无权操作");
            if (r.verb.equals("DELETE") && record.has("member_id") && !str(r.me(), "id").equals(str(record, "member_id"))) {
                throw new Failure(403, 40301, "无权操作");
            }
            if (r.verb.equals("DELETE")) data.get(parent).remove(last);
            else if (!r.verb.equals("GET")) merge(record, unwrap(parent, changes));
            if (parent.equals("members") && !r.verb.equals("GET")) rules.profile(record);
            return view(parent, record, r.me);
        }
        String coll = r.path;
        if (list || route != null && route.shape == Shape.MAP) {
            if (!data.containsKey(coll) && data.containsKey(parent)) coll = parent; // moments/list reads moments
            if (list) return page(r, coll, filter(coll, params));
            JsonObject map = new JsonObject();
            for (JsonObject record : filter(coll, params)) map.add(str(record, "id"), view(coll, record, r.me));
            return map;
        }
        String owner = r.segs.size() > 2 ? r.seg(r.segs.size() - 2) : "";
        String ownerColl = isId(owner) ? String.join("/", r.segs.subList(0, r.segs.size() - 2)) : "";
        JsonObject record = find(ownerColl, owner);
        if (isId(owner) && record == null) throw new Failure(404, 40404, "找不到资源");
        if (record != null && route != null && routes.answers(route.segs.subList(0, route.segs.size() - 1), route.model)) {
            return view(ownerColl, r.verb.equals("GET") ? record : merge(record, changes), r.me); // video_rooms/{id}/leave
        }
        switch (r.verb) {
            case "GET": {
                List<JsonObject> found = filter(coll, params);
                if (found.isEmpty()) throw new Failure(404, 40404, "找不到资源");
                return view(coll, found.get(0), r.me);
            }
            case "DELETE": // drops what the caller kept there
                for (JsonObject kept : filter(coll, params)) {
                    if (str(r.me(), "id").equals(str(kept, "member_id"))) data.get(coll).remove(str(kept, "id"));
                }
                return new JsonObject();
            case "PUT":
                if (record == null) {
                    List<JsonObject> found = filter(coll, new JsonObject());
                    return view(coll, found.isEmpty() ? create(coll, r.params, r.me) : merge(found.get(0), changes), r.me);
                }
            default: // POST, or PUT on an action of a record
                if (record != null) {
                    JsonObject made = r.params.deepCopy();
                    made.addProperty(ownerColl.endsWith("members") ? "target_id" : singular(ownerColl) + "_id", owner);
                    return view(coll, create(coll, made, r.me), r.me);
                }
                List<String> own = new ArrayList<>(r.segs.subList(0, r.segs.size() - 1));
                own.add("{}");
                if (route != null && routes.answers(own, route.model)) coll = parent; // video_calls/call keeps a video call
                return view(coll, create(coll, r.params, r.me), r.me);
        }
    }

    /** Keeps the parameters as a new record; the caller is its member, the resource's own key is unwrapped (team[name]). */
    JsonObject create(String coll, JsonObject params, JsonObject me) {
        JsonObject record = unwrap(coll, params.deepCopy());
        record.remove("id");
        record.remove("token");
        if (!record.has("member_id") && me != null) record.add("member_id", me.get("id"));
        return keep(coll, record);
    }

    /** The resource's own key unwrapped: team[name] is the team's name, member[birthday] the member's birthday. */
    static JsonObject unwrap(String coll, JsonObject params) {
        if (params.get(singular(coll)) instanceof JsonObject) merge(params, params.remove(singular(coll)).getAsJsonObject());
        return params;
    }

    static JsonObject merge(JsonObject record, JsonObject params) {
        for (String key : params.keySet()) {
            JsonElement value = params.get(key);
            if (value.isJsonObject() && record.get(key) instanceof JsonObject) merge(record.getAsJsonObject(key), value.getAsJsonObject());
            else record.add(key, value.deepCopy());
        }
        record.addProperty("updated_at", String.valueOf(str(record, "created_at")).endsWith("+08:00") ? mallNow() : now()); // in the form of its making
        return record;
    }

    JsonObject find(String coll, String id) {
        Map<String, JsonObject> records = data.get(coll);
        return records == null || id == null ? null : records.get(id);
    }

    /** The records of a collection, newest first. */
    List<JsonObject> all(String coll) {
        List<JsonObject> records = new ArrayList<>(data.getOrDefault(coll, new LinkedHashMap<>()).values());
        Collections.reverse(records);
        return records;
    }

    /**
     * The records whose fields equal the parameters that name a field some record has. last_id,
     * or the collection's own id key (moment_id for moments), is a cursor: older records only.
     */
    List<JsonObject> filter(String coll, JsonObject params) {
        List<JsonObject> records = all(coll);
        String cursor = singular(coll) + "_id";
        for (String key : params.keySet()) {
            JsonElement value = params.get(key);
            if (NOT_FILTERS.contains(key) || !value.isJsonPrimitive() || value.getAsString().isEmpty()) continue;
            if (key.equals("last_id") || key.equals(cursor) && records.stream().noneMatch(x -> x.has(key))) {
                int before = num(value.getAsString());
                if (before > 0) records.removeIf(x -> num(str(x, "id")) >= before);
            } else if (records.stream().anyMatch(x -> x.has(key))) {
                records.removeIf(x -> !value.getAsString().equals(str(x, key)));
            }
        }
        return records;
    }

    /** One page of records as the app reads them. */
    JsonArray page(String coll, JsonObject params, List<JsonObject> records, JsonObject me) {
        JsonArray out = new JsonArray();
        for (JsonObject record : slice(records, params)) out.add(view(coll, record, me));
        return out;
    }

    /** One page of the records asked, the number of pages answered as X-Total-Pages (the mall's lists read it). */
    JsonArray page(Req r, String coll, List<JsonObject> records) {
        r.answerHeaders.set("X-Total-Pages", String.valueOf((records.size() + size(r.params) - 1) / size(r.params)));
        return page(coll, r.params, records, r.me);
    }

    /** page is 1-based, per, per_page or count its size (20). */
    static <T> List<T> slice(List<T> items, JsonObject params) {
        int size = size(params);
        int from = Math.min(items.size(), Math.max(0, num(str(params, "page")) - 1) * size);
        return items.subList(from, Math.min(items.size(), from + size));
    }

    private static int size(JsonObject params) {
        for (String key : new String[]{"per", "per_page", "count"}) if (num(str(params, key)) > 0) return num(str(params, key));
        return 20;
    }

    /**
     * A record as the app reads it: each `<name>_id` also brings the record it points at as
     * `<name>`, and the record's own id is also under its model's key (moment_id for a moment).
     * A moment and a comment (as moment_comments) also carry what Rules adds to them.
     */
    JsonObject view(String coll, JsonObject record, JsonObject me) {
        if (coll.equals("members")) return rules.member(record, me);
        if (coll.equals("chats")) return rules.chat(record, me);
        JsonObject v = record.deepCopy();
        for (String key : record.keySet()) {
            if (!key.endsWith("_id") || !record.get(key).isJsonPrimitive()) continue;
            String name = key.substring(0, key.length() - 3);
            if (v.has(name)) continue;
            JsonObject ref = find(PEOPLE.contains(name) ? "members" : name + "s", str(record, key));
            if (ref != null) v.add(name.equals("replied") ? "replied_member" : name, PEOPLE.contains(name) ? rules.member(ref, me) : ref.deepCopy());
        }
        String own = singular(coll) + "_id";
        if (!v.has(own)) v.add(own, record.get("id"));
        String prefix = coll + "/" + str(record, "id") + "/";
        for (String key : data.keySet()) {
            if (!key.startsWith(prefix) || key.indexOf('/', prefix.length()) >= 0) continue;
            String sub = key.substring(prefix.length()); // like → like_count, is_like
            v.addProperty(sub + "_count", data.get(key).size());
            if (me != null) v.addProperty("is_" + sub, data.get(key).values().stream().anyMatch(x -> str(me, "id").equals(str(x, "member_id"))));
        }
        if (coll.equals("moments")) rules.moment(record, v);
        if (coll.equals("moment_comments")) rules.comment(record, v, me);
        return v;
    }

    /** The member holding this token, if any. */
    JsonObject member(String token) {
        if (token == null || token.isEmpty()) return null;
        for (JsonObject m : all("members")) if (token.equals(str(m, "token"))) return m;
        return null;
    }

    // ---- small helpers ----

    /** Resource names of a path: version names (v1, v2) and ".json" carry none. */
    static List<String> segments(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("\\?")[0].split("/")) {
            if (s.isEmpty() || s.matches("v\\d+")) continue;
            out.add(decode(s.endsWith(".json") ? s.substring(0, s.length() - 5) : s));
        }
        return out;
    }

    /** moment_comments → moment_comment */
    static String singular(String coll) {
        String last = coll.substring(coll.lastIndexOf('/') + 1);
        return last.endsWith("s") ? last.substring(0, last.length() - 1) : last;
    }

    /** A record's id, or a member's (its uid AES-encrypted as 32 hex digits). */
    static boolean isId(String seg) {
        return seg.matches("\\d+|[0-9a-f]{32}");
    }

    static int num(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** An object of key, value pairs. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        return o;
    }

    static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    /** The mall's server writes its times in China's time, with its offset: 2026-12-17T15:23:43+08:00. */
    static String mallNow() {
        return OffsetDateTime.now(ZoneOffset.ofHours(8)).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"));
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static JsonElement value(String s) {
        return s.equals("true") || s.equals("false") ? new JsonPrimitive(Boolean.valueOf(s)) : new JsonPrimitive(s);
    }

    /** Rails-style names: a[b] nests an object, a[] appends to an array. */
    static void put(JsonObject root, String key, JsonElement value) {
        List<String> names = new ArrayList<>();
        int open = key.indexOf('[');
        names.add(open < 0 ? key : key.substring(0, open));
        Matcher m = Pattern.compile("\\[([^\\]]*)\\]").matcher(key);
        while (open >= 0 && m.find()) names.add(m.group(1));
        JsonObject node = root;
        for (int i = 0; i < names.size() - 1; i++) {
            String name = names.get(i);
            if (names.get(i + 1).isEmpty()) {
                if (!(node.get(name) instanceof JsonArray)) node.add(name, new JsonArray());
                node.getAsJsonArray(name).add(value);
                return;
            }
            if (!(node.get(name) instanceof JsonObject)) node.add(name, new JsonObject());
            node = node.getAsJsonObject(name);
        }
        node.add(names.get(names.size() - 1), value);
    }

    // ---- what the app reads: its Retrofit interface ----

    enum Shape { OBJECT, LIST, MAP }

    static final class Route {
        final String verb;
        final List<String> segs;
        final Shape shape;
        final Class<?> model;

        Route(String verb, String template, Type type) {
            this.verb = verb;
            segs = new ArrayList<>();
            for (String s : segments(template)) segs.add(s.startsWith("{") ? "{}" : s);
            Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
            shape = raw.isArray() || List.class.isAssignableFrom(raw) ? Shape.LIST
                    : Map.class.isAssignableFrom(raw) ? Shape.MAP : Shape.OBJECT;
            model = raw;
        }
    }

    /** The calls of the app's Retrofit interface, when it is on the class path; without it lists are told by the path. */
    static final class Routes {
        final List<Route> all = new ArrayList<>();

        Routes(String api) {
            try {
                for (Method m : Class.forName(api, false, Backend.class.getClassLoader()).getMethods()) {
                    try {
                        Type type = ((ParameterizedType) m.getGenericReturnType()).getActualTypeArguments()[0];
                        if (m.isAnnotationPresent(GET.class)) all.add(new Route("GET", m.getAnnotation(GET.class).value(), type));
                        if (m.isAnnotationPresent(POST.class)) all.add(new Route("POST", m.getAnnotation(POST.class).value(), type));
                        if (m.isAnnotationPresent(PUT.class)) all.add(new Route("PUT", m.getAnnotation(PUT.class).value(), type));
                        if (m.isAnnotationPresent(DELETE.class)) all.add(new Route("DELETE", m.getAnnotation(DELETE.class).value(), type));
                    } catch (RuntimeException | LinkageError e) {
                        // a call whose model can't be loaded is answered by the path alone
                    }
                }
            } catch (ClassNotFoundException | LinkageError e) {
                // running alone
            }
        }

        /** The call with this verb and path; literal names win over {id} places. */
        Route find(String verb, List<String> segs) {
            Route best = null;
            int bestScore = -1;
            for (Route route : all) {
                if (!route.verb.equals(verb) || route.segs.size() != segs.size()) continue;
                int score = 0;
                for (int i = 0; i < segs.size() && score >= 0; i++) {
                    String t = route.segs.get(i);
                    score = t.equals("{}") ? score : t.equals(segs.get(i)) ? score + 1 : -1;
                }
                if (score > bestScore) {
                    best = route;
                    bestScore = score;
                }
            }
            return best;
        }

        /** Whether the app reads this model from these names (video_rooms/{} answers a VideoRoom). */
        boolean answers(List<String> segs, Class<?> model) {
            for (Route route : all) if (route.segs.equals(segs) && route.model == model) return true;
            return false;
        }
    }
}
