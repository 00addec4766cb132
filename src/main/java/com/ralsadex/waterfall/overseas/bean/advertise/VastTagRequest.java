/*
 * Collects the parameters of a VAST ad request and flattens them into key/value maps for sending.
 * Fixed values come from the constructor, which reads the ad config, app config and launcher
 * singletons once. App and device details are filled in by setupBasicParams, reached through
 * setup, setupPreRoll or setupMidRoll. Content details arrive only through the pre-roll and
 * mid-roll setters, and playUrl only through setPlayUrl, so those must be called before
 * toHashMapWithMedia or toLiveMediaUrl. The map builders call setup themselves, and the mid-roll
 * map also draws a sequence number from a counter shared by every instance.
 */
package com.ralsadex.waterfall.overseas.bean.advertise;

import ad.core.AdInfo;
import ad.core.AdSession;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;

import device.AppConfig;

import java.util.HashMap;
import java.util.UUID;

import id.SpUtils;

import hg.DeviceChecker;
import util.ManufacturerUtil;

public class VastTagRequest {
    public static final String TCL_CHANNEL_ID = "001";
    private static final String DEFAULT_VPI = "mp4";
    private static final String DEVICE_TCL_CHANNEL = "3";
    private static final String STREAM_LIVE = "1";
    private static final String US_PRIVACY_ON = "1-Y-";
    private static final String GDPR_ON = "1";
    private static final String SSAI_ENABLE = "0";
    private final String application;
    private final String area;
    private final String device;
    private final String policyLink;
    private final String ssaiEnabled;
    private final String vpi;
    private final String gdpr;
    private final String usPrivacy;
    private final String contentLanguage;
    private final String appCat;
    private final String appDomain;
    private final String operatingSystem;
    private final String appStoreUrl;

    public static final String POSITION_PRE_ROLL = "Pre-Roll";
    public static final String POSITION_MID_ROLL = "Mid-Roll";
    public static final String POSITION_PAU_ROLL = "pause_roll";
    public static final String POSITION_WATERFALL = "waterfall";

    /**
     * Starts as POSITION_WATERFALL and is replaced by setupPreRoll, setupMidRoll or setPosition;
     * POSITION_PAU_ROLL can only be applied through setPosition.
     */
    private String position;
    private String mediaCp;
    private String appName;
    private String appPackage;
    private int playerWidth;
    private int playerHeight;
    private String sourceName;
    private String channelName;
    private String contentTitle;
    private String contentId;
    private String contentGenre;
    private String contentRating;
    private int dnt;
    private String did;
    private String deviceMake;
    private String deviceModel;
    private String cacheBuster;
    private String contentNetwork;
    private String playUrl;
    private String appVersion;
    private String appVersionName;
    /**
     * Set only by setupMidRoll, so a pre-roll request on a fresh instance sends a null skip value.
     */
    private String skip;
    private String consentString;
    /**
     * Records whether setupBasicParams has run, which decides what setup does on later calls.
     */
    private boolean isSetup;
    private String dnum;
    private String tauid;

    /**
     * Each config-derived value falls back when AdSession has no adInfo: application
     * becomes "1", and appStoreUrl, appCat and appDomain become empty strings. These are final, so
     * a config loaded after construction is not seen by this instance.
     */
    public VastTagRequest() {
        AdInfo config = AdSession.getInstance().adInfo;
        application = config != null ? config.slotName : "1";
        area = AppConfig.getInstance().area;
        position = POSITION_WATERFALL;
        device = DEVICE_TCL_CHANNEL;
        policyLink = "https://privacy-notice.example/privacy/notice/EN2.0.html";
        AdInfo appStoreConfig = AdSession.getInstance().adInfo;
        appStoreUrl = appStoreConfig != null ? appStoreConfig.clickUrl : "";

        ssaiEnabled = SSAI_ENABLE;
        vpi = DEFAULT_VPI;
        gdpr = GDPR_ON;
        usPrivacy = US_PRIVACY_ON;
        // The stored dnt is 0 when ad tracking is enabled and 1 when it is not; getDnt can still
        // override it.
        dnt = LauncherApp.getInstance().adTrackEnabled ? 0 : 1;
        contentLanguage = AppConfig.getInstance().language;
        AdInfo appCatConfig = AdSession.getInstance().adInfo;
        appCat = appCatConfig != null ? appCatConfig.label : "";
        AdInfo appDomainConfig = AdSession.getInstance().adInfo;
        appDomain = appDomainConfig != null ? appDomainConfig.iconUrl : "";
        operatingSystem = "Android";
        tauid = AdSession.getInstance().tauid;
        isSetup = false;
    }

    /**
     * Increments the counter held by the AdSession singleton and returns it as a string.
     * Every call consumes a number across all instances; for example, a counter at 4 yields "5"
     * and leaves 5 behind.
     */
    private String getVastAdRequestNumber() {
        return String.valueOf(AdSession.getInstance().requestCounter.incrementAndGet());
    }

    /**
     * Sets isSetup first, then reads app name, package, screen size, version, device, dnum, did
     * and the stored consent string. A later pre-roll or mid-roll setup runs it again, which
     * refreshes all of these.
     */
    private void setupBasicParams() {
        this.isSetup = true;
        appName = LauncherApp.getInstance().application.getResources().getString(R.string.app_name);
        appPackage = LauncherApp.getInstance().getPackageName();
        playerHeight = AppConfig.getInstance().getScreenSize().y;
        playerWidth = AppConfig.getInstance().getScreenSize().x;
        appVersion = AppConfig.getInstance().appVersion;
        appVersionName = AppConfig.getInstance().appVersionName;
        deviceMake = ManufacturerUtil.getDisplayName(AppConfig.getInstance().manufacturer);
        deviceModel = AppConfig.getInstance().deviceModel;
        dnum = AppConfig.getInstance().dnum;
        cacheBuster = UUID.randomUUID().toString();
        did = AppConfig.getInstance().deviceId;
        consentString = SpUtils.getString(LauncherApp.getInstance().application, "sp_name_legal_config", "ad_consent_result");
    }

    /**
     * Returns the stored value only when DeviceChecker.isFeatureEnabled() is true; otherwise it
     * always reports 1, whatever the tracking setting.
     */
    public int getDnt() {
        return DeviceChecker.isFeatureEnabled() ? dnt : 1;
    }

    /**
     * The first call takes the full basic-params path. Every later call only replaces cacheBuster
     * with a new random UUID and leaves the other basic params as first read.
     */
    public void setup() {
        if (isSetup) {
            cacheBuster = UUID.randomUUID().toString();
            return;
        }
        setupBasicParams();
    }

    /**
     * Copies sourceName into contentNetwork as well and marks the request as a skippable mid-roll.
     * It calls setupBasicParams directly, so it refreshes the basic params even if setup already
     * ran.
     */
    public void setupMidRoll(String mediaCp, String sourceName, String channelName,
                             String title, String contentId, String contentGenre, String contentRating) {
        this.mediaCp = mediaCp;
        this.sourceName = sourceName;
        this.contentNetwork = sourceName;
        this.channelName = channelName;
        contentTitle = title;
        this.contentId = contentId;
        this.contentGenre = contentGenre;
        this.contentRating = contentRating;
        this.position = POSITION_MID_ROLL;
        this.skip = "1";
        setupBasicParams();
    }

    /**
     * Same as setupMidRoll except for the position, and it leaves skip untouched, keeping whatever
     * an earlier mid-roll setup stored.
     */
    public void setupPreRoll(String mediaCp, String sourceName, String channelName,
                             String title, String contentId, String contentGenre, String contentRating) {
        this.mediaCp = mediaCp;
        this.sourceName = sourceName;
        this.contentNetwork = sourceName;
        this.channelName = channelName;
        this.contentTitle = title;
        this.contentId = contentId;
        this.contentGenre = contentGenre;
        this.contentRating = contentRating;
        this.position = POSITION_PRE_ROLL;
        setupBasicParams();
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Builds the parameters shared by both request kinds. Values not yet filled in are stored as
     * null, which HashMap allows. A type of 2 adds podSequence and consumes a counter number; any
     * other type adds nothing more.
     */
    public HashMap<String, Object> toBasicHashMap(int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("application", getApplication());
        map.put("area", getArea());
        map.put("position", getPosition());
        map.put("mediaCp", getMediaCp());
        map.put("appName", getAppName());
        map.put("appPackage", getAppPackage());
        map.put("playerWidth", getPlayerWidth());
        map.put("playerHeight", getPlayerHeight());
        map.put("device", getDevice());
        // Read straight from AppConfig rather than from the appVersion field, so it is current
        // even before setup has run.
        map.put("appVersion", AppConfig.getInstance().appVersion);
        map.put("appVersionName", appVersionName);
        map.put("policyLink", getPolicyLink());
        map.put("appStoreUrl", getAppStoreUrl());
        map.put("dnt", getDnt());
        // With tracking enabled the did field is sent, which setupBasicParams fills from the
        // device id. With tracking disabled the shared fallbackDid is sent instead.
        if (LauncherApp.getInstance().adTrackEnabled) {
            map.put("did", getDid());
        } else {
            map.put("did", AdSession.getInstance().deviceHash);
        }
        map.put("usPrivacy", getUsPrivacy());
        map.put("gdpr", getGdpr());
        map.put("vpi", getVpi());
        map.put("cb", getCb());
        map.put("deviceMake", getDeviceMake());
        map.put("deviceModel", getDeviceModel());
        map.put("ssaiEnabled", getSsaiEnabled());
        map.put("contentLanguage", getContentLanguage());
        map.put("appCat", getAppCat());
        map.put("appDomain", getAppDomain());
        map.put("GdprConsent", getConsentString());
        map.put("tauid", getTauid());
        map.put("dnum", getDnum());

        map.put("DevicePartner", AdSession.getInstance().getDisplayName());
        map.put("tuid", AdSession.getInstance().getTrackingUid());

        if (type == 2) {
            map.put("podSequence", getVastAdRequestNumber());
        }
        return map;
    }

    /**
     * Calls setup before building, so repeated calls get a fresh cb. It uses type 2, so each call
     * also takes the next podSequence.
     */
    public HashMap<String, Object> toHashMapWithMedia() {
        setup();
        HashMap<String, Object> map = toBasicHashMap(2);
        map.put("contentGenre", getContentGenre());
        map.put("contentRating", getContentRating());
        map.put("channelName", getChannelName());
        map.put("contentId", getContentId());
        map.put("contentTitle", getContentTitle());
        // contentNetwork is sent from sourceName; both setup methods give the two fields the same
        // value.
        map.put("contentNetwork", getSourceName());
        map.put("sourceName", getSourceName());
        map.put("skip", skip);
        return map;
    }

    /**
     * Uses type 1, so no podSequence is added and the shared counter is left alone. playUrl is
     * null unless setPlayUrl was called first.
     */
    public HashMap<String, Object> toLiveMediaUrl() {
        setup();
        HashMap<String, Object> map = toBasicHashMap(1);
        map.put("playUrl", playUrl);
        map.put("liveStream", STREAM_LIVE);
        map.put("operatingSystem", operatingSystem);
        return map;
    }

    /**
     * Prints only position and mediaCp, not the device, privacy or content parameters.
     */
    @Override
    public String toString() {
        return "VastTagRequest{" +
                "position='" + position + '\'' +
                ", mediaCp='" + mediaCp + '\'' +
                '}';
    }

    public String getAppCat() {
        return appCat;
    }

    public String getAppDomain() {
        return appDomain;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getAppStoreUrl() {
        return appStoreUrl;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getApplication() {
        return application;
    }

    public String getArea() {
        return area;
    }

    /**
     * Returns the stored cacheBuster, a random UUID that every setup replaces.
     */
    public String getCb() {
        return cacheBuster;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getConsentString() {
        return consentString;
    }

    public String getContentGenre() {
        return contentGenre;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentLanguage() {
        return contentLanguage;
    }

    public String getContentRating() {
        return contentRating;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getDevice() {
        return device;
    }

    public String getDeviceMake() {
        return deviceMake;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDid() {
        return did;
    }

    public String getDnum() {
        return dnum;
    }

    public String getGdpr() {
        return gdpr;
    }

    /**
     * Null until setupPreRoll or setupMidRoll supplies it.
     */
    public String getMediaCp() {
        return mediaCp;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getPlayerHeight() {
        return playerHeight;
    }

    public int getPlayerWidth() {
        return playerWidth;
    }

    public String getPolicyLink() {
        return policyLink;
    }

    public String getPosition() {
        return position;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSsaiEnabled() {
        return ssaiEnabled;
    }

    public String getTauid() {
        return tauid;
    }

    public String getUsPrivacy() {
        return usPrivacy;
    }

    public String getVpi() {
        return vpi;
    }
}
