/*
 * Runs the home screen: a vertical ViewPager2 (page 0 for the home content, page 1 for the page
 * selectLivePage opens), a drawer holding a narrow left icon bar and a wider floating layer that
 * mirrors it, and a wallpaper behind both. loadData builds the views once, publishes the
 * HomeViewManager and a PersonalDataCache on the LauncherApp singleton, and registers this
 * activity as the settings listener. Intent extras (targetTab, targetColumn, targetSidebar) decide
 * which tab or page to open, and initSideBar then fills both left bars from a ConfigInfo according
 * to ActionFlags.mode (the code checks 101 and 102) and the product flavor. A global focus
 * listener, active only between onResume and onPause, records the last focused page view, and
 * onDestroy releases the singletons, ad controllers, player and static holders this screen filled.
 */
package com.ralsadex.waterfall.overseas.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.e_2;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.profileinstaller.f_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import adcontrol.HomeAdController;
import adcontrol.VodAdController;

import agreement.AgreementCache;
import agreement.AgreementUtils;

import analytics.AnalyticsHelper;

import ic.ChannelDataHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.internal.ads.AppContext;
import com.google.android.gms.internal.ads.ProductFlavor;
import com.ralsadex.videoad.entension.VideoAdControllerFactory;
import com.ralsadex.waterfall.overseas.HomeViewManager;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.base.BaseActivity;
import com.ralsadex.waterfall.overseas.bean.ConfigInfo;
import com.ralsadex.waterfall.overseas.bean.v3.TabData;
import com.ralsadex.waterfall.overseas.bi.BIReporter;
import com.ralsadex.waterfall.overseas.glide.config.ShadowConfig;
import com.ralsadex.waterfall.overseas.glide.transform.ShadowTransform;
import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHome;
import com.ralsadex.waterfall.overseas.live.EpgLiveController;
import com.ralsadex.waterfall.overseas.main.adapter.BaseTabAdapter;
import com.ralsadex.waterfall.overseas.main.adapter.MainFragmentAdapter;
import com.ralsadex.waterfall.overseas.main.adapter.VerticalPagerFragmentAdapter;
import com.ralsadex.waterfall.overseas.main.fragment.CustomBrowseFragment;
import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;
import com.ralsadex.waterfall.overseas.main.view.WrapperDrawerLayout;
import com.ralsadex.waterfall.overseas.middleware.launcherConfig.provider.WorkerTaskManager;
import com.ralsadex.waterfall.overseas.player.PlayerProvider;
import com.ralsadex.waterfall.overseas.statusbar.view.TopStatusBar;
import com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer.LayerHomeItemView;
import com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer.LayerKidsItemView;
import com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer.LayerLiveView;
import com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer.LayerMediaItemView;
import com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer.LayerMessageItemView;
import com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer.LayerSearchItemView;
import com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer.LayerSettingItemView;
import com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer.LayerUserCenterItemView;
import com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer.LeftLayerContainView;
import com.ralsadex.waterfall.overseas.ui.leftbar.lefticon.LeftHomeItemView;
import com.ralsadex.waterfall.overseas.ui.leftbar.lefticon.LeftIconContainView;
import com.ralsadex.waterfall.overseas.ui.leftbar.lefticon.LeftKidsItemView;
import com.ralsadex.waterfall.overseas.ui.leftbar.lefticon.LeftLiveItemView;
import com.ralsadex.waterfall.overseas.ui.leftbar.lefticon.LeftMediaItemView;
import com.ralsadex.waterfall.overseas.ui.leftbar.lefticon.LeftMessageItemView;
import com.ralsadex.waterfall.overseas.ui.leftbar.lefticon.LeftSearchItemView;
import com.ralsadex.waterfall.overseas.ui.leftbar.lefticon.LeftSettingItemView;
import com.ralsadex.waterfall.overseas.ui.leftbar.lefticon.LeftUserCenterItemView;
import com.ralsadex.waterfall.overseas.ui.leftstatusbar.HomeItemView;
import com.ralsadex.waterfall.overseas.ui.leftstatusbar.KidsItemView;
import com.ralsadex.waterfall.overseas.ui.leftstatusbar.SearchItemView;
import com.ralsadex.waterfall.overseas.widget.SplashViewV2;
import com.ralsadex.waterfall.overseas.widget.tab.TabImageItemView;
import com.ralsadex.waterfall.overseas.widget.tab.TabItemTextView;
import com.ralsadex.waterfall.overseas.widget.wallpaper.WallpaperWithVideoPreview;

import app.browse.ConsentPresenter;
import app.notification.NotificationManager;
import app.browse.LegalConfigTask;

import content.ContentLoadTask;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import drawer.CloseDrawerRunnable;



import player.ui.UiRefreshRunnable;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import imagetarget.ImageTarget;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import config2.ActionFlags;
import config2.ActivityCache;
import config2.ConfigCache;
import launcher.ExitTasks;
import config2.LauncherSettings;
import config2.PersonalDataCache;
import launcher.StartupState;

import epg.live.tasks.LiveStateHolder;

import logging.LogHelper;

import mvp.BasePresenter;

import playback.PlayerEngine;

import pool.ActivityPool;
import pool.TextKey;

import main.ActivityRefreshTask;
import main.LeftIconReporter;

import splashad.SplashAdController;

import startup.SideBarInitRunnable;

import app.tasks.TabSelectTask;

import tasks.ActivityRunnable;

import app.usercenter.UserServiceHolder;

import id.AccessibilityHelper;
import id.AccessibilityStateListener;
import id.Logger;
import util.TaskExecutor;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements HomeViewManager.ActivityHost, LauncherSettings.SettingsListener,
        ViewTreeObserver.OnGlobalFocusChangeListener, ConsentPresenter.ConsentView, SplashViewV2.SplashCallback {

    /**
     * Tab and column ids to focus on arrival, filled by handleIntentExtras from extras or, when
     * those are empty, from same-named query parameters of the intent data; onStop nulls both so a
     * later start doesn't jump to them again.
     */
    public String targetTab;
    public String targetColumn;
    /**
     * Sidebar target from the intent; the value "live" makes handleIntentExtras and initSideBar
     * prefer the live page and skips the side bar init in handleIntentExtras, and a new mode from
     * an activity result resets it to empty.
     */
    public String targetSidebar;
    /**
     * When true, onAgreementChecked skips handleLaunchIntent for the current intent; startForLive
     * sets it.
     */
    public boolean ignoreReport;

    /**
     * Created in loadData and also published on LauncherApp; most methods here reach it through
     * the singleton copy, which onDestroy releases and sets to null.
     */
    public HomeViewManager homeViewManager;
    public WallpaperWithVideoPreview wallpaperView;
    public ViewPager2 verticalPager;
    public VerticalPagerFragmentAdapter verticalPagerAdapter;
    public WrapperDrawerLayout drawerLayout;

    /**
     * Last focused page view keyed by pager item plus ActionFlags.mode as text, e.g. item 0 in
     * mode 101 gives key "0101"; only item 0 is stored, and a new mode from onActivityResult
     * clears the map.
     */
    public ConcurrentHashMap<String, View> focusViewCache = new ConcurrentHashMap<>();

    /**
     * Items of the narrow icon bar; all are created in loadData but only attached by initSideBar
     * and the add helpers, so a getter on the container returns null until then.
     */
    public LeftIconContainView leftIconContainer;
    public LeftHomeItemView leftHomeItem;
    public LeftKidsItemView leftKidsItem;
    public LeftSearchItemView leftSearchItem;
    public LeftMediaItemView leftMediaItem;
    public LeftUserCenterItemView leftUserCenterItem;
    public LeftSettingItemView leftSettingItem;
    public LeftLiveItemView leftLiveItem;
    /**
     * Floating layer inside the drawer; every add or remove of an icon bar item in this class has
     * a matching add or remove of its layer counterpart here.
     */
    public LeftLayerContainView leftLayerContainer;
    public LayerHomeItemView layerHomeItem;
    public LayerKidsItemView layerKidsItem;
    public LayerSearchItemView layerSearchItem;
    public LayerMediaItemView layerMediaItem;
    public LayerUserCenterItemView layerUserCenterItem;
    public LayerSettingItemView layerSettingItem;
    public LayerLiveView layerLiveView;

    /**
     * Most recent focus outside the drawer layer; onGlobalFocusChanged clears the key listener of
     * the previous view before replacing it.
     */
    public View lastFocusView;
    /**
     * View to return to when leaving the drawer; switchToHomePage posts a UiRefreshRunnable to it
     * unless it carries the "home_epg" tag, and onStop and a mode change set it to null.
     */
    public View lastColumnsFocusView;
    /**
     * True when the newest focus is a direct child of the top status bar; set on every global
     * focus change.
     */
    public boolean focusInTopStatusBar = false;

    /**
     * Inflated only in the "launcher" flavor on resume; after inflation the stub has no parent,
     * which stops a second inflate on later resumes.
     */
    public ViewStub topStatusBarStub;
    public TopStatusBar topStatusBar;

    /**
     * An activity result mode of 0 means no mode was chosen, so onActivityResult keeps the current
     * mode and state.
     */
    public static final int MODE_DEFAULT = 0;

    /**
     * Gates the live bar items and every switch of the vertical pager to page 1.
     */
    public boolean liveSupported;
    /**
     * Set in loadData; while still true in mode 101, a "live" target in initSideBar opens the live
     * page instead of home. Mode 102 in loadContentAfterUserInfo and an unchanged pager item in
     * initSideBar clear it.
     */
    public boolean needEnterDefaultPage;
    /**
     * False while initSideBar runs and true after it ends; onResume then posts a LeftIconReporter
     * again 200 ms later.
     */
    public boolean pendingSideBarInit = false;
    /**
     * Pager item saved by initAfterAgree, -1 until then; initSideBar compares it with the current
     * item to decide whether to pick a page at all.
     */
    public int savedPagerItem = -1;

    /**
     * Mirrors the resumed state and is what isEnabled returns.
     */
    public boolean resumed = false;

    /**
     * Reset to null in loadData; initSideBar reads this field for the main page even when called
     * with another ConfigInfo, and handleIntentExtras defers the side bar by 2 s while it is null.
     */
    public ConfigInfo configInfo;
    public int unusedCounter = 0;
    /**
     * One-shot flag: when set, the next loadContentAfterUserInfo skips its content and consent
     * loading and clears the flag.
     */
    public boolean fromChangeMode = false;
    /**
     * Start of the current launch in milliseconds, taken in initBeforeView and again for each
     * ACTION_MAIN intent; reportStartup measures from it on a first start.
     */
    public long requestStartTime;
    /**
     * Makes loadData run its setup once per instance, although onCmpChecked may call it again.
     */
    public boolean viewInitialized = false;

    public boolean initialized;

    /**
     * One shared instance, so postSideBarDelay can cancel a pending post before reposting and
     * onPause can cancel it by reference.
     */
    public ActivityRunnable showSideBarRunnable = new ActivityRunnable(this, 2);

    /**
     * Opens the home with "live" as the sidebar target and ignoreReport set, so the launch intent
     * is not handled by onAgreementChecked.
     */
    public static void startForLive(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("targetSidebar", "live");
        intent.putExtra("ignoreReport", true);
        context.startActivity(intent);
    }

    /**
     * The presenter receives this activity as its ConsentView, so its view callbacks land here;
     * loadContentAfterUserInfo casts presenter back to ConsentPresenter and depends on this type.
     */
    @Override
    public final BasePresenter createPresenter() {
        ConsentPresenter consentPresenter = new ConsentPresenter();
        consentPresenter.view = this;
        return consentPresenter;
    }

    @Override
    public final void initBeforeView() {
        // For each activity pool registered under a key other than this activity's, one acquired
        // activity is finished, keeping this group as the open one.
        TextKey activityKey = getActivityKey();
        // 关闭其他分组中的活动
        for (Map.Entry entry : (Set<Map.Entry>) (Set) BaseActivity.activityGroups.entrySet()) {
            ActivityPool pool = (ActivityPool) entry.getValue();
            if (!((TextKey) entry.getKey()).equals(activityKey)) {
                pool.acquire().finish();
            }
        }
        Intent intent = getIntent();
        if (intent != null) {
            // The "icon" extra is compared with the text of the three known icon constants; a
            // non-empty value that matches none falls back to ICON_TCL_CHANNEL, while a missing or
            // empty one leaves the app's icon as it was.
            String icon = intent.getStringExtra("icon");
            Logger.log("Water.MainActivity", "current icon : " + icon);
            if (!TextUtils.isEmpty(icon)) {
                if (TextUtils.equals(icon, LauncherApp.ICON.ICON_TCL_CHANNEL.toString()))
                    LauncherApp.getInstance().icon = LauncherApp.ICON.ICON_TCL_CHANNEL;
                else if (TextUtils.equals(icon, LauncherApp.ICON.ICON_GALA_VIEW.toString()))
                    LauncherApp.getInstance().icon = LauncherApp.ICON.ICON_GALA_VIEW;
                else if (TextUtils.equals(icon, LauncherApp.ICON.ICON_CHANNEL.toString()))
                    LauncherApp.getInstance().icon = LauncherApp.ICON.ICON_CHANNEL;
                else {
                    Log.v("Water.MainActivity", "Unknown icon type, use default icon");
                    LauncherApp.getInstance().icon = LauncherApp.ICON.ICON_TCL_CHANNEL;
                }
            } else {
                Logger.log("Water.MainActivity", "old version launcher, use original logic");
            }
        }
        // Baseline for reportStartup when this is the first start of the main screen.
        requestStartTime = System.currentTimeMillis();
    }

    @Override
    public final void initAfterModel() {
        LogHelper.logAppended(new StringBuilder().append("mSplash: ").append((Object) null).append("   flavor: "), ProductFlavor.name,
                "Water.MainActivity");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public final void loadData() {
        // onCmpChecked calls loadData while leftIconContainer is still null, so this guard stops a
        // second call from rebuilding views or registering the settings listener twice.
        if (viewInitialized) return;
        viewInitialized = true;
        Logger.log("Water.MainActivity", "initView");

        needEnterDefaultPage = true;
        configInfo = null;
        initialized = false;

        // The live controller goes into a static holder; onDestroy clears it together with the
        // channel groups.
        ChannelDataHolder.presenter = new EpgLiveController();

        // Keeps the display on while this window is shown; the flag lives on the window, so
        // nothing has to remove it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        AnalyticsHelper.logSimpleEvent("app_open");
        getIntent().getBooleanExtra("ignoreReport", false);

        leftIconContainer = findViewById(R.id.left_bar_content);
        leftLayerContainer = findViewById(R.id.drawer_layout_left_contain);

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.setScrimColor(Color.TRANSPARENT);

        wallpaperView = findViewById(R.id.wallpaper_parent);

        topStatusBarStub = findViewById(R.id.top_status_bar_view_stub);

        verticalPager = findViewById(R.id.vertical_pager);
        // ViewPager2 keeps its pages in an internal RecyclerView child; making that child
        // unfocusable keeps D-pad focus on page content, and onGlobalFocusChanged also ignores
        // focus that still lands on it.
        int childCount = verticalPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = verticalPager.getChildAt(i);
            if (view instanceof RecyclerView) {
                ((RecyclerView) view).setFocusable(false);
                break;
            }
        }

        // Manager and activity point at each other (activityHost here, homeViewManager on the
        // singleton); onDestroy breaks both links.
        homeViewManager = new HomeViewManager();
        homeViewManager.activityHost = this;
        LauncherApp.getInstance().homeViewManager = homeViewManager;
        LauncherApp.getInstance().configManager = new PersonalDataCache();
        // the home hears mode changes (onModeChanged) as the settings' listener; onDestroy lets go
        LauncherApp.getInstance().appConfig.register(this);

        // Content loads 1.5 s later and only with a presenter; onCmpChecked schedules the same
        // task again while the pager adapter is absent or empty.
        if (presenter != null) {
            postDelayed3(new ContentLoadTask(this, 1), 1500);
        }

        //初始化左边栏
        SearchItemView searchItemView = new SearchItemView(this);
        // Bar items are built up front but not attached here; initSideBar and the add helpers
        // attach them once config and mode are known.
        HomeItemView homeItemView = new HomeItemView(this);
        KidsItemView kidsItemView = new KidsItemView(this);

        leftSearchItem = new LeftSearchItemView(this);
        leftHomeItem = new LeftHomeItemView(this);
        leftKidsItem = new LeftKidsItemView(this);
        leftMediaItem = new LeftMediaItemView(this);
        LeftMessageItemView leftMessageItem = new LeftMessageItemView(this);
        leftSettingItem = new LeftSettingItemView(this);
        leftUserCenterItem = new LeftUserCenterItemView(this);
        leftLiveItem = new LeftLiveItemView(this);

        layerHomeItem = new LayerHomeItemView(this);
        layerKidsItem = new LayerKidsItemView(this);
        layerSearchItem = new LayerSearchItemView(this);
        layerMediaItem = new LayerMediaItemView(this);
        LayerMessageItemView layerMessageItemView = new LayerMessageItemView(this);
        layerSettingItem = new LayerSettingItemView(this);
        layerUserCenterItem = new LayerUserCenterItemView(this);
        layerUserCenterItem = new LayerUserCenterItemView(this);
        layerLiveView = new LayerLiveView(this);

        // configInfo was just reset to null, so unless the sidebar target is "live" this schedules
        // SideBarInitRunnable 2 s later instead of building the bars now; a target tab is only
        // applied if the manager already has its fragment host.
        handleIntentExtras(getIntent());

        // The ad factory gets a placeholder frame from this layout; onDestroy sets it back to null
        // so the singleton holds no view of this activity.
        VideoAdControllerFactory.getInstance().adFrame = findViewById(R.id.home_ad_fake_container);

        // Outside the "launcher" flavor, a user who has accepted neither the agreement nor privacy
        // gets a long toast with the notice.
        if ((!AgreementUtils.isAgreed()) && (!AgreementUtils.isPrivacyAgreed()) && !TextUtils.equals(ProductFlavor.name, "launcher")) {
            String privacyNoAgree = getResources().getString(R.string.privacy_not_agree_notice_home);
            Toast.makeText(MainActivity.this, privacyNoAgree, Toast.LENGTH_LONG).show();
        }

        // WorkerTaskManager.executed is static, so the package version query is enqueued once per
        // process even if the activity is created again; the request has no constraints and starts
        // after one minute.
        if (WorkerTaskManager.executed) {
            Logger.log(WorkerTaskManager.TAG, "has execute");
        } else {
            Logger.log(WorkerTaskManager.TAG, "startIdleTask");
            WorkerTaskManager.executed = true;
            WorkManager workManager = WorkManager.getInstance(AppContext.context);
            Constraints constraints = new Constraints.Builder().build();
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(WorkerTaskManager.QueryPackageVersionCodeWorker.class)
                    .setConstraints(constraints).setInitialDelay(1L, TimeUnit.MINUTES).build();
            workManager.enqueue(request);
        }
        // The "launcher" flavor builds the bars at once with no config, which attaches only home
        // and settings items; the other flavors request the operator windows instead, as the two
        // complementary flavor checks show.
        if (TextUtils.equals(ProductFlavor.name, "launcher")) {
            initSideBar(null);
        }
        // The operator windows (retention dialog on Back) are requested once the home page is set up.
        if (!TextUtils.equals(ProductFlavor.name, "launcher")) {
            NotificationManager.getInstance().getUserWindows(this);
        }
    }

    @Override
    public final void initAfterAgree() {
        // Records the pager item at this moment so initSideBar can tell whether the page moved
        // since.
        if (verticalPager != null) {
            savedPagerItem = verticalPager.getCurrentItem();
        }
    }

    @Override
    public final void onAgreementChecked() {
        // With the agreement accepted, the launch intent is handled now unless ignoreReport is
        // set; without it the app-wide waitingForAgreement flag is raised and nothing else
        // happens.
        if (AgreementUtils.isAgreed()) {
            if (!ignoreReport) {
                handleLaunchIntent(getIntent(), false, false);
            }
        } else {
            LauncherApp.getInstance().waitingForAgreement = true;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        Logger.log("Water.MainActivity", "on destroy");

        // Disposes the wallpaper's pending subscription, if it holds one.
        if (wallpaperView != null && wallpaperView.disposable != null) {
            wallpaperView.disposable.dispose();
        }
        AnalyticsHelper.logSimpleEvent("app_exit");
        // removeCallbacksAndMessages(null) drops every pending post and message on the shared
        // TaskExecutor handler, not only those this activity queued.
        TaskExecutor.handler.removeCallbacksAndMessages(null);
        // Breaks the manager's link back to this activity before the singleton's copy is released
        // and cleared below.
        homeViewManager.activityHost = null;
        ActivityCache.cache.clear();
        Glide.get(this).clearMemory();
        if (LauncherApp.getInstance().homeViewManager != null) {
            LauncherApp.getInstance().homeViewManager.release();
        }
        LauncherApp.getInstance().homeViewManager = null;
        LauncherApp.getInstance().launcherModel = null;
        LauncherApp.getInstance().configManager = null;
        // The settings listener is detached by clearing its fields, ending the registration made
        // in loadData.
        LauncherSettings launcherSettings = LauncherApp.getInstance().appConfig;
        launcherSettings.listening = false;
        launcherSettings.listener = null;

        // Each ad controller the factory holds is released and then dropped so the singleton keeps
        // nothing tied to this activity; extraController is only dropped, without a release call.
        VideoAdControllerFactory factory = VideoAdControllerFactory.getInstance();
        factory.adFrame = null;
        VodAdController vodController = factory.vodController;
        if (vodController != null) {
            vodController.release();
            factory.vodController = null;
        }
        SplashAdController splashController = factory.splashController;
        if (splashController != null) {
            splashController.release();
            factory.splashController = null;
        }
        HomeAdController homeController = factory.homeController;
        if (homeController != null) {
            homeController.release();
            factory.homeController = null;
        }
        if (factory.extraController != null) {
            factory.extraController = null;
        }

        // Static live and channel holders are cleared so a new instance starts from empty live
        // state.
        ChannelDataHolder.presenter = null;
        ChannelDataHolder.channelGroups = null;
        LiveStateHolder.liveDataSource = null;
        LiveStateHolder.currentTabs = null;

        Glide.get(this).clearMemory();

        // The user service and the shared player engine are released; the player is only released
        // when one exists.
        UserServiceHolder.getInstance().getService(this).release();
        PlayerEngine player = PlayerProvider.getInstance().player;
        if (player != null) {
            player.release();
        }
        lastColumnsFocusView = null;

        // After the first destroy, reportStartup treats later starts as type "1" and measures them
        // from the app's initTimeMillis.
        LauncherApp.getInstance().mainInitialized = true;

        // The accessibility listener is removed only when both the listener and the manager are
        // set, and both references are then cleared.
        AccessibilityHelper accessibilityHelper = AccessibilityHelper.Holder.INSTANCE;
        AccessibilityStateListener stateListener = accessibilityHelper.stateListener;
        if (stateListener != null) {
            AccessibilityManager accessibilityManager = accessibilityHelper.accessibilityManager;
            if (accessibilityManager != null) {
                accessibilityManager.removeAccessibilityStateChangeListener(stateListener);
                accessibilityHelper.accessibilityManager = null;
                accessibilityHelper.stateListener = null;
            }
        }

        // Drops cached agreement data so the next instance reads it again.
        AgreementCache.cache.clear();

    }

    /**
     * Strips saved fragment state from the bundle so a recreated activity builds fresh fragments
     * rather than restoring them; the key is read by reflection from FragmentActivity's
     * FRAGMENTS_TAG, and "android:fragments" is used when that lookup fails or yields null.
     */
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        String fragmentTag = "android:fragments";
        try {
            Field declaredField = FragmentActivity.class.getDeclaredField("FRAGMENTS_TAG");
            declaredField.setAccessible(true);
            Object o = declaredField.get(null);
            if (o != null) {
                fragmentTag = String.valueOf(o);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        outState.remove(fragmentTag);
    }


    @Override
    public final void onResume() {
        super.onResume();
        Logger.log("Water.MainActivity", "onResume");
        // The top status bar exists only in the "launcher" flavor and is inflated on the first
        // resume; it is tied to this activity's lifecycle through initLifeCycle.
        if (TextUtils.equals(ProductFlavor.name, "launcher")) {
            if (topStatusBarStub != null && topStatusBarStub.getParent() != null) {
                View topView = topStatusBarStub.inflate();
                topStatusBar = topView.findViewById(R.id.top_status_bar);
                topStatusBar.initLifeCycle(this);
            }
        }

        resumed = true;

        // Focus tracking runs only while resumed; onPause removes this same listener.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        // The current StartupState record is applied again with its own page, mode, column and
        // tab.
        StartupState.Record record = StartupState.current;
        record.apply(record.page, record.mode, record.column, record.tab);

        // Once initSideBar has finished, each resume posts a fresh LeftIconReporter 200 ms later.
        if (pendingSideBarInit) {
            mainHandler.postDelayed(new LeftIconReporter(this), 200L);
        }
        // Posts showSideBarRunnable one second after each resume, cancelling any earlier pending
        // post first.
        postSideBarDelay(1000);

        checkAgreement(this);
    }


    @Override
    public final void onPause() {
        super.onPause();
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
        resumed = false;
        // Cancels a pending showSideBarRunnable so it cannot fire while paused.
        mainHandler.removeCallbacks(showSideBarRunnable);
    }

    @Override
    public final boolean isEnabled() {
        return resumed;
    }

    @Override
    public final void onStop() {
        super.onStop();
        Logger.log("Water.MainActivity", "on stop");

        LauncherApp.getInstance().application.getSharedPreferences("config", 0);

        // Clears the tab and column targets so a later start without extras doesn't reuse them.
        targetTab = null;
        targetColumn = null;
        // Queues the shared stop task and halts wallpaper playback while the screen is hidden.
        TaskExecutor.post(ExitTasks.STOP_TASK);
        if (wallpaperView != null)
            wallpaperView.setPlaybackEnabled(false);
        // With the floating layer open at stop, a CloseDrawerRunnable is posted to the saved
        // column view (if any) and the drawer is closed, so the next start shows the home with the
        // drawer shut.
        if (leftLayerContainer != null && leftLayerContainer.isLayerOpen()) {
            if (lastColumnsFocusView != null) {
                Logger.log("Water.MainActivity", "closeDrawer lastColumnsFocusView: " + lastColumnsFocusView);
                lastColumnsFocusView.post(new CloseDrawerRunnable(MainActivity.this, 2));
            }
            Logger.log("Water.MainActivity", "is drawer open : " + drawerLayout.isOpen());
            if (drawerLayout.isOpen())
                drawerLayout.close();
        }
        // Cleared after the close is posted; the posted runnable holds its own reference to the
        // activity.
        lastColumnsFocusView = null;
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Nothing is tracked until loadData has found leftLayerContainer.
        if (leftLayerContainer != null) {
            StringBuilder builder = new StringBuilder().append("new focused view : ").append(newFocus);
            LogHelper.logAppended(builder, topStatusBar != null && topStatusBar.indexOfChild(newFocus) >= 0,
                    "Water.MainActivity");

            // indexOfChild matches direct children only, so focus on a deeper descendant of the
            // status bar counts as outside it.
            focusInTopStatusBar = topStatusBar != null && topStatusBar.indexOfChild(newFocus) >= 0;

            // Focus on a direct child of the layer, or of its top or bottom group, belongs to the
            // drawer and is not recorded as page focus.
            boolean isChildOfLayer = leftLayerContainer.indexOfChild(newFocus) >= 0
                    || leftLayerContainer.topGroup.indexOfChild(newFocus) >= 0
                    || leftLayerContainer.bottomGroup.indexOfChild(newFocus) >= 0;
            androidx.constraintlayout.core.b.a("is layer child view focused : ", isChildOfLayer, "Water.MainActivity");
            if (!isChildOfLayer) {

                // Focus on the pager's own internal RecyclerView is not a real target, so it is
                // neither tagged nor stored.
                if (newFocus != null && TextUtils.equals(newFocus.getClass().getCanonicalName(), "androidx.viewpager2.widget.ViewPager2.RecyclerViewImpl")) {
                    Logger.log("Water.MainActivity", "invalid focusView ViewPager2.RecyclerViewImpl");
                    return;
                }

                // On pager page 1, focus is recorded only when the accessibility helper reports
                // the top page; otherwise the change is ignored.
                if (verticalPager != null && verticalPager.getCurrentItem() == 1) {
                    if (!AccessibilityHelper.Holder.INSTANCE.isTopPage()) {
                        Logger.log("Water.MainActivity", "epg2 is top return");
                        return;
                    }
                }

                // While the current fragment is the EPG live home, any newly focused view that is
                // not a tab item gets the "home_epg" tag, which switchToHomePage later checks
                // before refocusing it.
                if (null != LauncherApp.getInstance().homeViewManager) {
                    HomeViewManager.FragmentHost fragmentHost = LauncherApp.getInstance().homeViewManager.fragmentHost;
                    Object fragment = null;
                    if (fragmentHost != null) {
                        fragment = ((MainFragment) fragmentHost).currentFragment;
                    }
                    if (fragment instanceof EPGLiveFragmentHome) {
                        if (newFocus != null && !(newFocus instanceof TabImageItemView) && !(newFocus instanceof TabItemTextView)) {
                            Logger.log("Water.MainActivity", "epg home fragment return");
                            //设置epg2展开时焦点不在节目单里
                            newFocus.setTag(R.id.epg_home_focus_view, "home_epg");
                        }
                    }
                }
                // Only the newest focused view keeps a key listener; the previous one is cleared
                // first.
                if (lastFocusView != null) {
                    lastFocusView.setOnKeyListener(null);
                }
                lastFocusView = newFocus;
                try {
                    // ConcurrentHashMap rejects null values, so a null new focus throws inside put
                    // and is caught here; only pager item 0 is cached.
                    if ((verticalPager != null) && (focusViewCache != null)) {
                        if (verticalPager.getCurrentItem() == 0) {
                            focusViewCache.put(String.valueOf(verticalPager.getCurrentItem()) + ActionFlags.mode, lastFocusView);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log("Water.MainActivity", "on new intent");
        // Re-reads targets from the new intent, which can switch tab or open the live page right
        // away, then shows the privacy page if it is needed.
        handleIntentExtras(intent);

        showPrivacyIfNeeded(this);

        // Only an ACTION_MAIN intent counts as a new launch: the timing baseline is reset and
        // startup is reported.
        if (Intent.ACTION_MAIN.equals(intent.getAction())) {
            requestStartTime = System.currentTimeMillis();
            reportStartup();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 11 returns a chosen mode. Example: current mode 101 and result 102 clears the
        // sidebar target, focus fields and focus cache, sets mode 102 and collapses the icon bar;
        // a result of 101 from another mode destroys the player helper instead. A result equal to
        // the current mode, or 0, changes nothing.
        if (requestCode == 11 && data != null) {
            int mode = data.getIntExtra("mode", 0);
            android.support.v4.media.d_2.b("Current Mode = ", mode, "Water.MainActivity");
            if (mode == ActionFlags.mode) return;
            if (mode != MODE_DEFAULT) { //不为空时重置新的值
                targetSidebar = "";
                lastColumnsFocusView = null;
                lastFocusView = null;

                focusViewCache.clear();

                ActionFlags.getInstance().setMode(mode);
                if (mode == 102) {
                    if (leftIconContainer != null) {
                        leftIconContainer.collapseBar();
                    }
                }
                if (mode == 101) {
                    LauncherApp.getInstance().playerHelper.destroy();
                }
            }
        } else if (requestCode == 12) { //返回隐私页面期间的结果处理
            // Request 12 returns from the privacy page; -1 is Activity.RESULT_OK, and an "agree"
            // extra shows the agree toast outside the "launcher" flavor.
            if (resultCode == -1 && data != null) {
                if (data.getBooleanExtra("agree", false)) {
                    if (!TextUtils.equals(ProductFlavor.name, "launcher")) {
                        String privacyAgree = getResources().getString(R.string.privacy_agree_notice_home);
                        Toast.makeText(getApplicationContext(), privacyAgree, Toast.LENGTH_LONG).show();
                    }
                }
            }
        } else if (requestCode == 1) {
            // Request 1 with RESULT_OK sets the last language selection to "2" and closes this
            // screen.
            if (resultCode == -1) {
                LauncherApp.getInstance().lastSelectLanguage = "2";
                finish();
            }
        }
    }

    /**
     * Builds both left bars from config and then picks the starting page. With config: the history
     * column switch goes to the personal data cache, search items follow the search config's
     * "true" text, home is always added, live items appear only with live supported in mode 101
     * and are removed otherwise, media unless isNotLiveMode is false, user center when logged in,
     * kids by config, then settings. Without config only home and settings are attached.
     */
    public final void initSideBar(ConfigInfo configInfo) {
        // Cleared at the start and set again at the end, so onResume's extra LeftIconReporter post
        // only happens after a completed run.
        pendingSideBarInit = false;
        LogHelper.logAppended(e_2.a("init side bar : ").append(liveSupported).append(", "), needEnterDefaultPage,
                "Water.MainActivity");
        if (configInfo != null) {
            Logger.log("Water.MainActivity", "main page : " + configInfo.getMainPage());
            if (configInfo.getData() != null) {
                // The history column setting is stored only when both the home page config and the
                // personal data cache exist.
                if (configInfo.getData().getHomePageConfig() != null && LauncherApp.getInstance().configManager != null) {
                    PersonalDataCache configManager = LauncherApp.getInstance().configManager;
                    boolean enableHistoryColumn = configInfo.getData().getHomePageConfig().isEnableHistoryColumn();
                    androidx.constraintlayout.core.b.a("setEnableHistoryColumn enableHistoryColumn: ", enableHistoryColumn,
                            "LocalWatchHistoryManager");
                    configManager.enableHistoryColumn = enableHistoryColumn;
                }
            }

            // Search counts as supported only when the data, the search config and its flag text
            // "true" are all present; any other value removes existing search items from both
            // bars.
            boolean isSupportSearchItem = configInfo.getData() != null &&
                    configInfo.getData().getSearchConfig() != null &&
                    TextUtils.equals(configInfo.getData().getSearchConfig().getIsSupportSearch(), "true");
            if (isSupportSearchItem) {
                if (leftIconContainer != null) {
                    if (leftIconContainer.getSearchBarItem() == null) {
                        leftIconContainer.addView(leftSearchItem);
                    }
                }
                if (leftLayerContainer != null) {
                    if (leftLayerContainer.getSearchItemView() == null) {
                        leftLayerContainer.addView(layerSearchItem);
                    }
                }
            } else {
                if (leftIconContainer != null && leftIconContainer.getSearchBarItem() != null) {
                    leftIconContainer.removeView(leftIconContainer.getSearchBarItem());
                }
                if (leftLayerContainer != null && leftLayerContainer.getSearchItemView() != null) {
                    leftLayerContainer.removeView(leftLayerContainer.getSearchItemView());
                }
            }

            addHomeBarItems();

            if (liveSupported && ActionFlags.mode == 101) {
                addLiveBarItems(ActionFlags.mode);
            } else {
                removeLiveBarItems();
            }

            if (isNotLiveMode()) {
                addMediaBarItems();
            }

            if (UserServiceHolder.getInstance().isLoggedIn(this)) {
                updateUserCenterBarItem(configInfo);
            }
            updateKidsBarItems(configInfo);

            addSettingBarItems();

            // With savedPagerItem still -1 the page is always chosen. Example: saved item 0 and
            // pager still on 0 keeps the page and clears needEnterDefaultPage. Otherwise a "live"
            // target, from the intent or the stored config's main page, opens the live page only
            // when live is supported, needEnterDefaultPage is set and mode is 101; every other
            // case goes home for the current mode.
            if (savedPagerItem == verticalPager.getCurrentItem()) {
                needEnterDefaultPage = false;
            } else {
                LogHelper.logAppended(e_2.a("deal left bar, target side bar : ").append(targetSidebar).append(", main page : ")
                        .append(this.configInfo.getMainPage()).append(", is need enter default page : ").append(needEnterDefaultPage)
                        .append(", support live : "), liveSupported, "Water.MainActivity");
                if ((TextUtils.equals(targetSidebar, "live")) || TextUtils.equals(this.configInfo.getMainPage(), "live")) {
                    if (liveSupported) {
                        if (needEnterDefaultPage && (ActionFlags.mode == 101)) {
                            selectLivePage();
                        } else {
                            switchToHomePage(ActionFlags.mode);
                        }
                    } else {
                        switchToHomePage(ActionFlags.mode);
                    }
                } else {
                    switchToHomePage(ActionFlags.mode);
                }
            }

        } else {
            addHomeBarItems();
            addSettingBarItems();
            updateKidsBarItems(configInfo);
        }
        // Both follow-ups are posted after the bars change: the icon report in 200 ms and the
        // refresh task in 50 ms.
        mainHandler.postDelayed(new LeftIconReporter(this), 200L);
        mainHandler.postDelayed(new ActivityRefreshTask(this), 50L);

        pendingSideBarInit = true;
    }

    /**
     * Removes the user center item from each bar only where it is present.
     */
    public final void removeUserCenterBarItems() {
        if (leftIconContainer != null && leftIconContainer.getUserCenterBarItem() != null) {
            leftIconContainer.removeView(leftIconContainer.getUserCenterBarItem());
        }
        if (leftLayerContainer != null && leftLayerContainer.getUserCenterBarItem() != null) {
            leftLayerContainer.removeView(leftLayerContainer.getUserCenterBarItem());
        }
    }

    /**
     * Removes the live item from each bar only where it is present, so calling it with no live
     * items is harmless.
     */
    public final void removeLiveBarItems() {
        if (leftIconContainer != null && leftIconContainer.getLiveBarItem() != null) {
            leftIconContainer.removeView(leftIconContainer.getLiveBarItem());
        }
        if (leftLayerContainer != null && leftLayerContainer.getLiveBarItem() != null) {
            leftLayerContainer.removeView(leftLayerContainer.getLiveBarItem());
        }
    }

    @Override
    public final void onBackPressed() {
        // In the "launcher" flavor Back is consumed and does nothing; elsewhere it records
        // language selection "1" and finishes.
        if (TextUtils.equals(ProductFlavor.name, "launcher")) {
            return;
        }
        super.onBackPressed();
        LauncherApp.getInstance().lastSelectLanguage = "1";
        finish();
    }

    /**
     * Sends startup timing as a BI event with every value as text. Before mainInitialized is set
     * the span starts at requestStartTime with type "2"; after it, at the app's initTimeMillis
     * with type "1". Example: request at 1000 ms and now at 1450 ms gives responseTimeLength
     * "450".
     */
    public final void reportStartup() {
        long requestTime = requestStartTime;
        String startupType;
        if (LauncherApp.getInstance().mainInitialized) {
            requestTime = LauncherApp.getInstance().initTimeMillis;
            startupType = "1";
        } else {
            startupType = "2";
        }
        long now = System.currentTimeMillis();
        HashMap<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("requestTime", String.valueOf(requestTime));
        eventMap.put("startupTime", String.valueOf(now));
        eventMap.put("responseTimeLength", String.valueOf(now - requestTime));
        eventMap.put("startupType", startupType);
        BIReporter.reportMap("3CFD0D62BA", eventMap);
    }

    /**
     * Unless a mode change skipped it, consent info is loaded when the presenter has neither
     * started nor requested consent, or whenever no config is cached yet, and LegalConfigTask is
     * queued each time. Mode 102 then clears needEnterDefaultPage so the live page is not chosen
     * by default.
     */
    public final void loadContentAfterUserInfo(int mode) {
        Logger.log("Water.MainActivity", "user info done , load content");

        if (fromChangeMode) {
            Logger.log("Water.MainActivity", "isFromChangeMode");
            fromChangeMode = false;
        } else {
            mainHandler.post(new f_2(this, 2));

            Log.v("Water.MainActivity", "load state : " + ((ConsentPresenter) presenter).started + ", finished ? "
                    + ((ConsentPresenter) presenter).consentRequested);
            Log.v("Water.MainActivity", "dealMainPage configInfo: " + ConfigCache.config);
            if ((!((ConsentPresenter) presenter).started) && (!((ConsentPresenter) presenter).consentRequested)
                    || ConfigCache.config == null) {
                ((ConsentPresenter) presenter).loadConsentInfo();
            }

            ConsentPresenter consentPresenter = (ConsentPresenter) presenter;
            TaskExecutor.post(new LegalConfigTask(consentPresenter, 0));
        }

        if (mode == 102) {
            needEnterDefaultPage = false;
        }
    }

    /**
     * False only when mode is 102 and the app is in liveOnlyMode; mode 101 with liveOnlyMode, for
     * example, returns true.
     */
    public final boolean isNotLiveMode() {
        return ActionFlags.mode != 102 || !LauncherApp.getInstance().liveOnlyMode;
    }

    /**
     * An empty url picks the built-in wallpaper resource for the current mode and stores its id as
     * text in currentUrl, so a repeat call with the same mode does not reload it; a url equal to
     * currentUrl only reapplies the shadow. A new url clears the wallpaper first for shadow type
     * 6, adds ShadowTransform for type 4, and caches the source data on disk. No image is loaded
     * while a video preview exists, and a null shadow config becomes the default one.
     */
    public final void changeWallpaper(String url, ShadowConfig shadowConfig) {
        if (wallpaperView != null) {
            wallpaperView.prepare();
            wallpaperView.wallpaperView.setVisibility(View.VISIBLE);
            if (shadowConfig == null) shadowConfig = ShadowConfig.fromDefault();
            Logger.log("WallpaperView", "Change wallpaper : " + url + ", current : " + wallpaperView.currentUrl);
            if (TextUtils.isEmpty(url)) {
                int res = wallpaperView.getWallpaperRes(ActionFlags.mode);
                wallpaperView.clearWallpaper();
                if (!TextUtils.equals(wallpaperView.currentUrl, String.valueOf(res))) {
                    wallpaperView.applyShadow(shadowConfig);
                    wallpaperView.currentUrl = String.valueOf(res);
                    if (!wallpaperView.hasVideoPreview()) {
                        RequestBuilder builder = (RequestBuilder) Glide.with(wallpaperView.getContext()).load(res).skipMemoryCache(false);
                        builder.into(new ImageTarget(wallpaperView.wallpaperView, 500));
                    }
                }
            } else {
                if (TextUtils.equals(url, wallpaperView.currentUrl)) {
                    wallpaperView.applyShadow(shadowConfig);
                } else {
                    if ((shadowConfig != null) && (shadowConfig.getShadowType() == 6)) {
                        wallpaperView.clearWallpaper();
                    }
                    Logger.log("WallpaperView", "load image and calc color : " + wallpaperView.wallpaperView.getTop());
                    wallpaperView.applyShadow(shadowConfig);
                    wallpaperView.currentUrl = url;
                    if (!wallpaperView.hasVideoPreview()) {
                        RequestBuilder<Drawable> request = Glide.with(wallpaperView.getContext()).load(url);
                        RequestBuilder builder = (RequestBuilder) (shadowConfig.getShadowType() == 4
                                ? (RequestBuilder) request.transform(new ShadowTransform(shadowConfig)) : request)
                                .diskCacheStrategy(DiskCacheStrategy.DATA);
                        builder.into(new ImageTarget(wallpaperView.wallpaperView, 500));
                    }
                }
            }
        }
    }

    /**
     * A null intent changes nothing; otherwise all four target fields are replaced, so an absent
     * extra clears the previous value.
     */
    public final void handleIntentExtras(Intent intent) {
        if (intent != null) {
            targetTab = intent.getStringExtra("targetTab");
            targetColumn = intent.getStringExtra("targetColumn");
            targetSidebar = intent.getStringExtra("targetSidebar");
            ignoreReport = intent.getBooleanExtra("ignoreReport", false);

            // When the extras lack a tab or column, a same-named query parameter of the intent
            // data fills it.
            if (intent.getData() != null) {
                if (TextUtils.isEmpty(targetTab))
                    targetTab = intent.getData().getQueryParameter("targetTab");

                if (TextUtils.isEmpty(targetColumn))
                    targetColumn = intent.getData().getQueryParameter("targetColumn");
            }
            LogHelper.logAppended(e_2.a("handleExtra targetTab: ").append(targetTab).append(" targetColumn: "), targetColumn,
                    "Water.MainActivity");
            // A target tab wins over a "live" sidebar target; the live page is chosen only when no
            // tab is given or the manager is missing, and only with live supported in mode 101.
            if (!TextUtils.isEmpty(targetTab) && LauncherApp.getInstance().homeViewManager != null) {
                HomeViewManager manager = LauncherApp.getInstance().homeViewManager;
                String tabId = targetTab;
                String columnId = targetColumn;
                HomeViewManager.FragmentHost fragmentHost = manager.fragmentHost;
                if (fragmentHost != null) {
                    MainFragment fragment = (MainFragment) fragmentHost;
                    if (!TextUtils.isEmpty(tabId)) {
                        if (fragment.tabList != null) {
                            BaseTabAdapter adapter = fragment.tabAdapter;
                            if (adapter != null && adapter.items != null) {
                                Logger.log("MainFragment", "requestTabFocus tabId: " + tabId + " columnId: " + columnId);
                                // Outside mode 101 a target tab only brings up the home page; in
                                // mode 101 the manager selects page 1 and the tab is looked up by
                                // id.
                                if (ActionFlags.mode != 101 && LauncherApp.getInstance().homeViewManager != null) {
                                    LauncherApp.getInstance().homeViewManager.showHomePage();
                                } else {
                                    if (LauncherApp.getInstance().homeViewManager != null) {
                                        LauncherApp.getInstance().homeViewManager.setSelectedPage(1);
                                    }
                                    List<TabData.DataBean.WaterFallTabsBean> tabs = fragment.tabAdapter.items;
                                    // Tab ids are compared as text. Example: tabs with ids 5, 12
                                    // and 30 and target "12" give position 1; no match leaves -1,
                                    // which TabSelectTask then receives.
                                    int position = -1;
                                    for (int i = 0; i < tabs.size(); i++) {
                                        Logger.log("MainFragment", "requestTabFocus data.get(i): " + tabs.get(i));
                                        if (String.valueOf(tabs.get(i).getTabId()).equals(tabId)) {
                                            position = i;
                                            break;
                                        }
                                    }
                                    Logger.log("MainFragment", "requestTabFocus mTabView.setSelectedPosition: " + position);
                                    // When content isn't focused yet, the visible browse
                                    // fragment's list is reset to its first row and content is
                                    // marked focused before the tab is selected.
                                    if (LauncherApp.getInstance().homeViewManager != null
                                            && !LauncherApp.getInstance().homeViewManager.isContentFocused()) {
                                        ViewPager pager = fragment.viewPager;
                                        if (pager != null && pager.getAdapter() != null) {
                                            Fragment item = ((MainFragmentAdapter) fragment.viewPager.getAdapter())
                                                    .getItem(fragment.viewPager.getCurrentItem());
                                            if (item instanceof CustomBrowseFragment) {
                                                ((CustomBrowseFragment) item).contentList.setSelectedPosition(0);
                                            }
                                            LauncherApp.getInstance().homeViewManager.setContentFocused(true);
                                        }
                                    }
                                    // Posted to the tab list so the selection runs after the
                                    // list's pending layout work.
                                    fragment.tabList.post(new TabSelectTask(fragment, position));
                                }
                            } else {
                                Logger.log("MainFragment", "requestTabFocus mTabView not ready");
                            }
                        } else {
                            Logger.log("MainFragment", "requestTabFocus mTabView not ready");
                        }
                    }
                }
            } else if (TextUtils.equals(targetSidebar, "live") && liveSupported &&
                    ActionFlags.mode == 101) {
                selectLivePage();
            }
            // Any target other than "live" builds the bars now if config exists and the icon bar
            // is still empty, or retries through SideBarInitRunnable in 2 s when config is
            // missing.
            if (!TextUtils.equals(targetSidebar, "live")) {
                if (configInfo != null) {
                    LogHelper.logAppended(e_2.a("inflateSideBar : "), targetSidebar, "Water.MainActivity");
                    if (leftIconContainer != null && leftIconContainer.itemContainer.getChildCount() == 0) {
                        initSideBar(configInfo);
                    }
                } else {
                    postDelayed3(new SideBarInitRunnable(this, 1), 2000);
                }
            }
        }
    }

    /**
     * Returns early when the manager already reports page 1; otherwise, only with live supported,
     * posts work to the live item and smooth-scrolls the vertical pager to page 1.
     */
    public final void selectLivePage() {
        if (LauncherApp.getInstance().homeViewManager.getSelectedPage() == 1) {
            Logger.log("Water.MainActivity", "selected live return");
            return;
        }

        if (liveSupported) {
            if (leftIconContainer != null && leftLiveItem != null) {
                leftLiveItem.post(new androidx.room.b(this, 2));
            }
            if (verticalPager != null) {
                verticalPager.setCurrentItem(1, true);
            }
        }
    }

    /**
     * Acts only when the child config's flag is "1" and the flavor is "tclchannel"; otherwise the
     * kids items are left as they are. Removing before adding makes both adds below always run,
     * and visibility is then updated for the current mode.
     */
    public final void updateKidsBarItems(ConfigInfo configInfo) {
        boolean isChildDis = configInfo != null && configInfo.getData() != null && configInfo.getData().getChildConfig() != null
                && TextUtils.equals("1", configInfo.getData().getChildConfig().getIsSupportChildMode());
        if (isChildDis && TextUtils.equals(ProductFlavor.name, "tclchannel")) {
            //刷新kids item的位置
            if (leftIconContainer != null) {
                if (leftIconContainer.getKidsBarItem() != null) {
                    leftIconContainer.removeView(leftIconContainer.getKidsBarItem());
                }
            }
            if (leftLayerContainer != null) {
                if (leftLayerContainer.getKidsBarItem() != null) {
                    leftLayerContainer.removeView(leftLayerContainer.getKidsBarItem());
                }
            }
            if ((leftIconContainer != null) && (leftIconContainer.getKidsBarItem() == null)) {
                leftIconContainer.addView(leftKidsItem);
            }
            if ((leftLayerContainer != null) && (leftLayerContainer.getKidsBarItem() == null)) {
                leftLayerContainer.addView(layerKidsItem);
            }
            updateBarItemVisibility(ActionFlags.mode);
        }
    }

    /**
     * The user center item is considered only when logged in, outside the "launcher" and
     * "movieark" flavors, with isNotLiveMode true and a config present; the config's support flag
     * then adds or removes it in both bars.
     */
    public final void updateUserCenterBarItem(ConfigInfo configInfo) {
        if (UserServiceHolder.getInstance().isLoggedIn(this)
                && !TextUtils.equals(ProductFlavor.name, "launcher")
                && !TextUtils.equals(ProductFlavor.name, "movieark")) {
            if (!isNotLiveMode()) {
                return;
            }
            if (configInfo == null) {
                return;
            }
            if (configInfo.isSupportUserCenter()) {
                if (leftIconContainer != null) {
                    if (leftIconContainer.getUserCenterBarItem() == null)
                        leftIconContainer.addView(leftUserCenterItem);
                }
                if (leftLayerContainer != null) {
                    if (leftLayerContainer.getUserCenterBarItem() == null) {
                        leftLayerContainer.addView(layerUserCenterItem);
                    }
                }
            } else {
                removeUserCenterBarItems();
            }
        }
    }

    /**
     * Each add helper attaches an item only when the container has none of that kind, so repeated
     * initSideBar calls never duplicate items.
     */
    public final void addHomeBarItems() {
        if (leftIconContainer != null) {
            if (leftIconContainer.getHomeBarItem() == null) {
                leftIconContainer.addView(leftHomeItem);
            }
        }
        if (leftLayerContainer != null) {
            if (leftLayerContainer.getHomeBarItem() == null) {
                leftLayerContainer.addView(layerHomeItem);
            }
        }
    }

    public final void addSettingBarItems() {
        if (leftIconContainer != null) {
            if (leftIconContainer.getSettingBarItem() == null)
                leftIconContainer.addView(leftSettingItem);
        }
        if (leftLayerContainer != null) {
            if (leftLayerContainer.getSettingBarItem() == null) {
                leftLayerContainer.addView(layerSettingItem);
            }
        }
    }

    public final void addMediaBarItems() {
        if ((leftIconContainer != null) && (leftIconContainer.getMediaBarItem() == null)) {
            leftIconContainer.addView(leftMediaItem);
        }
        if ((leftLayerContainer != null) && (leftLayerContainer.getMediaBarItem() == null)) {
            leftLayerContainer.addView(layerMediaItem);
        }
    }

    /**
     * Mode 102 adds nothing; in any other mode both live items are attached if absent and made
     * visible, undoing an earlier hide.
     */
    public final void addLiveBarItems(int mode) {
        if (mode != 102) {
            if ((leftIconContainer != null) && (leftIconContainer.getLiveBarItem() == null)) {
                leftIconContainer.addView(leftLiveItem);
            }
            if ((leftLayerContainer != null) && (leftLayerContainer.getLiveBarItem() == null)) {
                leftLayerContainer.addView(layerLiveView);
            }
            leftLiveItem.setVisibility(View.VISIBLE);
            layerLiveView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On pager page 0 the icon bar expands in mode 101 and collapses in other modes; on any other
     * page it resets. When isNotLiveMode is false, media and user center items that are attached
     * get hidden, otherwise shown again.
     */
    public final void updateBarItemVisibility(int mode) {
        if ((verticalPager != null) && (verticalPager.getCurrentItem() == 0)) {
            if (mode == 101) {
                leftIconContainer.expandBar();
            } else {
                leftIconContainer.collapseBar();
            }
        } else {
            leftIconContainer.resetBar();
        }
        if (!isNotLiveMode()) {
            if (leftIconContainer != null && leftIconContainer.getMediaBarItem() != null) {
                leftMediaItem.setVisibility(View.GONE);
            }
            if (leftLayerContainer != null && leftLayerContainer.getMediaBarItem() != null) {
                layerMediaItem.setVisibility(View.GONE);
            }
            if (leftIconContainer != null && leftIconContainer.getUserCenterBarItem() != null) {
                leftUserCenterItem.setVisibility(View.GONE);
            }
            if (leftLayerContainer != null && leftLayerContainer.getUserCenterBarItem() != null) {
                layerUserCenterItem.setVisibility(View.GONE);
            }
        } else {
            if (leftIconContainer != null && leftIconContainer.getMediaBarItem() != null) {
                leftIconContainer.getMediaBarItem().setVisibility(View.VISIBLE);
            }
            if (leftLayerContainer != null && leftLayerContainer.getMediaBarItem() != null) {
                leftLayerContainer.getMediaBarItem().setVisibility(View.VISIBLE);
            }
            if (leftIconContainer != null && leftIconContainer.getUserCenterBarItem() != null) {
                leftIconContainer.getUserCenterBarItem().setVisibility(View.VISIBLE);
            }
            if (leftLayerContainer != null && leftLayerContainer.getUserCenterBarItem() != null) {
                leftLayerContainer.getUserCenterBarItem().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Cancels the pending post before reposting, so rapid calls keep only the latest delay.
     */
    public final void postSideBarDelay(int delay) {
        mainHandler.removeCallbacks(showSideBarRunnable);
        postDelayed3(showSideBarRunnable, delay);
    }

    /**
     * Scrolls to home page 0. In mode 102 the icon bar collapses and an open drawer expands its
     * layer; in other modes the bar expands, an open drawer collapses its layer, and live items
     * return when live is supported. Focus then goes back to the saved column view, or to the home
     * manager when none is saved.
     */
    public final void switchToHomePage(int mode) {
        verticalPager.setCurrentItem(0, true);
        if (mode == 102) {
            leftIconContainer.collapseBar();
            if (drawerLayout.isOpen()) {
                leftLayerContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                leftLayerContainer.requestFocus();
                leftLayerContainer.expandLayer();
            }
        } else {
            leftIconContainer.expandBar();
            if (drawerLayout.isOpen()) {
                leftLayerContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                leftLayerContainer.requestFocus();
                leftLayerContainer.collapseLayer();
            }
            if (liveSupported) {
                addLiveBarItems(101);
            }
        }

        if (lastColumnsFocusView != null) {
            Logger.log("Water.MainActivity", "switchToHomePage lastColumnsFocusView: " + lastColumnsFocusView);
            // A view tagged "home_epg" while the EPG home was current is not refocused here.
            if (!"home_epg".equals(lastColumnsFocusView.getTag(R.id.epg_home_focus_view))) {
                lastColumnsFocusView.post(new UiRefreshRunnable(MainActivity.this, 1));
            }
        } else {
            Logger.log("Water.MainActivity", "requestFocus: " + LauncherApp.getInstance().homeViewManager);
            if (LauncherApp.getInstance().homeViewManager != null) {
                LauncherApp.getInstance().homeViewManager.requestFocus();
            }
        }
    }

    /**
     * Returns at once once destroyed. If loadData never ran it runs now; if the pager adapter is
     * absent or empty, content loading is rescheduled in 1.5 s. When isChange is true and the main
     * fragment has no tabs, or just one tab of type 1, its presenter is bound again.
     */
    @Override
    public final void onCmpChecked(boolean isChange) {
        if (isDestroyed()) return;

        Log.v("Water.MainActivity", "On network changed : " + isChange);
        if (leftIconContainer == null) {
            loadData();
        } else if (verticalPagerAdapter == null || verticalPagerAdapter.getItemCount() == 0) {
            if (presenter != null) {
                postDelayed3(new ContentLoadTask(this, 1), 1500);
            }
        }
        if ((LauncherApp.getInstance().homeViewManager != null) && LauncherApp.getInstance().homeViewManager.fragmentHost != null) {
            MainFragment mainFragment = (MainFragment) LauncherApp.getInstance().homeViewManager.fragmentHost;
            Logger.log("MainFragment", "isConnect : " + isChange + " | mTabAdapter: " + mainFragment.tabAdapter);
            if (isChange) {
                Logger.log("MainFragment", "mTabs: " + mainFragment.waterFallTabs);
                if (mainFragment.waterFallTabs == null
                        || mainFragment.waterFallTabs.size() == 1 && mainFragment.waterFallTabs.get(0) != null && mainFragment.waterFallTabs.get(0).getTabType() == 1) {
                    mainFragment.bindPresenter();
                }
            }
        }
    }

    /**
     * The mode changed (101 standard, 102 kids): the content follows it and the home tabs are
     * loaded again for the new mode.
     */
    @Override
    public final void onModeChanged(int newMode, boolean isRetry) {
        // Content loading runs first, so mode 102 has already cleared needEnterDefaultPage when
        // the tabs reload.
        loadContentAfterUserInfo(newMode);
        if (LauncherApp.getInstance().homeViewManager != null && LauncherApp.getInstance().homeViewManager.fragmentHost != null) {
            ((MainFragment) LauncherApp.getInstance().homeViewManager.fragmentHost).bindPresenter();
        }
    }

    /** The splash went away (after its listeners were told): the home screen is on show. */
    public final void onSplashFinished(int reason) {
        Logger.log("Water.MainActivity", "splash finished : " + reason);
    }

    @Override
    public final int getSplashTimeout() {
        return 5000;
    }
}
