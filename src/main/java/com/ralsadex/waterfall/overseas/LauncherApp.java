/*
 * Holds the launcher's process-wide state in one lazily created singleton and runs the startup
 * that may begin only after the privacy agreement is accepted. initAfterPrivacy(true) first
 * settles tracking consent and legal preferences, then caches pixel sizes into ConfigValues,
 * creates the cache directories, picks the launcher icon from brand and channel id, and starts
 * activity tracking, ads, analytics and the shared player listener, in that order. Screens read
 * and write the public fields directly, so the fields double as state shared between screens.
 * subscribedChannels keeps subscribe-tile choices in memory only, keyed by channel id.
 */
package com.ralsadex.waterfall.overseas;

import device.AppConfig;
import device.ConfigValues;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.ads.kr2;
import com.google.android.gms.internal.ads.AppContext;
import com.google.android.gms.internal.ads.ProductFlavor;
import com.ralsadex.ff.component.ad.overseas.AdMaterialManager;
import com.ralsadex.waterfall.application.ApplicationApi;
import com.ralsadex.waterfall.overseas.bi.BIReporter;
import com.ralsadex.waterfall.overseas.middleware.R;
import com.ralsadex.waterfall.overseas.os.lifecycle.ProcessObserver;
import com.ralsadex.waterfall.overseas.player.PlayerProvider;

import activity.ActivityCallbacks;
import activity.ActivityTracker;

import ad.core.AdSession;

import analytics.AnalyticsHelper;

import component.ComponentLoader;

import config.UrlConfig;

import config2.LauncherSettings;
import config2.PersonalDataCache;
import config2.PlaybackTask;

import id.CachePaths;
import id.Logger;
import id.SpUtils;
import util.TaskExecutor;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import live.subscribe.ui.LiveSubscribeHandler;

import playback.PlaybackSettings;

import task.registry.SpiRegistry;

import player.exo.UiRunnable;

import app.epg2.PlayerStateTracker;

import app.usercenter.UserServiceHolder;

import agreement.AgreementUtils;
import common.DateUtils;

import app.player.Player;

public final class LauncherApp {
    /**
     * Created on the first getInstance() call; every caller then shares this one object.
     */
    public static LauncherApp instance;
    /**
     * Must be set before initAfterPrivacy(true) runs, which calls getResources() on it;
     * getPackageName() returns an empty string while it is still null.
     */
    public Application application;
    public LauncherModel launcherModel;
    public HomeViewManager homeViewManager;
    public PersonalDataCache configManager;
    public LiveSubscribeHandler playerHelper;
    /** The home ad loader: its current ad controller and its ad service manager. */
    public kr2 adLoader;
    /** Passed to the shared VOD player when it is first set up. */
    public int pkgCount;
    public enum ICON {
        ICON_TCL_CHANNEL,
        ICON_CHANNEL,
        ICON_GALA_VIEW
    }
    public ICON icon;

    public String brandName;
    public boolean showIcon = true;
    /**
     * Keeps its Java default of false unless another class sets it.
     */
    public boolean appInitialized;
    public boolean mainInitialized;
    public boolean appStarted;

    public String adTrackId = "";
    public boolean adTrackEnabled = false;

    public LauncherSettings appConfig;

    /**
     * Wall-clock time, in milliseconds, at which initAfterPrivacy(true) began.
     */
    public long initTimeMillis;

    public boolean privacyReShown = false;
    public boolean notTrackingConsent = false;
    /**
     * Starts at 2 and is replaced by the stored "privacyType" preference once the agreement is
     * accepted; the stored value also defaults to 2.
     */
    public int privacyType = 2;
    //player last select values
    public String lastSelectSubtitle = "";
    public String lastSelectLanguage = "";
    public String lastSelectSource = "";
    /**
     * 0 until set; the startup path loads its own copy of this limit into PlaybackSettings
     * instead.
     */
    public long lastVideoHeightQualityMax = 0;

    // state the screens keep here
    public boolean ready;
    public boolean consentMissing;
    public boolean backFromVideoDetails;
    public boolean waitingForAgreement;
    public boolean skipForegroundReport;
    public boolean liveOnlyMode;
    public boolean parentalPasswordSet;
    public boolean hasSetPassword;
    public long liveWatchTime;
    public String userId = "";
    public String channelName = "";


    /**
     * The null check is repeated inside the class lock, so two threads that both find the instance
     * missing still create only one.
     */
    public static LauncherApp getInstance() {
        if (instance == null) {
            synchronized (LauncherApp.class) {
                if (instance == null) {
                    instance = new LauncherApp();
                }
            }
        }

        return instance;
    }

    /**
     * Read from the AdSession singleton on every call rather than kept here, so it follows
     * whatever manager that session holds at the moment.
     */
    public final AdMaterialManager getAdMaterialManager(){
        return AdSession.getInstance().materialManager;
    }

    //player & ad manager initial when privacy agreement accept
    public final void initAfterPrivacy(boolean isAccept){
        // With false, none of the startup below runs; only adTrackEnabled is refreshed at the end.
        if(isAccept) {
            AppContext.context = application;
            mainInitialized = true;
            initTimeMillis = System.currentTimeMillis();

            using:{
                //tracking consent
                AgreementUtils.setTrackingEnabled(AgreementUtils.isTrackingEnabled());
                if (AgreementUtils.getLimitAdTrackingValue() > 0) {
                    AgreementUtils.setTrackingEnabled(false);
                }

                // Reads "privacyType" from the legal preferences and falls back to 2 when the key
                // was never written.
                int saveLegalType = SpUtils.getInt(application,
                        "sp_name_legal_config", "privacyType", 2);
                String storeString = SpUtils.getString(application,
                        "sp_name_legal_config", "ad_consent_result");
                String defaultTopicsString = "CQLr0EAQLr0EABMB9CENAbEgAAAAAAAAAAiQAABBQgIgA4AM-AjwBKoCZwG-AO2AdyBBQCRAElAJRgS0AmOBMkCaQQUABgkAGAAIg1DoAMAARBqIQAYAAiDUSgAwABEGopABgACINRaADAAEQagA.YAAAAAAAAAAA";
                // The stored consent string must equal the fixed string exactly, and only with
                // legal type 3; a match writes privacyCmpSelectStatus 2 into the same preferences
                // file, while any other combination leaves it alone.
                if (saveLegalType == 3 && defaultTopicsString.equals(storeString)) {
                    SpUtils.putInt(LauncherApp.getInstance().application,
                            "sp_name_legal_config",
                            "privacyCmpSelectStatus", 2);
                }
            }

            // new Handler() binds to the calling thread's Looper, so this method must be called on
            // a thread that has one, such as the main thread; the handler is in place before any
            // task below is submitted.
            TaskExecutor.handler = new Handler();
            Resources res = application.getResources();
            // update value
            {
                value_value:{
                    // getDimension returns pixels already scaled for the current screen, and the
                    // int cast drops the fraction, so 10.7 becomes 10; the calls whose result is
                    // not stored only look the resource up.
                    ConfigValues.value1 = (int) res.getDimension(R.dimen.value_1);
                    ConfigValues.value2 = (int) res.getDimension(R.dimen.value_2);
                    ConfigValues.value3 = (int) res.getDimension(R.dimen.value_3);
                    ConfigValues.value4 = (int) res.getDimension(R.dimen.value_4);
                    ConfigValues.value5 = (int) res.getDimension(R.dimen.value_5);

                    ConfigValues.value6 = (int) res.getDimension(R.dimen.value_6);
                    res.getDimension(R.dimen.value_7);
                    ConfigValues.value8 = (int) res.getDimension(R.dimen.value_8);
                    ConfigValues.value9 = (int) res.getDimension(R.dimen.value_9);
                    ConfigValues.value10 = (int) res.getDimension(R.dimen.value_10);
                    ConfigValues.value12 = (int) res.getDimension(R.dimen.value_12);
                    ConfigValues.value14 = (int) res.getDimension(R.dimen.value_14);
                    ConfigValues.value15 = (int) res.getDimension(R.dimen.value_15);
                    ConfigValues.value16 = (int) res.getDimension(R.dimen.value_16);

                    ConfigValues.value18 = (int) res.getDimension(R.dimen.value_18);
                    ConfigValues.value20 = (int) res.getDimension(R.dimen.value_20);
                    res.getDimension(R.dimen.value_21);
                    ConfigValues.value22 = (int) res.getDimension(R.dimen.value_22);
                    res.getDimension(R.dimen.value_23);
                    ConfigValues.value24 = (int) res.getDimension(R.dimen.value_24);
                    ConfigValues.value25 = (int) res.getDimension(R.dimen.value_25);
                    ConfigValues.value27 = (int) res.getDimension(R.dimen.value_27);
                    ConfigValues.value28 = (int) res.getDimension(R.dimen.value_28);

                    ConfigValues.value30 = (int) res.getDimension(R.dimen.value_30);
                    ConfigValues.value32 = (int) res.getDimension(R.dimen.value_32);

                    ConfigValues.value34 = (int) res.getDimension(R.dimen.value_34);
                    ConfigValues.value35 = (int) res.getDimension(R.dimen.value_35);
                    ConfigValues.value35Negative = (int) res.getDimension(R.dimen.value_35_negative);
                    ConfigValues.value36 = (int) res.getDimension(R.dimen.value_36);
                    ConfigValues.value38 = (int) res.getDimension(R.dimen.value_38);

                    ConfigValues.value40 = (int) res.getDimension(R.dimen.value_40);
                    res.getDimension(R.dimen.value_40_negative);
                    ConfigValues.value42 = (int) res.getDimension(R.dimen.value_42);
                    res.getDimension(R.dimen.value_45);
                    ConfigValues.value48 = (int) res.getDimension(R.dimen.value_48);

                    ConfigValues.value50 = (int) res.getDimension(R.dimen.value_50);

                    ConfigValues.value52 = (int) res.getDimension(R.dimen.value_52);
                    res.getDimension(R.dimen.value_54);
                    ConfigValues.value59 = (int) res.getDimension(R.dimen.value_59);
                    ConfigValues.value60 = (int) res.getDimension(R.dimen.value_60);

                    ConfigValues.value64 = (int) res.getDimension(R.dimen.value_64);
                    ConfigValues.value66 = (int) res.getDimension(R.dimen.value_66);
                    res.getDimension(R.dimen.value_67);
                    res.getDimension(R.dimen.value_68);

                    ConfigValues.value70 = (int) res.getDimension(R.dimen.value_70);
                    ConfigValues.value75 = (int) res.getDimension(R.dimen.value_75);
                    ConfigValues.value80 = (int) res.getDimension(R.dimen.value_80);
                    res.getDimension(R.dimen.value_87);
                    res.getDimension(R.dimen.value_88);
                    ConfigValues.value90 = (int) res.getDimension(R.dimen.value_90);
                    res.getDimension(R.dimen.value_98);
                    ConfigValues.value100 = (int) res.getDimension(R.dimen.value_100);

                    ConfigValues.value105 = (int) res.getDimension(R.dimen.value_105);
                    ConfigValues.value110 = (int) res.getDimension(R.dimen.value_110);
                    res.getDimension(R.dimen.value_112);
                    res.getDimension(R.dimen.value_114);
                    ConfigValues.value120 = (int) res.getDimension(R.dimen.value_120);
                    res.getDimension(R.dimen.value_125);
                    res.getDimension(R.dimen.value_130);
                    res.getDimension(R.dimen.value_140);
                    res.getDimension(R.dimen.value_142);
                    ConfigValues.value160 = (int) res.getDimension(R.dimen.value_160);
                    res.getDimension(R.dimen.value_170);
                    ConfigValues.value180 = (int) res.getDimension(R.dimen.value_180);
                    ConfigValues.value190 = (int) res.getDimension(R.dimen.value_190);
                    ConfigValues.value200 = (int) res.getDimension(R.dimen.value_200);
                    res.getDimension(R.dimen.value_230);
                    res.getDimension(R.dimen.value_200_negative);

                    res.getDimension(R.dimen.value_255);
                    res.getDimension(R.dimen.value_265);
                    res.getDimension(R.dimen.value_275);
                    res.getDimension(R.dimen.value_277);
                    res.getDimension(R.dimen.value_285);
                    ConfigValues.value312 = (int) res.getDimension(R.dimen.value_312);
                    res.getDimension(R.dimen.value_313);
                    res.getDimension(R.dimen.value_315);

                    ConfigValues.value360 = (int) res.getDimension(R.dimen.value_360);
                    ConfigValues.value387 = (int) res.getDimension(R.dimen.value_387);
                    res.getDimension(R.dimen.value_405);
                    res.getDimension(R.dimen.value_450);
                    res.getDimension(R.dimen.value_560);
                    res.getDimension(R.dimen.value_620);
                    res.getDimension(R.dimen.value_700);
                    ConfigValues.value720 = (int) res.getDimension(R.dimen.value_720);
                        res.getDimension(R.dimen.value_840);
                        ConfigValues.value880 = (int) res.getDimension(R.dimen.value_880);
                        ConfigValues.value1080 = (int) res.getDimension(R.dimen.value_1080);
                        res.getDimension(R.dimen.value_1450);
                        res.getDimension(R.dimen.value_1560);
                        res.getDimension(R.dimen.value_1600);
                        ConfigValues.value1080 = (int) res.getDimension(R.dimen.value_1080);
                        ConfigValues.value1800 = (int) res.getDimension(R.dimen.value_1800);
                        res.getDimension(R.dimen.value_1810);
                        res.getDimension(R.dimen.value_1850);
                        ConfigValues.value1920 = (int) res.getDimension(R.dimen.value_1920);
                }
                // Set up before the background tasks below are started.
                BIReporter.init(application);

                // Both tasks are given this instance and run through TaskExecutor.
                TaskExecutor.execute(new UiRunnable(this, 1));

                TaskExecutor.execute(new PlaybackTask(this, 0));

                //cache directories
                {
                    Context context = application;
                    // The root is built from the package name, so "com.example.app" gives
                    // "/data/data/com.example.app/", with json/ and svd/ under it; glideCachePath
                    // stays relative.
                    CachePaths.Dirs.rootPath = "/data/data/" + context.getPackageName() + "/";
                    CachePaths.Dirs.jsonPath = CachePaths.Dirs.rootPath + "json/";
                    CachePaths.Dirs.svdPath = CachePaths.Dirs.rootPath + "svd/";
                    CachePaths.Dirs.glideCachePath = "glide/cache/";
                    File standardCacheDir = new File(CachePaths.Dirs.rootPath + "standard/cache/");
                    File sportCacheDir = new File(CachePaths.Dirs.rootPath + "sport/cache/");
                    File kidCacheDir = new File(CachePaths.Dirs.rootPath + "kid/cache/");
                    File jsonDir = new File(CachePaths.Dirs.jsonPath);
                    File svdDir = new File(CachePaths.Dirs.svdPath);
                    // mkdirs also creates missing parents, and each folder is made only when it is
                    // not already there, so repeated starts do nothing for existing folders.
                    if (!standardCacheDir.exists()) {
                        standardCacheDir.mkdirs();
                    }
                    if (!sportCacheDir.exists()) {
                        sportCacheDir.mkdirs();
                    }
                    if (!kidCacheDir.exists()) {
                        kidCacheDir.mkdirs();
                    }
                    if (!jsonDir.exists()) {
                        jsonDir.mkdirs();
                    }
                    if (!svdDir.exists()) {
                        svdDir.mkdirs();
                    }
                }

                UrlConfig.initUrls();

                //check icon
                {
                    // Compared ignoring case against the normalized brand.
                    final List<String> whiteList = Arrays.asList("TCL", "IFFLCON", "IFFALCON_O", "LineTV", "IFFALCON");
                    // A null or empty brand picks ICON_TCL_CHANNEL straight away, without looking
                    // at the channel id.
                    if (TextUtils.isEmpty(AppConfig.getInstance().brand)) {
                        icon = ICON.ICON_TCL_CHANNEL;
                    } else {
                        String channelId = AppConfig.getInstance().channelId;
                        String brand = DateUtils.normalize(AppConfig.getInstance().brand);
                        Log.v("CommonUtil", "current brand : " + brand);

                        checkIcon:{
                            // Brand "ANDROID" with channel "TCL123" gives ICON_TCL_CHANNEL; so
                            // does any brand in the whitelist, but only when a channel id is
                            // present.
                            if (!TextUtils.isEmpty(channelId)) {
                                if (brand.equalsIgnoreCase("ANDROID") && channelId.startsWith("TCL")) {
                                    icon = ICON.ICON_TCL_CHANNEL;
                                    // Leaving the labelled block skips the ICON_CHANNEL rules that
                                    // follow.
                                    break checkIcon;
                                }
                                for (int i = 0; i < whiteList.size(); i++) {
                                    if (whiteList.get(i).equalsIgnoreCase(brand)) {
                                        icon = ICON.ICON_TCL_CHANNEL;
                                        break checkIcon;
                                    }
                                }
                            }

                            // Reached when the channel id is empty or no rule above matched; every
                            // branch from here sets ICON_CHANNEL.
                            channelId = AppConfig.getInstance().channelId;
                            if (!TextUtils.isEmpty(channelId)) {
                                if (TextUtils.equals(brand, "HITACHI") || channelId.startsWith("HIT")) {
                                    icon = ICON.ICON_CHANNEL;
                                } else if (TextUtils.equals(brand, "RCA") || channelId.startsWith("RCA")) {
                                    icon = ICON.ICON_CHANNEL;
                                } else {
                                    icon = ICON.ICON_CHANNEL;
                                }
                            } else {
                                icon = ICON.ICON_CHANNEL;
                            }
                        }
                    }
                    Logger.log("LauncherApp", "Icon : " + icon);

                    // An empty channel id hides the icon, and so does an id containing any of the
                    // four listed codes: "AB9221X" gives false, while "AB1234X" gives true.
                    boolean isShowIcon = !TextUtils.isEmpty(AppConfig.getInstance().channelId)
                            && !AppConfig.getInstance().channelId.contains("9221")
                            && !AppConfig.getInstance().channelId.contains("2841")
                            && !AppConfig.getInstance().channelId.contains("RT41")
                            && !AppConfig.getInstance().channelId.contains("9615");
                    showIcon = isShowIcon;
                }

                //activity lifecycle tracking
                {
                    Application app = application;
                    // The static flag makes the lifecycle callbacks register only once even if
                    // this runs again, while the listener and the capacity of 50 are reset on
                    // every call.
                    if (!ActivityTracker.registered) {
                        ActivityTracker.registered = true;
                        app.registerActivityLifecycleCallbacks(new ActivityCallbacks());
                    }
                    ActivityTracker.listener = null;
                    ActivityTracker.capacity = 50;
                    ActivityTracker.init(app);
                }

                // A new settings object is made and registered as an account listener on each
                // accepted start.
                appConfig = new LauncherSettings();
                UserServiceHolder.getInstance().addAccountListener(application, appConfig);

                //init ads
                {
                    // The ad component: app context, ad BI and the ad config.
                    com.ralsadex.ff.component.bannerad.init.BannerInitialization.INSTANCE.init(application, false);
                    // Analytics starts with true only when the re-shown flag is non-zero and
                    // tracking consent is given; privacyReShown becomes true only when the flag is
                    // set and consent is missing.
                    if (SpUtils.getInt(getInstance().application, "sp_name_legal_config",
                            "privacy_re_shown", 0) != 0) {
                        if (!AgreementUtils.hasTrackingConsent()) {
                            privacyReShown = true;
                            AnalyticsHelper.initAnalytics(application, false);
                        } else {
                            AnalyticsHelper.initAnalytics(application, true);
                        }
                    } else {
                        AnalyticsHelper.initAnalytics(application, false);
                    }
                }

                // The observer is not kept in a field.
                new ProcessObserver();

                // Read again after the steps above, and kept as 2 when nothing was stored.
                privacyType = SpUtils.getInt(LauncherApp.getInstance().application, "sp_name_legal_config",
                        "privacyType", 2);
                // The inverse of the current tracking consent.
                notTrackingConsent = !AgreementUtils.hasTrackingConsent();

                //player use cache params
                {
                    // Restores the last subtitle choice, and the last height limit with
                    // Integer.MAX_VALUE when none was saved, then attaches the EPG state listener
                    // to the player served for Situation.OTHER, which must be a Player for the
                    // cast to hold.
                    String lastSubtitle = SpUtils.getString(LauncherApp.getInstance().application,
                            "player", "last_select_sub");
                    PlaybackSettings.lastSelectSubtitle = lastSubtitle;
                    PlaybackSettings.maxVideoHeight = SpUtils.getInt(LauncherApp.getInstance().application,
                            "player", "last_video_height_quality_max", Integer.MAX_VALUE);

                    ((Player) PlayerProvider.getInstance().getPlayer(PlayerProvider.Situation.OTHER))
                            .addListener(PlayerStateTracker.InstanceHolder.instance.playerListener);
                }

                // A new handler replaces any earlier one each time the agreement is accepted.
                playerHelper = new LiveSubscribeHandler();

                // App data is only loaded when ProductFlavor.name equals "launcher"; a failure is printed and
                // does not stop the rest of startup.
                if(TextUtils.equals(ProductFlavor.name, "launcher")){
                    try {
                        // reading the instance makes sure the registry is set up before the lookup
                        SpiRegistry registry = SpiRegistry.INSTANCE;
                        ComponentLoader.load(ApplicationApi.class).get().initAppData();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
        // Runs whether or not the agreement was accepted; the preference is read through
        // SpUtils.getBoolean.
        adTrackEnabled = SpUtils.getBoolean(application,
                "sp_name_legal_config", "ad_track");
    }

    /**
     * Returns an empty string, not null, before the application is set.
     */
    public final String getPackageName(){
        if(application != null){
            return application.getPackageName();
        }
        return "";
    }

    /** The channels subscribed on the subscribe tiles (SubscribeItemView): id -> the tab it leads to. */
    public final java.util.Map<String, String> subscribedChannels = new java.util.HashMap<>();

    /**
     * Only the id and target tab are kept; subscribing an id again replaces its tab.
     */
    public final void subscribeChannel(String id, String targetTab, String title, String action) {
        subscribedChannels.put(id, targetTab);
    }

    /**
     * Removing an id that was never subscribed changes nothing.
     */
    public final void unsubscribeChannel(String id, String action) {
        subscribedChannels.remove(id);
    }
}
