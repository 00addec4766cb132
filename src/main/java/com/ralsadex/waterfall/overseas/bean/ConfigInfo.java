/*
 * Holds a parsed cloud configuration response and exposes its feature sections through
 * null-checked accessors. The nested Data groups one Serializable holder per JSON section, and
 * most of their values are raw strings. The outer methods walk getData() and then the section,
 * returning a fallback when either is absent: "", null, -1, true, or a fresh LiveSubscribeConfig,
 * depending on the method. Flags are compared as exact strings, either "true" or "1". The side-bar
 * order is parsed only when init() is called. Until then getSideBarOrder falls back to
 * defaultTabOrder.
 */
package com.ralsadex.waterfall.overseas.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ralsadex.waterfall.overseas.middleware.base.BaseResponse;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import logging.ErrorLogger;

/**
 * 云配置
 */
public class ConfigInfo extends BaseResponse {

    /**
     * Log tag passed to ErrorLogger by initTabOrder.
     */
    private static final String TAG = "ConfigInfo";


    /**
     * Fallback side-bar order used by getSideBarOrder. A tab's position in this list is its index,
     * so "search" maps to 3 and an unknown id maps to -1. The entries are lowercase because
     * lookups lowercase the id first.
     */
    private static final List<String> defaultTabOrder = Arrays.asList("home", "live", "kids", "search", "media");

    /**
     * Root of the configuration payload, with one field per JSON section. A missing section leaves
     * its field null, which is why every outer accessor checks for null. Some of the public fields
     * have no getter and are read directly by the outer methods.
     */
    public static class Data implements Serializable {

        @SerializedName("SideNavigationBar")
        private SideNavigationBar sideNavigationBar;

        @SerializedName("UserConfig")
        private UserConfig userConfig;

        @SerializedName("HomePageConfig")
        private HomePageConfig homePageConfig;

        @SerializedName("SplashingVideoAndImageConfig")
        private SplashingVideoAndImageConfig splashingConfig;

        @SerializedName("SearchConfig")
        private SearchConfig searchConfig;

        @SerializedName("StartPlayTextPlayConfig")
        private StartPlayTextPlayConfig startPlayTextPlayConfig;

        /**
         * The JSON key differs from the field name. isSupportKidsMode reads this section.
         */
        @SerializedName("planModeConfig")
        private ChildConfig childConfig;

        @SerializedName("MediaTabInfoConfig")
        public MediaTabInfoConfig mediaTabInfoConfig;

        @SerializedName("OpenUniAdFeature")
        private OpenUniAdFeature openUniAdFeature;

        @SerializedName("CmpIntervalReminders")
        public CmpIntervalReminders cmpIntervalReminders;

        @SerializedName("EPGRecentConfig")
        public EPGRecentConfig epgRecentConfig;

        @SerializedName("EPGFullScreenConfig")
        public EPGFullScreenConfig epgFullScreenConfig;

        @SerializedName("LiveSubscribeConfig")
        public LiveSubscribeConfig liveSubscribeConfig;

        @SerializedName("GlobalResourceConfig")
        public GlobalResourceConfig globalResourceConfig;

        @SerializedName("modeSelectConfig")
        public ModeSelectConfig modeSelectConfig;

        @SerializedName("AutoNextPlayConfig")
        public AutoNextPlayConfig autoNextPlayConfig;

        public SideNavigationBar getSideNavigationBar() {
            return sideNavigationBar;
        }

        public UserConfig getUserConfig() {
            return userConfig;
        }


        public SplashingVideoAndImageConfig getSplashConfig() {
            return splashingConfig;
        }

        public SearchConfig getSearchConfig() {
            return searchConfig;
        }

        public StartPlayTextPlayConfig getStartPlayTextPlayConfig() {
            return startPlayTextPlayConfig;
        }

        public ChildConfig getChildConfig() {
            return childConfig;
        }

        public MediaTabInfoConfig getMediaTabInfoConfig() {
            return mediaTabInfoConfig;
        }

        public OpenUniAdFeature getOpenUniAdFeature() {
            return openUniAdFeature;
        }

        public CmpIntervalReminders getCmpIntervalReminders() {
            return cmpIntervalReminders;
        }

        public LiveSubscribeConfig getLiveSubscribeConfig() {
            return liveSubscribeConfig;
        }

        public GlobalResourceConfig getGlobalResourceConfig() {
            return globalResourceConfig;
        }


        public HomePageConfig getHomePageConfig() {
            return homePageConfig;
        }
    }

    public static class HomePageConfig implements Serializable {
        /**
         * Kept as the string the server sends, not as a boolean.
         */
        @SerializedName("isEnableHistoryColumn")
        private String isEnableHistoryColumn;

        /**
         * Only the exact lowercase "true" enables the history column. Null, "TRUE" or "1" all give
         * false.
         */
        public boolean isEnableHistoryColumn() {
            return "true".equals(isEnableHistoryColumn);
        }

        @Override
        public String toString() {
            return "HomePageConfig{" +
                    "isEnableHistoryColumn='" + isEnableHistoryColumn + '\'' +
                    '}';
        }
    }

    public static class UserConfig implements Serializable {

        /**
         * Raw switch value. isSupportUserCenter treats only "true" as on.
         */
        @SerializedName("switch")
        private String isSupportUserCenter;

        public String getIsSupportUserCenter() {
            return isSupportUserCenter;
        }
    }

    public static class ChildConfig implements Serializable {

        /**
         * Raw value. isSupportKidsMode treats only "1" as support.
         */
        @SerializedName("isHasKidsMode")
        private String isSupportChildMode;

        public String getIsSupportChildMode() {
            return isSupportChildMode;
        }
    }


    public static class SearchConfig implements Serializable {

        /**
         * Same key name as in UserConfig, but it belongs to a different JSON object. The getter
         * returns the raw string without interpreting it.
         */
        @SerializedName("switch")
        private String isSupportSearch;

        public String getIsSupportSearch() {
            return isSupportSearch;
        }
    }


    /**
     * Splash media settings. The setters let a caller replace the parsed URLs after
     * deserialization.
     */
    public static class SplashingVideoAndImageConfig implements Serializable {

        @SerializedName("Brand")
        private String brand;

        @SerializedName("ImageUrl")
        private String imageUrl;

        @SerializedName("VideoUrl")
        private String videoUrl;

        @SerializedName("Version")
        private String version;

        public String getBrandInfo() {
            return brand;
        }

        public String getImageUrl() {
            return imageUrl;
        }


        public String getVersion() {
            return version;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setImageUrl(String url) {
            imageUrl = url;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }

    public static class SideNavigationBar implements Serializable {

        @SerializedName("iconNormal")
        private String iconNormal;

        @SerializedName("iconSelected")
        private String iconSelected;

        @SerializedName("mainPage")
        private String mainPage;

        /**
         * Comma-separated list of tab ids. It is parsed into tabOrder by initTabOrder.
         */
        @SerializedName("order")
        private String order;

        /**
         * Transient, so neither Gson nor Java serialization fills it. Only initTabOrder sets it,
         * and it is null again after any deserialization until init() runs.
         */
        private transient List<String> tabOrder;

        /**
         * Logs the raw order first, then leaves tabOrder unchanged when order is null or empty.
         * Only an order that splits into exactly five entries is accepted. For example
         * "Home,Live,Kids,Search,Media" gives [home, live, kids, search, media], while "home,live"
         * keeps tabOrder null. Entries are not trimmed, so "home, live,..." stores " live", which
         * never matches a lookup.
         */
        public void initTabOrder() {
            ErrorLogger.appendAndLog(new StringBuilder("current tab order : "), order, TAG);
            if (TextUtils.isEmpty(order)) {
                return;
            }
            if (order.split(",").length == 5) {
                // The assignment inside the expression overwrites order with its lowercase form,
                // so getOrder returns lowercase text after this runs. The list built here always
                // has five entries.
                tabOrder = Arrays.asList((order = order.toLowerCase()).split(","));
            }
        }


        public String getIconNormal() {
            return iconNormal;
        }

        public String getIconSelected() {
            return iconSelected;
        }

        public String getOrder() {
            return order;
        }

        public String getMainPage() {
            return mainPage;
        }
    }

    /** The countdown, in seconds, of the continue-play pop-up before the next episode starts. */
    public static class AutoNextPlayConfig implements Serializable {

        /**
         * Returned as the raw string, with no parsing here.
         */
        @SerializedName("nextPlayCountdown")
        private String nextPlayCountdown;

        public String getNextPlayCountdown() {
            return nextPlayCountdown;
        }
    }

    public static class StartPlayTextPlayConfig implements Serializable {

        /**
         * Raw string returned by getStartPlayCountDownTime.
         */
        @SerializedName("countDownTime")
        private String countDownTime;

        @SerializedName("isOpen")
        private String isOpen;

        /**
         * May contain the placeholder "#{countDownTime}", which getStartPlayText turns into a
         * format specifier.
         */
        @SerializedName("textConfig")
        private String textConfig;

        public String getCountDownTime() {
            return countDownTime;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public String getTextConfig() {
            return textConfig;
        }
    }


    /**
     * The setters let a caller override the parsed tab name and background.
     */
    public static class MediaTabInfoConfig implements Serializable {

        @SerializedName("DefaultBackground")
        private String defaultBackground;

        @SerializedName("TabName")
        private String tabName;

        public String getDefaultBackground() {
            return defaultBackground;
        }

        public String getTabName() {
            return tabName;
        }

        public void setDefaultBackground(String defaultBackground) {
            this.defaultBackground = defaultBackground;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }
    }


    public static class OpenUniAdFeature implements Serializable {

        @SerializedName("Open")
        private String open;

        public String getOpen() {
            return open;
        }

        public void setOpen(String open) {
            this.open = open;
        }
    }

    public static class CmpIntervalReminders implements Serializable {

        /**
         * Raw interval string with no unit conversion. The capitalised field name matches its JSON
         * key.
         */
        @SerializedName("IntervalTime")
        private String IntervalTime;

        public String getIntervalTime() {
            return IntervalTime;
        }

        public void setIntervalTime(String intervalTime) {
            IntervalTime = intervalTime;
        }
    }

    /**
     * The field initialisers act as defaults. getLiveSubscribeConfig hands out a fresh instance
     * carrying them when the section is absent.
     */
    public static class LiveSubscribeConfig implements Serializable {

        @SerializedName("LiveSubscribeEnable")
        private String isEnableSubscribe;

        @SerializedName("MaxPopupCount")
        private int maxPopupCount = 1;

        /**
         * Default 0.3, returned unchanged by its getter.
         */
        @SerializedName("StartTimeRemainLimit")
        private float startTimeRemainLimit = .3f;

        @SerializedName("MinBeforeProgramStart")
        private int minBeforeProgramStart = 15;

        @SerializedName("MaxSubscribeCount")
        private int maxSubscribeCount = 10;

        public String getIsEnableSubscribe() {
            return isEnableSubscribe;
        }

        public int getMaxPopupCount() {
            return maxPopupCount;
        }

        public int getMaxSubscribeCount() {
            return maxSubscribeCount;
        }

        /**
         * A zero or negative configured value falls back to 15, so 0 gives 15 and 20 gives 20. The
         * other getters in this class return their values unclamped.
         */
        public int getMinBeforeProgramStart() {
            if (minBeforeProgramStart > 0) {
                return minBeforeProgramStart;
            }
            return 15;
        }

        public float getStartTimeRemainLimit() {
            return startTimeRemainLimit;
        }

    }

    /**
     * Resource strings returned as parsed. The outer getGlobalResourceConfig does not replace a
     * missing section.
     */
    public static final class GlobalResourceConfig implements Serializable {
        @SerializedName("liveMediaCorner")
        private String liveMediaCorner;
        @SerializedName("standardModeName")
        private String standardModeName;
        @SerializedName("kidsModeName")
        private String kidsModeName;
        @SerializedName("adIcon")
        private String adIcon;

        public String getLiveMediaCorner() {
            return liveMediaCorner;
        }

        public String getStandardModeName() {
            return standardModeName;
        }

        public String getKidsModeName() {
            return kidsModeName;
        }

        public String getAdIcon() {
            return adIcon;
        }
    }

    /** The backgrounds of the mode choice screen. */
    public static class ModeSelectConfig implements Serializable {
        @SerializedName("kidsModeBg")
        private String kidsModeBg;
        @SerializedName("standardModeBg")
        private String standardModeBg;

        public String getKidsModeBg() {
            return kidsModeBg;
        }

        public String getStandardModeBg() {
            return standardModeBg;
        }
    }


    public static class EPGRecentConfig implements Serializable {
        /**
         * Stays 0 if the key is missing from a present section. Only an absent section makes
         * getEPGRecentSize return -1.
         */
        @SerializedName("epgRecentSize")
        public int epgRecentSize;
    }

    /**
     * Each int stays 0 when its key is missing.
     */
    public static class EPGFullScreenConfig implements Serializable {
        @SerializedName("addToFavTipDelayTime")
        public int addToFavTipDelayTime;
        @SerializedName("addToFavTipCount")
        public int addToFavTipCount;
        @SerializedName("epgSlideFullScreen")
        public int epgSlideFullScreen;
        @SerializedName("epgHomeFullScreen")
        public int epgHomeFullScreen;
    }


    public boolean isStartPlayOpen() {
        // Requires the section to be present and isOpen to be exactly "true".
        return getData() != null && getData().getStartPlayTextPlayConfig() != null && TextUtils.equals(getData().getStartPlayTextPlayConfig().getIsOpen(), "true");
    }

    /**
     * Returns "" when the section is absent. When the feature is open and the text holds the
     * placeholder, every "#{countDownTime}" becomes "%s", ready for String.format. For example
     * "Play in #{countDownTime}s" becomes "Play in %ss". Otherwise the raw text is returned. That
     * text may be null, or may still hold the placeholder when the feature is closed.
     */
    public String getStartPlayText() {
        if (getData() == null || getData().getStartPlayTextPlayConfig() == null) {
            return "";
        }
        if (isStartPlayOpen() && !TextUtils.isEmpty(getData().getStartPlayTextPlayConfig().getTextConfig())
                && getData().getStartPlayTextPlayConfig().getTextConfig().contains("#{countDownTime}")) {
            return getData().getStartPlayTextPlayConfig().getTextConfig().replace("#{countDownTime}", "%s");
        }
        return getData().getStartPlayTextPlayConfig().getTextConfig();
    }

    /**
     * Raw countdown string, or "" when there is no data or no section.
     */
    public String getStartPlayCountDownTime() {
        if (getData() != null && getData().getStartPlayTextPlayConfig() != null) {
            return getData().getStartPlayTextPlayConfig().getCountDownTime();
        }
        return "";
    }

    /**
     * Returns "" only when the section is absent. A present section without mainPage yields null.
     */
    public String getMainPage() {
        if (getData() == null || getData().getSideNavigationBar() == null) {
            return "";
        }
        return getData().getSideNavigationBar().getMainPage();
    }

    public boolean isSupportKidsMode() {
        // Only "1" counts as support, so "true" or null gives false.
        return getData() != null && getData().getChildConfig() != null && TextUtils.equals("1", getData().getChildConfig().getIsSupportChildMode());
    }

    public boolean isSupportUserCenter() {
        // Only the exact string "true" enables the user center.
        return getData() != null && getData().getUserConfig() != null
                && TextUtils.equals(getData().getUserConfig().getIsSupportUserCenter(), "true");
    }

    /**
     * Returns the sidebar position of channelId, or -1 if it is not found. The default order is
     * matched against the lowercased id. A configured order is lowercased, and channelId is
     * lowercased before it is matched against that order too. A
     * null channelId reaches the final return and throws.
     */
    public int getSideBarOrder(String channelId) {
        // tabOrder can only be null or five entries long, so a non-null order always takes the
        // configured branch. For example "media,home,live,kids,search" maps "Home" to 1. The final
        // return is reached when data or the side-bar section is missing, or when channelId is
        // empty. An empty channelId gives -1.
        if (getData() != null && getData().getSideNavigationBar() != null && !TextUtils.isEmpty(channelId)) {
            // 默认 home live kids search media
            if (getData().getSideNavigationBar().tabOrder == null) {
                // 为空使用默认的顺序
                return defaultTabOrder.indexOf(channelId.toLowerCase());
            } else if (getData().getSideNavigationBar().tabOrder.size() == 5) {
                // 使用配置的顺序
                return getData().getSideNavigationBar().tabOrder.indexOf(channelId.toLowerCase());
            }
        }
        // 使用默认的顺序
        return defaultTabOrder.indexOf(channelId.toLowerCase());
    }

    public String getSideBarNormalStateIcon() {
        // Returns null when there is no data or no side-bar section.
        if (getData() != null && getData().getSideNavigationBar() != null) {
            return getData().getSideNavigationBar().getIconNormal();
        }
        return null;
    }

    public String getSideBarSelectedStateIcon() {
        // Returns null under the same conditions as the normal-state icon.
        if (getData() != null && getData().getSideNavigationBar() != null) {
            return getData().getSideNavigationBar().getIconSelected();
        }
        return null;
    }


    public MediaTabInfoConfig getMediaTabInfoConfig() {
        // Returns null when the section is absent, so callers must check.
        if (getData() != null && getData().getMediaTabInfoConfig() != null) {
            return getData().getMediaTabInfoConfig();
        }
        return null;
    }


    /**
     * Defaults to enabled when the section is missing. Only "1" counts as on. A null Open value
     * inside a present section gives false.
     */
    public boolean isOpenUniAdFeature() {
        if (getData() != null && getData().getOpenUniAdFeature() != null) {
            return "1".equals(getData().getOpenUniAdFeature().getOpen());
        }
        return true;
    }

    public CmpIntervalReminders getCmpIntervalReminders() {
        // Returns null when the section is absent.
        if (getData() != null && getData().getCmpIntervalReminders() != null) {
            return getData().getCmpIntervalReminders();
        }
        return null;
    }

    public int getEPGRecentSize() {
        // -1 marks an absent section. A present section without the key gives 0.
        if (getData() != null && getData().epgRecentConfig != null)
            return getData().epgRecentConfig.epgRecentSize;
        else
            return -1;
    }

    public EPGFullScreenConfig getEPGFullScreenConfig() {
        // Returns null when the section is absent.
        if (getData() != null && getData().epgFullScreenConfig != null)
            return getData().epgFullScreenConfig;
        else
            return null;
    }

    public LiveSubscribeConfig getLiveSubscribeConfig() {
        // Never returns null. The fallback is a new instance with a null enable flag, 1 popup, a
        // 0.3 limit, 15 minutes and 10 subscriptions.
        if (getData() != null && getData().getLiveSubscribeConfig() != null) {
            return getData().getLiveSubscribeConfig();
        }
        return new LiveSubscribeConfig();
    }

    public GlobalResourceConfig getGlobalResourceConfig() {
        // Returns null when data is null, and also when the section itself is missing, because
        // there is no further fallback.
        if (getData() != null) {
            return getData().getGlobalResourceConfig();
        }
        return null;
    }

    public AutoNextPlayConfig getAutoNextPlayConfig() {
        // Null when data or the section is missing.
        return getData() != null ? getData().autoNextPlayConfig : null;
    }

    public ModeSelectConfig getModeSelectConfig() {
        // Null when data or the section is missing.
        return getData() != null ? getData().modeSelectConfig : null;
    }

    /**
     * Payload object, filled from the "data" key under Gson's default field naming.
     */
    private Data data;

    /**
     * Must run after each parse for a configured side-bar order to take effect. Without it
     * getSideBarOrder uses defaultTabOrder.
     */
    public void init() {
        if (getData() != null && getData().getSideNavigationBar() != null) {
            getData().getSideNavigationBar().initTabOrder();
        }
    }

    public Data getData() {
        return data;
    }
}
