/*
 * Stand-in for the app's own backend servers (API, search, pay, user centre, ad and BI hosts),
 * which can't be had here. A small HTTP server on 127.0.0.1 that answers the paths the app's code
 * calls with JSON in the shape its beans parse, every answer computed from the request and the
 * data file stubs/backend-data.json (system property localbackend.data overrides the path): paging,
 * lookup by id, search by keyword, PIN, codes and orders kept in memory. The ad endpoints are a
 * plain stand-in (a VAST document with one linear ad and one image), and BI/report endpoints keep
 * what they get. The app reaches it through the one setting debug.waterfall.host = url().
 */
package localbackend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class LocalBackend {

    static final int OK = 100000, BAD_PARAM = 100001, NOT_FOUND = 100002;
    static final int SEARCH_OK = 1000, SEARCH_BAD_PARAM = 1001, SEARCH_NOT_FOUND = 1002;

    private final HttpServer server;
    private final JsonObject data;
    private final Gson gson = new Gson();
    private final Map<String, String> pins = new ConcurrentHashMap<>();
    private final Map<String, String> validCodes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private final List<String[]> reports = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger orderCount = new AtomicInteger();

    private LocalBackend(int port) throws IOException {
        String file = System.getProperty("localbackend.data", "stubs/backend-data.json");
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** The backend started last in this process (the one the app's host setting points at). */
    public static volatile LocalBackend last;

    public static LocalBackend start(int port) {
        try {
            return last = new LocalBackend(port);
        } catch (IOException e) {
            throw new IllegalStateException("local backend did not start", e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Reports, BI events and invalid-media notices received so far: {path, body}. */
    public List<String[]> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    /** The verification code last sent to an account (stands in for the e-mail). */
    public String validCode(String account) {
        return validCodes.get(account);
    }

    public static void main(String[] args) {
        LocalBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.url());
    }

    // ---------------------------------------------------------------- dispatch

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] raw = readAll(ex);
            String body = new String(raw, StandardCharsets.UTF_8);
            JsonObject p = params(ex.getRequestURI().getRawQuery(), body);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
            reply = route(ex.getRequestMethod(), normalize(ex.getRequestURI().getPath()), p, body, base);
        } catch (RuntimeException e) {
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** Collapses repeated slashes and drops the version segment of /api/<ver>/ (ver may be empty). */
    static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.replaceFirst("^/api/v\\d+/", "/api/");
    }

    private Reply route(String method, String path, JsonObject p, String body, String base) {
        if (path.startsWith("/report/") || path.startsWith("/ads/report")) {
            if (!"GET".equals(method)) {
                reports.add(new String[]{path, body});
                return json(obj("code", 0, "msg", "ok"));
            }
            JsonArray kept = new JsonArray();
            for (String[] r : reports()) {
                if (r[0].equals(path)) {
                    kept.add(r[1]);
                }
            }
            return json(obj("code", 0, "msg", "ok", "data", kept));
        }
        switch (path) {
            case "/api/global/sys/getConditionConfig": return json(ok(data.get("config")));
            case "/api/waterfall/tabs": return json(tabs(p));
            case "/api/waterfall/columns": return json(columns(p, base));
            case "/api/waterfall/special": return json(subject(p, base));
            case "/api/waterfall/mediaDetail": return json(mediaDetail(p, base));
            case "/api/waterfall/videoLevelPreview": return json(episodes(p, base));
            case "/api/waterfall/recommend": return json(recommend(p, base));
            case "/api/waterfall/liveProgramPage": return json(livePage(p, base));
            case "/api/waterfall/liveInfoByChannelId": return json(liveByChannel(p, base));
            case "/api/waterfall/live/invalidMedia":
                reports.add(new String[]{path, body});
                return json(ok(null));
            case "/api/waterfall/videos": return json(shortVideos(p, base));
            case "/api/waterfall/getUserWindows": return json(userWindows(base));
            case "/api/system/hwprivacy":
            case "/api/waterfall/apiV3/privacyCompliance": return json(privacyType(p));
            case "/api/movieark/privacyNew": return json(terms(p));
            case "/api/system/appVersion": return json(versions(p));
            case "/api/user/pin": return json(pin(p));
            case "/hwpay-api/order/v1/createOrder": return json(createOrder(p));
            case "/hwpay-api/order/v1/syncOrder": return json(syncOrder(p));
            case "/api/pay/userOrder": return json(userOrder(p, base));
            case "/api/pay/privacy": return payPrivacy(p);
            case "/api/waterfall/subscribe": return json(subscriptions(base));
            case "/overseas-search/api/v2/search": return json(search(p, base));
            case "/overseas-search/api/v2/searchLeft": return json(searchLeft(p, base));
            case "/overseas-search/api/suggest/v2/suggestWordSearch": return json(suggest(p));
            case "/overseas-search/api/v2/voiceSearch": return json(voiceSearch(p, base));
            case "/overseas-search/api/v3/search": return json(searchPaged(p, base));
            case "/overseas-search/api/v2/searchRecommend": return json(searchRecommend(p, base));
            case "/overseas-search/api/v2/getActorDetail": return json(actorDetail(p, base));
            case "/overseas-search/api/v2/getActorReference": return json(actorWorks(p, base));
            case "/ads/adConfig/getALLConfig":
            case "/ads/adConfig/third/getALLConfig": return json(adConfig(p));
            case "/ads/delivery/v3/vastTag":
            case "/ads/adsSdk/v2/vastTag": return json(vastTag(p, null, base));
            case "/ads/delivery/getWaterfall/ad": return json(vastTag(p, "2", base));
            case "/ads/delivery/v2/liveTag": return json(vastTag(p, "-10000", base));
            default:
        }
        if (path.startsWith("/ads/vast/")) {
            return vast(strip(path.substring("/ads/vast/".length())), base);
        }
        if (path.startsWith("/ads/image/") || path.startsWith("/image/")) {
            return png(path);
        }
        if (path.startsWith("/ads/media/") || path.startsWith("/media/")) {
            return stream(path);
        }
        return new Reply(404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- request parameters

    private static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = ex.getRequestBody().read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Query string, then a JSON object body or a form body, merged into one object. */
    static JsonObject params(String rawQuery, String body) {
        JsonObject p = new JsonObject();
        addForm(p, rawQuery);
        String b = body.trim();
        if (b.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(b).getAsJsonObject().entrySet()) {
                p.add(e.getKey(), e.getValue());
            }
        } else if (!b.startsWith("[") && b.contains("=")) {
            addForm(p, b);
        }
        return p;
    }

    private static void addForm(JsonObject p, String form) {
        if (form == null) {
            return;
        }
        // A base URL ending in "?" plus a query that starts with "?" leaves a "?" in front.
        for (String pair : form.replaceFirst("^\\?+", "").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                // Decoded twice: the search screens encode the keyword before their query builder adds it.
                p.addProperty(decode(pair.substring(0, eq)), decode(decode(pair.substring(eq + 1))));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static String str(JsonObject p, String... keys) {
        for (String k : keys) {
            JsonElement e = p.get(k);
            if (e != null && !e.isJsonNull() && e.isJsonPrimitive() && !e.getAsString().trim().isEmpty()) {
                return e.getAsString().trim();
            }
        }
        return null;
    }

    static int num(JsonObject p, String key, int def) {
        return number(str(p, key), def);
    }

    static int number(String s, int def) {
        try {
            return s == null ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A page size; the beans send 0 when their caller set none. */
    static int size(JsonObject p, int def) {
        int n = num(p, "pageSize", def);
        return n > 0 ? n : def;
    }

    // ---------------------------------------------------------------- envelopes

    /** An object from name/value pairs (strings, numbers, booleans, JSON elements; null gives JSON null). */
    static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static JsonObject ok(JsonElement payload) {
        return envelope(OK, "success", payload);
    }

    private static JsonObject envelope(int code, String msg, JsonElement payload) {
        return obj("code", code, "msg", msg, "timestamp", System.currentTimeMillis(), "data", payload);
    }

    private static JsonObject searchReply(int code, String msg, JsonElement result) {
        return obj("errorCode", code, "errorMsg", msg, "result", result);
    }

    private Reply json(JsonElement o) {
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- data lookups

    private JsonArray arr(String name) {
        return data.getAsJsonArray(name);
    }

    private JsonObject find(String name, String key, String id) {
        if (id == null) {
            return null;
        }
        for (JsonElement e : arr(name)) {
            if (id.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A title by id; an episode id "s1_2_3" (title, season, episode) gives its series. */
    private JsonObject title(String id) {
        JsonObject t = find("titles", "id", id);
        if (t == null && id != null && id.contains("_")) {
            t = find("titles", "id", id.substring(0, id.indexOf('_')));
        }
        return t;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean has(JsonObject t, String list, String value) {
        JsonArray a = t.getAsJsonArray(list);
        if (a != null) {
            for (JsonElement e : a) {
                if (e.getAsString().equalsIgnoreCase(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String genres(JsonObject t) {
        List<String> g = new ArrayList<>();
        t.getAsJsonArray("genres").forEach(e -> g.add(e.getAsString()));
        return String.join(",", g);
    }

    private static <T> List<T> page(List<T> all, int from, int size) {
        int a = Math.max(0, Math.min(from, all.size()));
        return all.subList(a, Math.max(a, Math.min(all.size(), a + Math.max(0, size))));
    }

    private static String poster(String base, String id) {
        return base + "/image/poster/" + id + ".png";
    }

    private JsonObject blockResource(JsonObject t, String base, int index) {
        String id = s(t, "id");
        String level = t.get("level").getAsString();
        JsonArray title = new JsonArray();
        title.add(s(t, "title"));
        String stream = base + "/media/" + id + ".mp4";
        return obj("id", id, "videoId", id, "rootId", id, "rootLevel", t.get("level").getAsInt(), "level", level,
                "mediaTitle", s(t, "title"), "resTitle", s(t, "title"), "title", title, "resType", "media",
                "mediaType", s(t, "category"), "category", s(t, "category"), "genres", genres(t), "score", s(t, "score"),
                "year", s(t, "year"), "summary", s(t, "description"), "duration", t.get("duration").getAsString(),
                "background", poster(base, id), "backgroundUrl", poster(base, id), "focusPosterUrl", poster(base, id),
                "previewUrl", stream, "playAction", stream, "index", index, "source", s(t, "source"),
                "pubDate", s(t, "pubDate"), "cornerList", corners(t, base),
                "action", obj("uri", "tcl://com.ralsadex.movieark.mediadetail?extra_media_id=" + id + "&extra_media_level=" + level));
    }

    private static JsonArray corners(JsonObject t, String base) {
        JsonArray list = new JsonArray();
        if (t.has("corner")) {
            list.add(obj("cornerImg", base + "/image/corner/" + s(t, "corner") + ".png", "cornerPosition", s(t, "corner")));
        }
        return list;
    }

    /** An actor as a round card: name and role, and the action that opens the actor page. */
    private JsonObject actorResource(JsonObject a, String base, int index) {
        JsonArray title = new JsonArray();
        title.add(s(a, "name"));
        title.add(s(a, "label"));
        return obj("id", s(a, "artistId"), "resTitle", s(a, "name"), "title", title, "resType", "actor",
                "backgroundUrl", poster(base, s(a, "artistId")), "index", index, "action", obj("packageName",
                        "com.ralsadex.waterfall.overseas", "className", "com.ralsadex.waterfall.overseas.ui.actorDetail.ActorDetailActivity",
                        "extras", obj("id", s(a, "artistId"), "name", s(a, "name"))));
    }

    /** A channel as a card: category "Live", the programme on now and its start time. */
    private JsonObject liveResource(JsonObject ch, String base, int index) {
        long now = System.currentTimeMillis();
        JsonObject show = programmes(ch, now, now + 1, base).get(0).getAsJsonObject();
        JsonArray title = new JsonArray();
        title.add(s(ch, "title"));
        JsonArray start = new JsonArray();
        start.add(s(show, "startTime").substring(11, 16));
        String stream = base + "/media/" + s(ch, "id") + ".mp4";
        return obj("id", s(ch, "id"), "videoId", s(ch, "id"), "level", "7", "mediaTitle", s(show, "title"),
                "resTitle", s(ch, "title"), "title", title, "resType", "live", "category", "Live",
                "summary", s(show, "description"), "liveStartTime", start, "background", poster(base, s(ch, "id")),
                "backgroundUrl", poster(base, s(ch, "id")), "playAction", stream, "streamUrl", stream, "index", index,
                "action", obj("uri", "tcl://com.ralsadex.movieark.livetab?videoId=" + s(ch, "id")));
    }

    private List<JsonObject> columnTitles(JsonObject col) {
        List<JsonObject> out = new ArrayList<>();
        if (col.has("titles")) {
            col.getAsJsonArray("titles").forEach(e -> out.add(title(e.getAsString()) != null ? title(e.getAsString())
                    : find("channels", "id", e.getAsString()) != null ? find("channels", "id", e.getAsString())
                    : find("actors", "artistId", e.getAsString())));
        } else {
            for (JsonElement e : arr("titles")) {
                JsonObject t = e.getAsJsonObject();
                if ((!col.has("genre") || has(t, "genres", s(col, "genre")))
                        && (!col.has("category") || s(col, "category").equals(s(t, "category")))) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- home: tabs, columns, subjects

    private JsonObject tabs(JsonObject p) {
        // ActionFlags names the kids mode "kid".
        String mode = String.valueOf(str(p, "mode")).toLowerCase(Locale.ROOT).startsWith("kid") ? "kids" : "standard";
        JsonArray list = new JsonArray();
        for (JsonElement e : arr("tabs")) {
            JsonObject t = e.getAsJsonObject();
            if (!mode.equals(s(t, "mode"))) {
                continue;
            }
            JsonObject tab = obj("tabId", t.get("tabId").getAsInt(), "tabIndex", list.size(), "title", s(t, "title"),
                    "tabName", s(t, "title"), "tabType", 0,
                    "active", list.size() == 0, "isLane", t.has("isLane") ? s(t, "isLane") : "", "titleDisplay", 1);
            list.add(tab);
        }
        JsonObject d = obj("templateId", 1, "publishTime", data.hashCode() & 0xffffffL, "mainPage", 0,
                "signature", Integer.toHexString(list.toString().hashCode()), "hasKidsMode", true,
                "searchTabSwitch", true, "sidebarList", new JsonArray(), "waterFallTabs", list);
        return ok(d);
    }

    private JsonObject columns(JsonObject p, String base) {
        JsonObject tab = find("tabs", "tabId", str(p, "tabId"));
        if (tab == null) {
            return envelope(NOT_FOUND, "unknown tab", null);
        }
        int size = size(p, 8);
        int pageNum = Math.max(1, num(p, "pageNum", 1));
        List<JsonElement> ids = new ArrayList<>();
        tab.getAsJsonArray("columns").forEach(ids::add);
        JsonArray cols = new JsonArray();
        for (JsonElement id : page(ids, (pageNum - 1) * size, size)) {
            cols.add(column(tab, find("columns", "columnId", id.getAsString()), base));
        }
        JsonObject d = obj("columns", cols, "hasNext", pageNum * size < ids.size(), "totalSize", ids.size(),
                "signature", Integer.toHexString(cols.toString().hashCode()));
        JsonObject o = ok(d);
        o.addProperty("tabId", tab.get("tabId").getAsInt());
        return o;
    }

    /**
     * A column as one row. A lane row (display type 1..500) has one block holding a resource per title; a
     * block-layout row (the column's rowDisplayType, over 500) has the column's blocks, each with its own titles.
     */
    private JsonObject column(JsonObject tab, JsonObject col, String base) {
        int columnId = col.get("columnId").getAsInt();
        int rowType = col.has("rowDisplayType") ? col.get("rowDisplayType").getAsInt() : 1;
        JsonArray blocks = col.has("blocks") ? col.getAsJsonArray("blocks") : new JsonArray();
        if (!col.has("blocks")) {
            blocks.add(obj("displayType", 1, "x", 0, "width", 1820, "height", 390, "titles", new JsonArray()));
        }
        JsonArray items = new JsonArray();
        int maxHeight = 0;
        for (int i = 0; i < blocks.size(); i++) {
            JsonObject b = blocks.get(i).getAsJsonObject();
            List<JsonObject> titles = new ArrayList<>();
            if (col.has("blocks")) {
                // A block may show a channel too.
                b.getAsJsonArray("titles").forEach(e -> titles.add(title(e.getAsString()) != null
                        ? title(e.getAsString()) : find("channels", "id", e.getAsString())));
            } else {
                titles.addAll(columnTitles(col));
            }
            JsonArray resources = new JsonArray();
            for (JsonObject t : titles) {
                JsonObject res = t.has("schedule") ? liveResource(t, base, resources.size())
                        : t.has("artistId") ? actorResource(t, base, resources.size()) : blockResource(t, base, resources.size());
                put(res, "columnId", columnId, "tabId", tab.get("tabId").getAsInt(), "uiType", col.has("uiType") ? col.get("uiType").getAsInt() : 3);
                if (!col.has("blocks")) {
                    // a lane card's size (the column may name its own)
                    put(res, "width", col.has("itemWidth") ? col.get("itemWidth").getAsInt() : 260, "height", 390);
                }
                if (col.has("subject")) {
                    put(res, "subjectId", s(col, "subject"), "subjectName", s(col, "title"));
                }
                resources.add(res);
            }
            int height = b.get("height").getAsInt();
            maxHeight = Math.max(maxHeight, height);
            items.add(obj("blockId", columnId * 100 + i, "displayType", b.get("displayType").getAsInt(),
                    "x", b.get("x").getAsInt(), "y", 0, "width", b.get("width").getAsInt(), "height", height,
                    "alignLeft", b.get("x").getAsInt() == 0, "index", i, "columnId", columnId,
                    "columnName", s(col, "title"), "tabId", tab.get("tabId").getAsInt(), "tabName", s(tab, "title"),
                    "resources", resources));
            if (b.has("liveAdUrl")) {
                // a live ad block (display type 75) carries its live ad stream, for which the live tag is asked
                items.get(i).getAsJsonObject().add("advertise", obj("playType", 4, "liveAdUrl", base + s(b, "liveAdUrl")));
            }
        }
        JsonArray rows = new JsonArray();
        rows.add(obj("rowType", 1, "columnId", columnId, "displayType", rowType, "title", s(col, "title"),
                "maxHeight", maxHeight, "scaleType", 0, "items", items));
        return obj("publishColumnId", columnId, "name", s(col, "title"), "isHistoryColumn", 0, "blockRows", rows);
    }

    private JsonObject subject(JsonObject p, String base) {
        JsonObject sub = null;
        for (String key : new String[]{"id", "subjectId", "resourceId"}) {
            sub = sub == null ? find("subjects", "id", str(p, key)) : sub;
            // A click on a subject column's block gives the column id.
            JsonObject col = find("columns", "columnId", str(p, key));
            sub = sub == null && col != null && col.has("subject") ? find("subjects", "id", s(col, "subject")) : sub;
        }
        // Else the block of a column that carries a subject (block id = columnId * 100 + index).
        int block = num(p, "blockId", 0);
        for (JsonElement e : arr("columns")) {
            JsonObject col = e.getAsJsonObject();
            if (sub == null && col.has("subject") && col.get("columnId").getAsInt() == block / 100) {
                sub = find("subjects", "id", s(col, "subject"));
            }
        }
        if (sub == null) {
            return envelope(NOT_FOUND, "unknown subject", null);
        }
        JsonArray res = new JsonArray();
        sub.getAsJsonArray("titles").forEach(e -> res.add(blockResource(title(e.getAsString()), base, res.size())));
        JsonObject d = obj("blockId", num(p, "blockId", 0), "displayType", 1, "scaleType", 0, "title", s(sub, "title"),
                "specialInnerTitle", s(sub, "title"), "specialBackground", s(sub, "background"),
                "resourceBlockSpecialName", s(sub, "id"), "resources", res);
        return ok(d);
    }

    // ---------------------------------------------------------------- media detail, episodes, recommendations

    private JsonArray people(JsonObject t, String list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : t.getAsJsonArray(list)) {
            JsonObject a = find("actors", "artistId", e.getAsString());
            JsonObject actor = obj("artistId", s(a, "artistId"), "name", s(a, "name"));
            out.add(actor);
        }
        return out;
    }

    private JsonObject payInfo(JsonObject t) {
        JsonObject pay = obj("payType", t.get("payType").getAsInt(), "presentPrice", t.get("price").getAsDouble(),
                "originalPrice", t.get("price").getAsDouble(), "videoId", s(t, "id"), "videoName", s(t, "title"),
                "level", t.get("level").getAsInt(), "category", s(t, "category"));
        if (t.has("productId")) {
            pay.addProperty("identfier", s(t, "productId"));
        }
        pay.add("trailers", t.has("trailers") ? t.get("trailers") : new JsonArray());
        return pay;
    }

    private JsonObject mediaDetail(JsonObject p, String base) {
        String id = str(p, "videoId", "id", "mediaId", "rootId");
        JsonObject t = title(id);
        JsonObject o = new JsonObject();
        JsonObject ch = id == null ? null : find("channels", "id", id.split("_")[0]);
        if (t == null && ch != null) {
            o.addProperty("errorCode", OK);
            o.addProperty("code", OK);
            o.add("data", liveDetail(ch, id, base));
            return o;
        }
        if (t == null) {
            o.addProperty("errorCode", NOT_FOUND);
            o.addProperty("code", NOT_FOUND);
            o.addProperty("msg", "unknown media " + id);
            return o;
        }
        String tid = s(t, "id");
        JsonObject d = obj("mediaId", tid, "videoId", id, "rootId", tid, "rootLevel", t.get("level").getAsString(),
                "level", t.get("level").getAsString(), "title", s(t, "title"), "description", s(t, "description"),
                "briefDescription", s(t, "description"), "category", s(t, "category").equals("movie") ? "Movies" : "TV Series", "genres", t.get("genres"),
                "score", s(t, "score"), "year", s(t, "year"), "duration", t.get("duration").getAsInt(),
                "poster", poster(base, tid), "detailPoster", poster(base, tid), "videoBigImgUrl", poster(base, tid),
                "actors", people(t, "actors"), "directors", people(t, "directors"), "playType", 2,
                "playAction", base + "/media/" + id + ".mp4");
        if (t.has("seasons")) {
            String[] parts = id.split("_");
            JsonArray seasons = t.getAsJsonArray("seasons");
            put(d, "seasonNumber", parts.length > 1 ? number(parts[1], 1) : 1,
                    "episodeNumber", parts.length > 2 ? number(parts[2], 1) : 1, "lastSeason", seasons.size(),
                    "lastEpisode", seasons.get(seasons.size() - 1).getAsJsonObject().getAsJsonArray("episodes").size());
        }
        if (t.get("payType").getAsInt() > 0) { // the app reads a detail without payInfo as free
            d.add("payInfo", payInfo(t));
        }
        o.addProperty("errorCode", OK);
        o.addProperty("code", OK);
        o.add("data", d);
        return o;
    }

    /** The detail of a channel, or of one of its programmes ("c1_<start minute>"). */
    private JsonObject liveDetail(JsonObject ch, String id, String base) {
        JsonObject d = new JsonObject();
        String title = s(ch, "title");
        String description = "Live on " + title;
        for (JsonElement show : programmes(ch, System.currentTimeMillis() - 86_400_000L, System.currentTimeMillis() + 86_400_000L, base)) {
            if (id.equals(s(show.getAsJsonObject(), "videoId"))) {
                title = s(show.getAsJsonObject(), "title");
                description = s(show.getAsJsonObject(), "description");
            }
        }
        put(d, "mediaId", s(ch, "id"), "videoId", id, "title", title, "description", description, "level", "7",
                "poster", poster(base, s(ch, "id")), "playType", 2,
                "playAction", base + "/media/" + s(ch, "id") + ".mp4",
                "livePlayAction", base + "/media/" + s(ch, "id") + ".mp4");
        return d;
    }

    private JsonObject episodes(JsonObject p, String base) {
        JsonObject t = title(str(p, "rootId", "videoId", "mediaId"));
        JsonObject o = new JsonObject();
        if (t == null) {
            o.addProperty("errorCode", NOT_FOUND);
            return o;
        }
        String tid = s(t, "id");
        JsonArray seasons = new JsonArray();
        if (t.has("seasons")) {
            for (JsonElement se : t.getAsJsonArray("seasons")) {
                int n = se.getAsJsonObject().get("number").getAsInt();
                JsonArray eps = new JsonArray();
                for (JsonElement ee : se.getAsJsonObject().getAsJsonArray("episodes")) {
                    JsonObject e = ee.getAsJsonObject();
                    String vid = tid + "_" + n + "_" + e.get("number").getAsInt();
                    JsonObject ep = obj("videoId", vid, "title", s(e, "title"), "number", e.get("number").getAsInt(),
                            "seasonNum", n, "mediaId", tid, "mediaTitle", s(t, "title"),
                            "mediaPoster", poster(base, tid), "poster", poster(base, vid), "level", "3", "rootId", tid,
                            "rootLevel", t.get("level").getAsString(), "duration", t.get("duration").getAsInt(),
                            "playType", 2, "playAction", base + "/media/" + vid + ".mp4");
                    eps.add(ep);
                }
                JsonObject season = obj("number", n, "title", "Season " + n, "episodes", eps);
                seasons.add(season);
            }
        }
        JsonObject r = obj("title", s(t, "title"), "userId", str(p, "userAccount"), "seasons", seasons);
        o.addProperty("errorCode", OK);
        o.add("result", r);
        return o;
    }

    private JsonObject recommend(JsonObject p, String base) {
        JsonObject t = title(str(p, "mediaId", "videoId", "rootId"));
        JsonObject o = new JsonObject();
        if (t == null) {
            o.addProperty("code", NOT_FOUND);
            o.addProperty("msg", "unknown media");
            return o;
        }
        String genre = t.getAsJsonArray("genres").get(0).getAsString();
        List<JsonObject> same = new ArrayList<>(), other = new ArrayList<>();
        for (JsonElement e : arr("titles")) {
            JsonObject c = e.getAsJsonObject();
            if (!s(c, "id").equals(s(t, "id"))) {
                (has(c, "genres", genre) ? same : other).add(c);
            }
        }
        same.addAll(other);
        int from = 0;
        String lastId = str(p, "lastId");
        for (int i = 0; lastId != null && i < same.size(); i++) {
            if (s(same.get(i), "id").equals(lastId)) {
                from = i + 1;
            }
        }
        int size = size(p, 10);
        JsonArray list = new JsonArray();
        for (JsonObject c : page(same, from, size)) {
            JsonObject b = obj("id", s(c, "id"), "title", s(c, "title"), "rootId", s(c, "id"),
                    "rootLevel", c.get("level").getAsString(), "level", c.get("level").getAsInt(),
                    "seasonNum", c.has("seasons") ? 1 : 0, "posterType", 1, "posterUrl", poster(base, s(c, "id")),
                    "description", s(c, "description"), "year", s(c, "year"), "score", c.get("score").getAsFloat(),
                    "genres", genres(c), "category", s(c, "category"), "duration", c.get("duration").getAsInt(),
                    "playType", 1, "isPay", c.get("payType").getAsInt() > 0 ? 1 : 0, "position", from + list.size());
            list.add(b);
        }
        put(o, "code", OK, "msg", "success", "total", same.size(), "hasMore", from + list.size() < same.size(),
                "result", list);
        return o;
    }

    // ---------------------------------------------------------------- live TV

    private static long dayStart(long now) {
        return now - now % 86_400_000L;
    }

    private static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** The channel's schedule repeated from midnight (UTC); programmes overlapping [from, to). A slot's third value is
     *  the level of the programme's own media (a watch-now programme), else it has none (0). */
    private JsonArray programmes(JsonObject ch, long from, long to, String base) {
        JsonArray out = new JsonArray();
        JsonArray schedule = ch.getAsJsonArray("schedule");
        long start = dayStart(from);
        for (int i = 0; start < to; i++) {
            JsonArray slot = schedule.get(i % schedule.size()).getAsJsonArray();
            long end = start + slot.get(1).getAsLong() * 60_000L;
            if (end > from) {
                JsonObject show = obj("videoId", s(ch, "id") + "_" + start / 60_000L,
                        "title", slot.get(0).getAsString(), "sourceName", s(ch, "title"),
                        "level", slot.size() > 2 ? slot.get(2).getAsInt() : 0,
                        "description", slot.get(0).getAsString() + " on " + s(ch, "title"),
                        "poster", poster(base, s(ch, "id")), "duration", slot.get(1).getAsInt() * 60,
                        "startTime", iso(start), "endTime", iso(end));
                out.add(show);
            }
            start = end;
        }
        return out;
    }

    private JsonArray liveGroups(List<JsonObject> channels, long from, long to, String base) {
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject ch : channels) {
            int g = ch.get("genre").getAsInt();
            JsonObject group = groups.get(g);
            if (group == null) {
                group = new JsonObject();
                put(group, "gernesId", g, "gernes", s(find("genres", "id", String.valueOf(g)), "name"),
                        "nowTime", iso(System.currentTimeMillis()), "liveMenuList", new JsonArray());
                groups.put(g, group);
            }
            JsonObject c = obj("videoId", s(ch, "id"), "title", s(ch, "title"), "poster", poster(base, s(ch, "id")),
                    "playType", 2, "playUrl", base + "/media/" + s(ch, "id") + ".mp4",
                    "tvShowList", programmes(ch, from, to, base));
            group.getAsJsonArray("liveMenuList").add(c);
        }
        JsonArray out = new JsonArray();
        groups.values().forEach(out::add);
        return out;
    }

    private List<JsonObject> channels() {
        List<JsonObject> all = new ArrayList<>();
        arr("channels").forEach(e -> all.add(e.getAsJsonObject()));
        return all;
    }

    private JsonObject livePage(JsonObject p, String base) {
        List<JsonObject> all = channels();
        int size = size(p, all.size());
        int pageNum = Math.max(1, num(p, "pageNum", 1));
        long day = dayStart(System.currentTimeMillis());
        return ok(liveGroups(page(all, (pageNum - 1) * size, size), day, System.currentTimeMillis() + 86_400_000L, base));
    }

    private JsonObject liveByChannel(JsonObject p, String base) {
        List<String> ids = new ArrayList<>();
        JsonElement e = p.get("channelIds");
        if (e == null) {
            e = p.get("channelId");
        }
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> ids.add(x.getAsString()));
        } else if (e != null && !e.isJsonNull()) {
            Collections.addAll(ids, e.getAsString().split(","));
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject ch : channels()) {
            if (ids.contains(s(ch, "id"))) {
                chosen.add(ch);
            }
        }
        if (chosen.isEmpty()) {
            return envelope(ids.isEmpty() ? BAD_PARAM : NOT_FOUND, "no such channel", null);
        }
        long now = System.currentTimeMillis();
        return ok(liveGroups(chosen, now, now + num(p, "hours", 12) * 3_600_000L, base));
    }

    /** Subscribable channels grouped by their genre. */
    private JsonObject subscriptions(String base) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject ch : channels()) {
            String genre = s(find("genres", "id", ch.get("genre").getAsString()), "name");
            JsonObject item = obj("id", s(ch, "id"), "title", s(ch, "title"), "icon", poster(base, s(ch, "id")),
                    "isSubscribe", false, "tabName", "live");
            groups.computeIfAbsent(genre, g -> new JsonArray()).add(item);
        }
        JsonArray out = new JsonArray();
        groups.forEach((genre, items) -> {
            JsonObject d = obj("category", genre, "itemList", items);
            out.add(d);
        });
        return obj("error_code", "0", "data", out);
    }

    // ---------------------------------------------------------------- short videos, user windows

    private JsonObject shortVideos(JsonObject p, String base) {
        JsonObject tab = find("tabs", "tabId", str(p, "tabId"));
        if (tab == null) {
            return envelope(NOT_FOUND, "unknown tab", null);
        }
        List<JsonObject> all = new ArrayList<>();
        arr("shortVideos").forEach(e -> all.add(e.getAsJsonObject()));
        int size = size(p, 5);
        int pageNum = Math.max(1, num(p, "pageNum", 1));
        JsonArray videos = new JsonArray();
        for (JsonObject v : page(all, (pageNum - 1) * size, size)) {
            JsonObject c = v.deepCopy();
            put(c, "poster", poster(base, s(v, "videoId")), "playAction", base + "/media/" + s(v, "videoId") + ".mp4",
                    "description", s(v, "title"), "level", 1, "pageNum", pageNum);
            videos.add(c);
        }
        JsonObject d = obj("videos", videos, "hasNext", pageNum * size < all.size(), "totalSize", all.size(),
                "videoPackageId", "shorts-" + tab.get("tabId").getAsInt(),
                "signature", Integer.toHexString(videos.toString().hashCode()));
        JsonObject o = ok(d);
        o.addProperty("tabId", tab.get("tabId").getAsInt());
        return o;
    }

    private JsonObject userWindows(String base) {
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (JsonElement e : arr("windows")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("startTime").getAsLong() <= now && now < w.get("endTime").getAsLong()) {
                JsonObject c = w.deepCopy();
                c.remove("titles");
                JsonArray res = new JsonArray();
                w.getAsJsonArray("titles").forEach(t -> res.add(blockResource(title(t.getAsString()), base, res.size())));
                c.add("resources", res);
                c.addProperty("windowPoster", poster(base, "window" + s(w, "id")));
                list.add(c);
            }
        }
        JsonObject d = new JsonObject();
        d.add("windowList", list);
        return ok(d);
    }

    // ---------------------------------------------------------------- privacy, terms, version

    private JsonObject privacyType(JsonObject p) {
        JsonObject legal = data.getAsJsonObject("legal");
        String zone = str(p, "zone", "country");
        JsonElement type = zone == null ? null : legal.getAsJsonObject("zones").get(zone.toUpperCase(Locale.ROOT));
        JsonObject d = obj("privacyPolicyType", type == null ? legal.get("default").getAsInt() : type.getAsInt(),
                "zone", zone);
        return obj("code", OK, "msg", "success", "data", d.toString());
    }

    private JsonObject termsFor(JsonObject p) {
        JsonObject terms = data.getAsJsonObject("terms");
        // The privacy page sends the language as "zone".
        String lang = str(p, "language", "lang", "zone");
        if (lang != null && lang.length() > 2) {
            lang = lang.substring(0, 2);
        }
        lang = lang == null ? null : lang.toLowerCase(Locale.ROOT);
        return terms.has(lang) ? terms.getAsJsonObject(lang) : terms.getAsJsonObject("en");
    }

    private JsonObject terms(JsonObject p) {
        JsonObject pages = termsFor(p).deepCopy();
        pages.remove("payPrivacy");
        return ok(pages);
    }

    /** The pay notice page: PayNoticeFragment shows this URL in its web view. */
    private Reply payPrivacy(JsonObject p) {
        String html = "<html><body>" + s(termsFor(p), "payPrivacy") + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject versions(JsonObject p) {
        String pkg = str(p, "packageName", "appPackage");
        JsonArray list = new JsonArray();
        int i = 0;
        for (JsonElement e : arr("versions")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.addProperty("id", String.valueOf(++i));
            v.addProperty("appId", "100374");
            v.addProperty("packageName", pkg == null ? "com.ralsadex.waterfall.overseas" : pkg);
            list.add(v);
        }
        return obj("errcode", "0", "description", "success", "result", list);
    }

    // ---------------------------------------------------------------- user centre PIN

    private JsonObject pin(JsonObject p) {
        String account = str(p, "userAccount");
        if (account == null) {
            return envelope(BAD_PARAM, "userAccount missing", null);
        }
        String signature = str(p, "deviceSignature");
        String token = str(p, "deviceToken");
        String email = str(p, "userEmail");
        String code = str(p, "validCode");
        boolean result;
        if (p.has("deviceSignature")) {
            // Check (empty signature) or change: the token is the current PIN, the signature the new one.
            result = token != null && token.equals(pins.get(account));
            if (result && signature != null) {
                pins.put(account, signature);
            }
        } else if (token != null) {
            pins.put(account, token);
            result = true;
        } else if (email != null) {
            validCodes.put(account, Integer.toHexString((account + email + System.nanoTime()).hashCode() | 0x100000).substring(0, 6).toUpperCase(Locale.ROOT));
            result = true;
        } else if (code != null) {
            result = code.equalsIgnoreCase(validCodes.getOrDefault(account, ""));
            if (result) {
                validCodes.remove(account);
            }
        } else {
            result = pins.containsKey(account);
        }
        JsonObject o = envelope(OK, "success", new JsonPrimitive(result));
        if (email != null) {
            o.addProperty("userEmail", email);
        }
        return o;
    }

    // ---------------------------------------------------------------- pay

    private JsonObject product(String productId) {
        for (JsonElement e : arr("titles")) {
            if (productId != null && productId.equals(s(e.getAsJsonObject(), "productId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject createOrder(JsonObject p) {
        JsonObject t = product(str(p, "productId"));
        JsonObject o = new JsonObject();
        if (t == null || str(p, "userId") == null) {
            return o;
        }
        String orderId = str(p, "orderId");
        if (orderId == null || !orders.containsKey(orderId)) {
            orderId = "ord-" + orderCount.incrementAndGet();
        }
        JsonObject order = obj("orderId", orderId, "productId", s(t, "productId"), "videoId", s(t, "id"),
                "userId", str(p, "userId"), "paid", false);
        orders.put(orderId, order);
        o.addProperty("orderId", orderId);
        return o;
    }

    private JsonObject syncOrder(JsonObject p) {
        JsonObject order = str(p, "orderId") == null ? null : orders.get(str(p, "orderId"));
        JsonObject o = new JsonObject();
        boolean ok = order != null && str(p, "purchaseToken") != null
                && s(order, "productId").equals(str(p, "productId"))
                && s(order, "userId").equals(str(p, "userId"));
        o.addProperty("authenticSuccess", ok);
        if (!ok) {
            return o;
        }
        long now = System.currentTimeMillis();
        if (!order.get("paid").getAsBoolean()) {
            put(order, "paid", true, "purchaseToken", str(p, "purchaseToken"), "purchaseTime", now,
                    "expiry", now + data.get("rentalHours").getAsLong() * 3_600_000L);
        }
        JsonObject auth = obj("orderId", s(order, "orderId"), "productId", s(order, "productId"),
                "purchaseToken", s(order, "purchaseToken"), "purchaseTime", order.get("purchaseTime").getAsLong(),
                "checkState", 1, "purchaseState", 0, "expiryTimeMillis", order.get("expiry").getAsLong(),
                "timeLeft", Math.max(0, order.get("expiry").getAsLong() - now),
                "isExpired", order.get("expiry").getAsLong() <= now);
        o.add("data", auth);
        return o;
    }

    private JsonObject userOrder(JsonObject p, String base) {
        String user = str(p, "userId", "userAccount");
        if (user == null) {
            return envelope(BAD_PARAM, "userId missing", null);
        }
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (JsonObject order : orders.values()) {
            if (user.equals(s(order, "userId")) && order.get("paid").getAsBoolean()) {
                JsonObject t = title(s(order, "videoId"));
                JsonObject r = obj("videoId", s(t, "id"), "poster", poster(base, s(t, "id")),
                        "videoBigImgUrl", poster(base, s(t, "id")), "level", t.get("level").getAsString(),
                        "cpLicenseId", s(order, "productId"), "licenseName", s(t, "title"),
                        "leftTime", Math.max(0, order.get("expiry").getAsLong() - now), "waterfall", true);
                list.add(r);
            }
        }
        return ok(list);
    }

    // ---------------------------------------------------------------- search and actors

    private static boolean matches(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    private JsonObject item(JsonObject t, String base) {
        JsonObject i = new JsonObject();
        String id = s(t, "id");
        put(i, "id", id, "videoId", id, "title", s(t, "title"), "name", s(t, "title"),
                "level", t.get("level").getAsString(), "category", s(t, "category"), "year", s(t, "year"),
                "score", s(t, "score"), "description", s(t, "description"),
                "duration", t.get("duration").getAsString(), "poster", poster(base, id),
                "horizontalPoster", poster(base, id), "verticalPoster", poster(base, id), "itemType", 1);
        return i;
    }

    private JsonObject actorItem(JsonObject a, String base) {
        JsonObject i = obj("id", s(a, "artistId"), "artistId", s(a, "artistId"), "name", s(a, "name"),
                "title", s(a, "name"), "poster", poster(base, s(a, "artistId")), "itemType", 2);
        return i;
    }

    /** Result rows for a keyword ("movie", "tv", "actor") or for an actor's works ("movie", "tv"). */
    private Map<String, List<JsonObject>> rows(String keyword, String actorId, String base) {
        Map<String, List<JsonObject>> rows = new LinkedHashMap<>();
        rows.put("movie", new ArrayList<>());
        rows.put("tv", new ArrayList<>());
        List<String> actorIds = new ArrayList<>();
        List<JsonObject> actors = new ArrayList<>();
        for (JsonElement e : arr("actors")) {
            JsonObject a = e.getAsJsonObject();
            if (actorId != null ? actorId.equals(s(a, "artistId")) : matches(s(a, "name"), keyword)) {
                actorIds.add(s(a, "artistId"));
                actors.add(actorItem(a, base));
            }
        }
        for (JsonElement e : arr("titles")) {
            JsonObject t = e.getAsJsonObject();
            boolean byActor = false;
            for (String a : actorIds) {
                byActor |= has(t, "actors", a) || has(t, "directors", a);
            }
            if (byActor || (actorId == null && matches(s(t, "title"), keyword))) {
                rows.get(s(t, "category")).add(item(t, base));
            }
        }
        if (actorId == null) {
            rows.put("actor", actors);
        }
        rows.values().removeIf(List::isEmpty);
        return rows;
    }

    private JsonArray rowsJson(Map<String, List<JsonObject>> rows, int size) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> r : rows.entrySet()) {
            JsonObject row = obj("code", r.getKey(), "type", r.getKey(),
                    "itemType", "actor".equals(r.getKey()) ? 2 : 1, "showType", 1, "total", r.getValue().size());
            JsonArray items = new JsonArray();
            page(r.getValue(), 0, size).forEach(items::add);
            row.add("item", items);
            out.add(row);
        }
        return out;
    }

    private JsonObject search(JsonObject p, String base) {
        String keyword = str(p, "keyword");
        if (keyword == null) {
            return searchReply(SEARCH_BAD_PARAM, "keyword is empty", null);
        }
        return searchReply(SEARCH_OK, "success", rowsJson(rows(keyword, null, base), 10));
    }

    private JsonObject searchLeft(JsonObject p, String base) {
        String keyword = str(p, "keyword", "actor");
        String actorId = str(p, "actorId");
        String code = str(p, "code");
        if ((keyword == null && actorId == null) || code == null) {
            return searchReply(SEARCH_BAD_PARAM, "keyword or code is empty", null);
        }
        List<JsonObject> row = rows(keyword, actorId, base).get(code);
        if (row == null) {
            return searchReply(SEARCH_NOT_FOUND, "no such row", null);
        }
        int from = num(p, "from", 0);
        JsonArray items = new JsonArray();
        page(row, from, num(p, "to", from + 20) - from).forEach(items::add);
        JsonObject o = searchReply(SEARCH_OK, "success", items);
        o.addProperty("itemType", "actor".equals(code) ? 2 : 1);
        return o;
    }

    private JsonObject suggest(JsonObject p) {
        String keyword = str(p, "keyword");
        if (keyword == null) {
            return searchReply(SEARCH_BAD_PARAM, "keyword is empty", null);
        }
        List<JsonObject> words = new ArrayList<>();
        for (String list : new String[]{"titles", "actors"}) {
            for (JsonElement e : arr(list)) {
                JsonObject o = e.getAsJsonObject();
                String word = o.has("title") ? s(o, "title") : s(o, "name");
                int at = word.toLowerCase(Locale.ROOT).indexOf(keyword.toLowerCase(Locale.ROOT));
                if (at >= 0) {
                    JsonObject k = obj("id", o.has("id") ? s(o, "id") : s(o, "artistId"), "word", word);
                    JsonArray hl = new JsonArray();
                    hl.add(at);
                    hl.add(at + keyword.length());
                    put(k, "wordHighlightIndex", hl, "type", o.has("title") ? 11 : 12, "searchType", 11,
                            "position", words.size());
                    words.add(k);
                }
            }
        }
        int from = num(p, "from", 0);
        JsonArray out = new JsonArray();
        page(words, from, num(p, "to", from + 10) - from).forEach(out::add);
        return searchReply(SEARCH_OK, "success", out);
    }

    private JsonObject voiceSearch(JsonObject p, String base) {
        String keyword = str(p, "keyword");
        JsonObject o = new JsonObject();
        if (keyword == null) {
            o.addProperty("code", String.valueOf(BAD_PARAM));
            o.addProperty("msg", "keyword is empty");
            return o;
        }
        JsonArray list = new JsonArray();
        for (List<JsonObject> row : rows(keyword, null, base).values()) {
            for (JsonObject i : row) {
                JsonObject t = title(s(i, "id"));
                if (t == null) {
                    continue;
                }
                JsonObject v = obj("videoId", s(t, "id"), "title", s(t, "title"), "category", s(t, "category"),
                        "level", t.get("level").getAsString(), "year", s(t, "year"),
                        "description", s(t, "description"), "duration", t.get("duration").getAsString(),
                        "actors", namesOf(t));
                JsonObject poster = obj("horizontalPoster", poster(base, s(t, "id")),
                        "verticalPoster", poster(base, s(t, "id")));
                v.add("defaultPoster", poster);
                list.add(v);
            }
        }
        put(o, "code", String.valueOf(OK), "msg", "success", "total", String.valueOf(list.size()), "hasMore", false,
                "data", list);
        return o;
    }

    private JsonArray namesOf(JsonObject t) {
        JsonArray names = new JsonArray();
        people(t, "actors").forEach(a -> names.add(s(a.getAsJsonObject(), "name")));
        return names;
    }

    private JsonObject searchPaged(JsonObject p, String base) {
        String keyword = str(p, "keyword");
        if (keyword == null) {
            return searchReply(SEARCH_BAD_PARAM, "keyword is empty", null);
        }
        List<JsonObject> all = new ArrayList<>();
        rows(keyword, null, base).values().forEach(all::addAll);
        int size = size(p, 10);
        int pageNum = Math.max(1, num(p, "page", num(p, "pageNum", 1)));
        JsonArray items = new JsonArray();
        page(all, (pageNum - 1) * size, size).forEach(items::add);
        JsonObject r = new JsonObject();
        r.add("item", items);
        JsonObject o = searchReply(SEARCH_OK, "success", r);
        o.addProperty("hasMore", pageNum * size < all.size());
        o.addProperty("total", String.valueOf(all.size()));
        return o;
    }

    /** The columns of the standard tabs, paged, as recommendations on the search page. */
    private JsonObject searchRecommend(JsonObject p, String base) {
        List<JsonObject[]> all = new ArrayList<>();
        for (JsonElement t : arr("tabs")) {
            if ("standard".equals(s(t.getAsJsonObject(), "mode"))) {
                t.getAsJsonObject().getAsJsonArray("columns").forEach(c ->
                        all.add(new JsonObject[]{t.getAsJsonObject(), find("columns", "columnId", c.getAsString())}));
            }
        }
        int size = size(p, 4);
        int pageNum = Math.max(1, num(p, "pageNum", num(p, "page", num(p, "nextIndex", 1))));
        JsonArray cols = new JsonArray();
        for (JsonObject[] tc : page(all, (pageNum - 1) * size, size)) {
            cols.add(column(tc[0], tc[1], base));
        }
        JsonObject d = obj("columns", cols, "hasNext", pageNum * size < all.size(), "totalSize", all.size());
        return ok(d);
    }

    private JsonObject actorDetail(JsonObject p, String base) {
        JsonObject a = find("actors", "artistId", str(p, "id", "actorId", "artistId"));
        if (a == null) {
            return searchReply(SEARCH_NOT_FOUND, "unknown actor", null);
        }
        JsonObject d = a.deepCopy();
        JsonObject pic = new JsonObject();
        pic.addProperty("url", poster(base, s(a, "artistId")));
        d.add("profilePicture", pic);
        return searchReply(SEARCH_OK, "success", d);
    }

    private JsonObject actorWorks(JsonObject p, String base) {
        String actorId = str(p, "actorId", "id");
        if (actorId == null) {
            JsonObject byName = null;
            for (JsonElement e : arr("actors")) {
                if (s(e.getAsJsonObject(), "name").equalsIgnoreCase(String.valueOf(str(p, "actor")))) {
                    byName = e.getAsJsonObject();
                }
            }
            actorId = byName == null ? null : s(byName, "artistId");
        }
        if (find("actors", "artistId", actorId) == null) {
            return searchReply(SEARCH_NOT_FOUND, "unknown actor", null);
        }
        return searchReply(SEARCH_OK, "success", rowsJson(rows(null, actorId, base), 10));
    }

    // ---------------------------------------------------------------- ads (plain stand-in)

    private JsonObject adConfig(JsonObject p) {
        int project = num(p, "adProjectId", 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : arr("adConfig")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("adProjectId", project);
            list.add(c);
        }
        return envelope(OK, "success", list);
    }

    /** The slot is the request's ad type (AdType values; the waterfall and live paths imply theirs). */
    private JsonObject vastTag(JsonObject p, String pathSlot, String base) {
        String slot = str(p, "adSlot", "slotId", "adSlotId", "adType");
        slot = slot == null ? pathSlot : slot;
        // Else the ad position the request names (VastTagRequest.position).
        int pos = Arrays.asList("Pre-Roll", "Mid-Roll", "waterfall", "pause_roll").indexOf(String.valueOf(str(p, "position")));
        slot = slot == null && pos >= 0 ? String.valueOf(pos) : slot;
        if (slot != null && slot.endsWith(".0")) {
            slot = slot.substring(0, slot.length() - 2);
        }
        JsonObject o = new JsonObject();
        o.addProperty("timestamp", System.currentTimeMillis());
        boolean hasAd = slot != null && data.getAsJsonObject("adSlots").has(slot);
        String tag = hasAd ? base + "/ads/vast/" + slot + ".xml" : "";
        JsonObject d = obj("vastTag", tag, "liveTag", tag, "guaranteeLink", "");
        o.addProperty("code", 0);
        o.addProperty("msg", hasAd ? "success" : "no ad");
        o.add("data", d);
        return o;
    }

    private static String strip(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    private Reply vast(String slot, String base) {
        JsonObject ad = data.getAsJsonObject("adSlots").getAsJsonObject(slot);
        String xml;
        if (ad == null) {
            xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><VAST version=\"3.0\"/>";
        } else {
            int secs = ad.get("duration").getAsInt();
            String duration = String.format(Locale.US, "00:%02d:%02d", secs / 60, secs % 60);
            xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<VAST version=\"3.0\"><Ad id=\"" + s(ad, "adId") + "\"><InLine>"
                    + "<AdSystem>local stand-in</AdSystem><AdTitle>" + s(ad, "title") + "</AdTitle>"
                    + "<Impression><![CDATA[" + base + "/report/ad/impression?ad=" + s(ad, "adId") + "]]></Impression>"
                    + "<Creatives><Creative id=\"" + s(ad, "adId") + "-linear\"><Linear><Duration>" + duration + "</Duration>"
                    + "<VideoClicks><ClickThrough><![CDATA[" + s(ad, "clickUrl") + "]]></ClickThrough></VideoClicks>"
                    + "<MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"1280\" height=\"720\">"
                    + "<![CDATA[" + base + "/ads/media/" + slot + ".mp4]]></MediaFile></MediaFiles></Linear></Creative>"
                    + "<Creative id=\"" + s(ad, "adId") + "-image\"><CompanionAds><Companion width=\"300\" height=\"250\">"
                    + "<StaticResource creativeType=\"image/png\"><![CDATA[" + base + "/ads/image/" + slot + ".png]]></StaticResource>"
                    + "</Companion></CompanionAds></Creative></Creatives></InLine></Ad></VAST>\n";
        }
        return new Reply(200, "application/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    /** A small solid image whose colour comes from the name, so different items look different. */
    private static Reply png(String path) {
        BufferedImage img = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.6f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, "image/png", out.toByteArray());
    }

    /**
     * Seconds of the stand-in titles' stream. Robolectric's audio track takes samples as fast as they come, so
     * playback runs ahead of real time; an hour keeps a test's playing and seeking inside the stream.
     */
    static final int STREAM_SECONDS = 3600;

    /** The titles' stream (the same for every title), built once: a PCM WAV of silence, 8 kHz, mono, 16 bit. */
    private static byte[] wav;

    /**
     * Stand-in stream. A title's or episode's media is a real stream that the player can play: the WAV of
     * STREAM_SECONDS of silence built here. Other media (ads, live channels, short clips) stays bytes derived
     * from the name, which nothing decodes, so it ends through the player's error.
     */
    private Reply stream(String path) {
        String id = path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.mp4$", "");
        if (!path.startsWith("/media/") || title(id) == null) {
            byte[] body = new byte[16 * 1024];
            int seed = path.hashCode();
            for (int i = 0; i < body.length; i++) {
                seed = seed * 1103515245 + 12345;
                body[i] = (byte) (seed >>> 24);
            }
            return new Reply(200, "video/mp4", body);
        }
        synchronized (LocalBackend.class) {
            if (wav == null) {
                int rate = 8000;
                int data = STREAM_SECONDS * rate * 2;
                java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data).put("WAVE".getBytes(StandardCharsets.US_ASCII));
                b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                        .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
                b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data);
                wav = b.array();
            }
        }
        return new Reply(200, "audio/wav", wav);
    }
}
