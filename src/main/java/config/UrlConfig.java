/*
 * Holds the app's service URLs as mutable static strings that initUrls fills when the class loads.
 * initUrls reads a test flag and a CMS version from system properties through PropertyUtils,
 * resolves the api, pay, search and hwPay hosts through HostResolver, then concatenates each
 * endpoint path onto its host. The flag decides the version segment used by the waterfall, pay and
 * privacy paths; other paths stay fixed. Later fields copy earlier ones, so the assignment order
 * inside initUrls matters.
 */
package config;

import device.ConfigFlags;

import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.PropertyUtils;

import util.HostResolver;

public final class UrlConfig {

    /**
     * Base for most api paths and for baseUrl; every field here holds "" until initUrls assigns
     * it.
     */
    public static String apiHost = "";

    public static String payHost = "";

    public static String searchHost = "";

    public static String hwPayHost = "";

    public static String conditionConfigUrl = "";

    public static String hwPrivacyUrl = "";

    public static String privacyNewUrl = "";

    public static String waterfallColumnsUrl = "";

    public static String videoLevelPreviewUrl = "";

    public static String waterfallResourcesUrl = "";

    public static String waterfallVideosUrl = "";

    public static String waterfallTabsUrl = "";

    public static String specialUrl = "";

    public static String userWindowsUrl = "";

    public static String createOrderUrl = "";

    public static String payPrivacyUrl = "";

    public static String syncOrderUrl = "";

    public static String userOrderUrl = "";

    public static String liveInfoByChannelIdUrl = "";

    public static String liveProgramPageUrl = "";

    public static String tChannelRecommendUrl = "";

    public static String channelInfoUrl = "";

    public static String invalidMediaUrl = "";

    public static String privacyComplianceUrl = "";

    public static String searchUrl = "";

    public static String suggestUrl = "";

    public static String searchLeftUrl = "";

    public static String actorDetailUrl = "";

    public static String actorReferenceUrl = "";

    public static String baseUrl = "";

    public static String RECOMMEND_URL = "";

    public static String liveProgramUrl = "";

    public static String actorProfileUrl = "";

    public static String selsaTroUrl = "";

    public static String actorMoreWorksUrl = "";

    public static String privacyUrl = "";

    public static String mediaDetailUrl = "";

    static {
        // Static initializers run in text order, so this runs after every field above is set to ""
        // and fills them before any other class reads them.
        initUrls();
    }

    /**
     * Public and rerunnable: each call reassigns every field from the current property values.
     */
    public static void initUrls() {
        String ver = "v4";
        String param;
        synchronized (ConfigFlags.class) {
            param = "0";
        }

        try {
            // If the lookup throws an Exception or Error, param keeps "0", which selects the last
            // branch and the default v4.
            param = PropertyUtils.get("persist.sys.cyberui.test.enabled", "0");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        synchronized (ConfigFlags.class) {
        }

        String cmsVersion;
        try {
            // A failed lookup leaves cmsVersion empty.
            cmsVersion = PropertyUtils.get("persist.sys.cyberui.cms.version", "");
        } catch (Exception e) {
            e.printStackTrace();
            cmsVersion = "";
        } catch (Error e) {
            e.printStackTrace();
            cmsVersion = "";
        }

        // The cms version only goes into the paths when the test flag is a positive number.
        if (TextUtils.isEmpty(param) || !TextUtils.isDigitsOnly(param) || param.length() > 10) {
            apiHost = HostResolver.resolve("");
            payHost = HostResolver.resolve("");
            searchHost = HostResolver.resolve("");
            hwPayHost = HostResolver.resolve("");
        } else if (Integer.parseInt(param) > 0) {
            apiHost = HostResolver.resolve("");
            payHost = HostResolver.resolve("");
            searchHost = HostResolver.resolve("");
            hwPayHost = HostResolver.resolve("");
            ver = cmsVersion;
        } else {
            apiHost = HostResolver.resolve("");
            payHost = HostResolver.resolve("");
            searchHost = HostResolver.resolve("");
            hwPayHost = HostResolver.resolve("");
        }

        // Search endpoints sit under overseas-search on searchHost and ignore the version flag.
        UrlConfig.searchUrl = searchHost + "/overseas-search/api/v2/search?";
        UrlConfig.searchLeftUrl = searchHost + "/overseas-search/api/v2/searchLeft?";
        UrlConfig.suggestUrl = searchHost + "/overseas-search/api/suggest/v2/suggestWordSearch?";
        UrlConfig.actorDetailUrl = searchHost + "/overseas-search/api/v2/getActorDetail?";
        UrlConfig.tChannelRecommendUrl = searchHost + "/overseas-search/api/v2/getTChannelRecommendList?";
        UrlConfig.channelInfoUrl = searchHost + "/overseas-search/api/live/v1/getChannelInfoForCollect";
        UrlConfig.conditionConfigUrl = apiHost + "/api/v4/global/sys/getConditionConfig";
        UrlConfig.hwPrivacyUrl = apiHost + "/api/v2/system/hwprivacy?";
        UrlConfig.privacyNewUrl = apiHost + "/api/v4/movieark/privacyNew?";

        // These six use ver, e.g. apiHost + "/api/v4/waterfall/tabs" by default.
        UrlConfig.waterfallTabsUrl = apiHost + "/api/" + ver + "/waterfall/tabs";
        UrlConfig.waterfallColumnsUrl = apiHost + "/api/" + ver + "/waterfall/columns";
        UrlConfig.specialUrl = apiHost + "/api/" + ver + "/waterfall/special";
        UrlConfig.waterfallResourcesUrl = apiHost + "/api/" + ver + "/waterfall/resources";
        UrlConfig.videoLevelPreviewUrl = apiHost + "/api/" + ver + "/waterfall/videoLevelPreview";
        UrlConfig.waterfallVideosUrl = apiHost + "/api/" + ver + "/waterfall/videos";
        // Fixed at v4 whatever the flag says, as are conditionConfigUrl and privacyNewUrl.
        UrlConfig.liveProgramPageUrl = apiHost + "/api/v4/waterfall/liveProgramPage";
        UrlConfig.liveInfoByChannelIdUrl = apiHost + "/api/v4/waterfall/liveInfoByChannelId";
        UrlConfig.userOrderUrl = apiHost + "/api/" + ver + "/pay/userOrder";
        // The only path built on payHost; like userOrderUrl it follows the version segment.
        UrlConfig.payPrivacyUrl = payHost + "/api/" + ver + "/pay/privacy?";
        UrlConfig.privacyComplianceUrl = apiHost + "/api/" + ver + "/waterfall/apiV3/privacyCompliance?";
        UrlConfig.invalidMediaUrl = apiHost + "/api/" + ver + "/waterfall/live/invalidMedia?";

        UrlConfig.userWindowsUrl = apiHost + "/api/" + ver + "/waterfall/getUserWindows";

        UrlConfig.actorReferenceUrl = searchHost + "/overseas-search/api/v2/getActorReference";

        // Order endpoints use hwPayHost and their own hwpay-api prefix with no version segment.
        UrlConfig.syncOrderUrl = hwPayHost + "/hwpay-api/order/v1/syncOrder";
        UrlConfig.createOrderUrl = hwPayHost + "/hwpay-api/order/v1/createOrder";

        UrlConfig.baseUrl = apiHost;
        UrlConfig.RECOMMEND_URL = apiHost + "/api/" + ver + "/waterfall/recommend";
        // Aliases below copy fields assigned above; moving them earlier would copy stale or empty
        // values.
        UrlConfig.liveProgramUrl = liveProgramPageUrl;
        UrlConfig.actorProfileUrl = actorDetailUrl;
        // Adds a trailing ? that actorReferenceUrl itself lacks.
        UrlConfig.selsaTroUrl = actorReferenceUrl + "?";
        UrlConfig.actorMoreWorksUrl = searchLeftUrl;
        UrlConfig.privacyUrl = privacyNewUrl;
        UrlConfig.mediaDetailUrl = apiHost + "/api/" + ver + "/waterfall/mediaDetail";

    }
}
