package localbackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Requests sent the way the app's clients send them (JSON bean bodies, query strings), one group per job family. */
public class LocalBackendTest {

    static LocalBackend backend;

    @BeforeClass
    public static void up() {
        backend = LocalBackend.start(0);
    }

    @AfterClass
    public static void down() {
        backend.stop();
    }

    static String send(String path, Object bean) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        if (bean != null) {
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(new Gson().toJson(bean).getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(path, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return b.toString("UTF-8");
        }
    }

    static JsonObject post(String path, Object... kv) throws IOException {
        Map<String, Object> bean = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            bean.put((String) kv[i], kv[i + 1]);
        }
        return JsonParser.parseString(send(path, bean)).getAsJsonObject();
    }

    static JsonObject get(String pathAndQuery) throws IOException {
        return JsonParser.parseString(send(pathAndQuery, null)).getAsJsonObject();
    }

    @Test
    public void homeConfigTabsColumnsAndSubject() throws IOException {
        assertEquals("home", post("/api/v4/global/sys/getConditionConfig").getAsJsonObject("data")
                .getAsJsonObject("SideNavigationBar").get("mainPage").getAsString());
        JsonArray kidsTabs = post("/api//waterfall/tabs", "mode", "kid").getAsJsonObject("data").getAsJsonArray("waterFallTabs");
        assertEquals(1, kidsTabs.size());
        assertEquals("Kids", kidsTabs.get(0).getAsJsonObject().get("title").getAsString());

        JsonObject page = post("/api//waterfall/columns", "tabId", 1, "pageNum", 2, "pageSize", 4);
        assertEquals(100000, page.get("code").getAsInt());
        JsonObject data = page.getAsJsonObject("data");
        assertEquals(5, data.get("totalSize").getAsInt());
        assertFalse(data.get("hasNext").getAsBoolean());
        JsonObject column = data.getAsJsonArray("columns").get(0).getAsJsonObject();
        assertEquals("Special: Oceans", column.get("name").getAsString());
        // A lane row: one block holding a card per title.
        JsonObject lane = column.getAsJsonArray("blockRows").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("Ocean Kids", lane.getAsJsonArray("resources").get(1).getAsJsonObject().get("mediaTitle").getAsString());
        // A block-layout row: the first column's blocks keep their types; the live card shows the channel.
        JsonArray blocks = post("/api//waterfall/columns", "tabId", 1, "pageNum", 1, "pageSize", 1).getAsJsonObject("data")
                .getAsJsonArray("columns").get(0).getAsJsonObject().getAsJsonArray("blockRows").get(0).getAsJsonObject()
                .getAsJsonArray("items");
        assertEquals(12, blocks.size());
        assertEquals("Live", blocks.get(9).getAsJsonObject().getAsJsonArray("resources").get(0).getAsJsonObject().get("category").getAsString());
        // Genre columns are computed: tab 2 column 21 lists every action title (3 movies, 1 series).
        assertEquals(4, post("/api//waterfall/columns", "tabId", 2, "pageNum", 1, "pageSize", 8).getAsJsonObject("data")
                .getAsJsonArray("columns").get(0).getAsJsonObject().getAsJsonArray("blockRows").get(0).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonArray("resources").size());
        assertEquals(100002, post("/api//waterfall/columns", "tabId", 99).get("code").getAsInt());

        assertEquals(4, post("/api//waterfall/special", "resourceId", "14", "blockId", "1400").getAsJsonObject("data").getAsJsonArray("resources").size());
        assertEquals(100002, post("/api//waterfall/special", "resourceId", "11", "blockId", "1100").get("code").getAsInt());
    }

    @Test
    public void detailEpisodesAndRecommendations() throws IOException {
        JsonObject detail = post("/api/v4/waterfall/mediaDetail", "videoId", "s1", "level", "2").getAsJsonObject("data");
        assertEquals("Harbour Police", detail.get("title").getAsString());
        assertEquals(2, detail.get("lastSeason").getAsInt());
        assertEquals("Mara Lind", detail.getAsJsonArray("actors").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(100002, post("/api/v4/waterfall/mediaDetail", "videoId", "nope").get("errorCode").getAsInt());

        JsonObject episodes = post("/api//waterfall/videoLevelPreview", "rootId", "s3", "rootLevel", "2", "userAccount", "u1");
        assertEquals(100000, episodes.get("errorCode").getAsInt());
        JsonArray seasons = episodes.getAsJsonObject("result").getAsJsonArray("seasons");
        assertEquals(1, seasons.size());
        assertEquals("s3_1_5", seasons.get(0).getAsJsonObject().getAsJsonArray("episodes").get(4).getAsJsonObject().get("videoId").getAsString());

        JsonObject rec = post("/api/v4/waterfall/recommend", "mediaId", "m3", "pageSize", 2);
        JsonArray list = rec.getAsJsonArray("result");
        assertEquals("m6", list.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("m11", list.get(1).getAsJsonObject().get("id").getAsString());
        assertEquals("s5", post("/api/v4/waterfall/recommend", "mediaId", "m3", "pageSize", 1, "lastId", "m11")
                .getAsJsonArray("result").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void searchSuggestLoadMoreVoiceAndActors() throws IOException {
        JsonObject found = get("/overseas-search/api/v2/search?keyword=harbour&searchType=1");
        assertEquals(1000, found.get("errorCode").getAsInt());
        JsonArray rows = found.getAsJsonArray("result");
        assertEquals("movie", rows.get(0).getAsJsonObject().get("code").getAsString());
        assertEquals("Harbour Police", rows.get(1).getAsJsonObject().getAsJsonArray("item").get(0).getAsJsonObject().get("title").getAsString());
        assertEquals(1001, get("/overseas-search/api/v2/search?keyword=&searchType=1").get("errorCode").getAsInt());

        JsonObject word = get("/overseas-search/api/suggest/v2/suggestWordSearch?keyword=kid&from=0&to=10")
                .getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals("Ocean Kids", word.get("word").getAsString());
        assertEquals(6, word.getAsJsonArray("wordHighlightIndex").get(0).getAsInt());

        // Aiko Tan directs all 12 movies: loading more from 10 gives the last 2.
        JsonArray more = get("/overseas-search/api/v2/searchLeft?keyword=aiko&code=movie&from=10&to=20").getAsJsonArray("result");
        assertEquals(2, more.size());
        assertEquals("100000", get("/overseas-search/api/v2/voiceSearch?keyword=cosmo").get("code").getAsString());

        assertEquals("Tom Okafor", get("/overseas-search/api/v2/getActorDetail?id=a2").getAsJsonObject("result").get("name").getAsString());
        assertEquals(1002, get("/overseas-search/api/v2/getActorDetail?id=zz").get("errorCode").getAsInt());
        // Lena Vogt plays in the comedy and kids titles: 4 movies, 4 series.
        JsonArray works = get("/overseas-search/api/v2/getActorReference?actor=Lena%20Vogt&actorId=a5").getAsJsonArray("result");
        assertEquals(4, works.get(0).getAsJsonObject().get("total").getAsInt());
        assertEquals(4, works.get(1).getAsJsonObject().get("total").getAsInt());
    }

    @Test
    public void liveProgrammesByPageAndChannelAndInvalidMediaReport() throws IOException {
        JsonArray groups = post("/api/v4/waterfall/liveProgramPage", "pageSize", 10).getAsJsonArray("data");
        assertEquals(3, groups.size());
        JsonObject news = groups.get(0).getAsJsonObject().getAsJsonArray("liveMenuList").get(0).getAsJsonObject();
        JsonArray shows = news.getAsJsonArray("tvShowList");
        assertEquals("Morning News", shows.get(0).getAsJsonObject().get("title").getAsString());
        assertTrue(shows.get(0).getAsJsonObject().get("startTime").getAsString().endsWith("T00:00:00Z"));
        assertEquals(8 * 3, shows.size()); // 3 hours of schedule repeated over a day
        String showId = shows.get(0).getAsJsonObject().get("videoId").getAsString();
        assertEquals("Morning News", post("/api/v4/waterfall/mediaDetail", "videoId", showId, "isProgram", true)
                .getAsJsonObject("data").get("title").getAsString());

        JsonArray one = post("/api/v4/waterfall/liveInfoByChannelId", "channelIds", new String[]{"c2"}).getAsJsonArray("data");
        assertEquals("Metro Sport", one.get(0).getAsJsonObject().getAsJsonArray("liveMenuList").get(0).getAsJsonObject().get("title").getAsString());
        assertEquals(100002, post("/api/v4/waterfall/liveInfoByChannelId", "channelIds", new String[]{"c9"}).get("code").getAsInt());

        post("/api//waterfall/live/invalidMedia?", "videoId", "c3", "remark", "404");
        assertTrue(backend.reports().stream().anyMatch(r -> r[1].contains("\"videoId\":\"c3\"")));
    }

    @Test
    public void pinStatusSetAndVerificationCode() throws IOException {
        assertFalse(post("/api/v4/user/pin", "userAccount", "u7").get("data").getAsBoolean());
        assertTrue(post("/api/v4/user/pin", "userAccount", "u7", "deviceToken", "h1234").get("data").getAsBoolean());
        assertTrue(post("/api/v4/user/pin", "userAccount", "u7").get("data").getAsBoolean());
        assertFalse(post("/api/v4/user/pin", "userAccount", "u7", "deviceSignature", "", "deviceToken", "h9999").get("data").getAsBoolean());
        assertTrue(post("/api/v4/user/pin", "userAccount", "u7", "deviceSignature", "h5678", "deviceToken", "h1234").get("data").getAsBoolean());
        assertTrue(post("/api/v4/user/pin", "userAccount", "u7", "deviceSignature", "", "deviceToken", "h5678").get("data").getAsBoolean());
        assertEquals(100001, post("/api/v4/user/pin", "userAccount", "").get("code").getAsInt());

        post("/api/v4/user/pin", "userAccount", "u7", "userEmail", "hmail");
        assertFalse(post("/api/v4/user/pin", "userAccount", "u7", "validCode", "WRONG1").get("data").getAsBoolean());
        assertTrue(post("/api/v4/user/pin", "userAccount", "u7", "validCode", backend.validCode("u7")).get("data").getAsBoolean());
        assertFalse(post("/api/v4/user/pin", "userAccount", "u7", "validCode", "WRONG1").get("data").getAsBoolean());
    }

    @Test
    public void orderCreateSyncAndRentals() throws IOException {
        String orderId = post("/hwpay-api/order/v1/createOrder", "productId", "rent_m3", "templateId", "1", "userId", "u9").get("orderId").getAsString();
        assertFalse(post("/hwpay-api/order/v1/createOrder", "productId", "free_m1", "userId", "u9").has("orderId"));
        assertFalse(post("/hwpay-api/order/v1/syncOrder", "orderId", orderId, "productId", "rent_m3", "userId", "u9").get("authenticSuccess").getAsBoolean());
        JsonObject auth = post("/hwpay-api/order/v1/syncOrder", "orderId", orderId, "productId", "rent_m3", "purchaseToken", "tok", "userId", "u9", "payType", 1);
        assertTrue(auth.get("authenticSuccess").getAsBoolean());
        assertFalse(auth.getAsJsonObject("data").get("isExpired").getAsBoolean());

        JsonArray rentals = post("/api//pay/userOrder", "userId", "u9").getAsJsonArray("data");
        assertEquals(1, rentals.size());
        assertEquals("m3", rentals.get(0).getAsJsonObject().get("videoId").getAsString());
        assertTrue(rentals.get(0).getAsJsonObject().get("leftTime").getAsLong() > 47 * 3_600_000L);
    }

    @Test
    public void shortVideosWindowsPrivacyTermsAndVersions() throws IOException {
        JsonObject videos = post("/api//waterfall/videos", "tabId", 4, "pageNum", 2, "pageSize", 4).getAsJsonObject("data");
        assertEquals("v5", videos.getAsJsonArray("videos").get(0).getAsJsonObject().get("videoId").getAsString());
        assertTrue(videos.get("hasNext").getAsBoolean());

        JsonArray windows = post("/api//waterfall/getUserWindows").getAsJsonObject("data").getAsJsonArray("windowList");
        assertEquals(1, windows.size());
        assertEquals(2, windows.get(0).getAsJsonObject().get("windowType").getAsInt());

        // The app parses data as a JSON string a second time.
        String policy = get("/api/v2/system/hwprivacy?zone=DE").get("data").getAsString();
        assertEquals(3, JsonParser.parseString(policy).getAsJsonObject().get("privacyPolicyType").getAsInt());
        assertTrue(get("/api/v4/movieark/privacyNew?zone=FR&language=fr").getAsJsonObject("data")
                .get("termsConditions").getAsString().contains("Conditions g"));
        assertTrue(send("/api//pay/privacy?language=en", null).contains("48 hours"));
        assertEquals("3.2.0", post("/api/v4/system/appVersion", "appPackage", "com.ralsadex.waterfall.overseas")
                .getAsJsonArray("result").get(0).getAsJsonObject().get("versionName").getAsString());
    }

    @Test
    public void adConfigVastTagStandInAndReports() throws IOException {
        assertEquals(4, get("/ads/adConfig/getALLConfig?adProjectId=7").getAsJsonArray("data").size());
        JsonObject tag = post("/ads/delivery/v3/vastTag", "adType", 2, "adProjectId", "7");
        assertEquals(0, tag.get("code").getAsInt());
        String vastUrl = tag.getAsJsonObject("data").get("vastTag").getAsString();
        String vast = send(vastUrl.substring(backend.url().length()), null);
        assertTrue(vast.contains("<Linear><Duration>00:00:10</Duration>"));
        assertTrue(vast.contains("/ads/media/2.mp4") && vast.contains("<StaticResource creativeType=\"image/png\">"));
        JsonObject none = post("/ads/delivery/v3/vastTag", "adType", 1); // the mid-roll slot has no ad
        assertEquals("no ad", none.get("msg").getAsString());
        assertEquals("", none.getAsJsonObject("data").get("vastTag").getAsString());
        assertEquals(0, post("/ads/delivery/v2/liveTag").get("code").getAsInt());
        assertTrue(send("/ads/media/2.mp4", null).length() > 0);

        send("/report/custom", new Object[]{Map.of("projectId", "3CFD0D62BA")});
        assertTrue(get("/report/custom").getAsJsonArray("data").get(0).getAsString().contains("3CFD0D62BA"));
    }
}
