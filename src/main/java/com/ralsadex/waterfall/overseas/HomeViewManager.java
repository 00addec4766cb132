/*
 * Gives the rest of the app one place to read and drive the home screen, which is hosted by an
 * activity and a fragment. Nearly every method reaches its host through activityHost or
 * fragmentHost, casts it to MainActivity or MainFragment, and does nothing or returns a default
 * (0, null, false or NORMAL) while that host is unset. Wallpaper work runs through three
 * string-keyed shadow caches, and those caches feed the activity's changeWallpaper. setWallpaper
 * lays out and starts the wallpaper's video preview on a controller picked by the video source.
 * Left-bar opening, page navigation, full-screen toggling and home-view listener callbacks are
 * forwarded the same way, and release detaches the hosts and empties all shared state.
 */
package com.ralsadex.waterfall.overseas;

import android.support.v4.media.e_2;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.leanback.widget.BaseGridView;
import androidx.profileinstaller.g_2;

import adcontroller.AdRenderer;
import ad.controller.VideoPreviewController;
import ad.controller.SpeedMonitor;

import app.player.holder.VideoPlayerHolder;
import app.wallpaper.WallpaperVideo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.internal.ads.UrlAdInfoProvider;
import com.ralsadex.ff.component.telrovex.data.AspectRatio;
import com.ralsadex.waterfall.overseas.bean.advertise.VastTagRequest;
import com.ralsadex.waterfall.overseas.glide.config.ShadowConfig;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;
import com.ralsadex.waterfall.overseas.main.view.WrapperDrawerLayout;
import com.ralsadex.waterfall.overseas.player.core.VideoItem;
import com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer.LeftLayerContainView;
import com.ralsadex.waterfall.overseas.ui.leftbar.lefticon.LeftIconContainView;
import com.ralsadex.waterfall.overseas.widget.HorizontalTabView;
import com.ralsadex.waterfall.overseas.widget.wallpaper.WallpaperWithVideoPreview;


import fallback.LeftBarFallbackTask;

import id.AccessibilityHelper;
import id.Logger;

import imagetarget.ImageTarget;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import logging.LogHelper;

import main.MainTask;

import player.ui.UiRefreshRunnable;


import config2.ActionFlags;

import leftbartasks.LeftBarTask;

import agreement.AgreementUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import videoad.VideoAdController;

/**
 * Holds no view references of its own; what it can reach depends entirely on the two host fields,
 * so a caller must assign them before any call has an effect.
 */
public final class HomeViewManager {
    /**
     * A cached wallpaper picture URL paired with the shadow to draw over it; either field may be
     * null.
     */
    public static final class ShadowEntry {
        public String url;
        public ShadowConfig shadowConfig;

        /**
         * Checks only the URL, so an entry with a URL and a null shadowConfig still counts as
         * valid and is passed on with that null shadow.
         */
        public final boolean isValid() {
            return !TextUtils.isEmpty(url);
        }
    }

    /** Told when LEFT is pressed on the first item of a home row. */
    public interface Listener {
        void onLeftKey();
    }

    public Listener listener;

    /**
     * Every method has an empty default, so an implementer overrides only the callbacks it needs;
     * onTabShown calls onViewChanged and then onVisibleForData(true) on each registered listener.
     */
    public interface HomeViewListener {
        default void onViewChanged() {
        }

        /** The listener's tab became visible (true) or went out of sight (false). */
        default void onVisibleForData(boolean visible) {
        }

        default void onSplashGone() {
        }
    }

    /**
     * getScreenState reports NORMAL whenever no fragment host is attached.
     */
    public enum ScreenState {
        FULL_SCREEN,
        NORMAL
    }

    /**
     * Marker type only: each use casts it to MainActivity, so assigning a host of any other class
     * makes those calls throw ClassCastException.
     */
    public interface ActivityHost {}
    /**
     * Marker type only: each use casts it to MainFragment, so any other implementation makes those
     * calls throw ClassCastException.
     */
    public interface FragmentHost {}

    public interface SplashListener {
        void onSplashDismiss();
    }

    /**
     * Per-key wallpaper shadows written by cacheShadow; applyTabShadow checks here before
     * tabEntries. ConcurrentHashMap rejects null keys and values, so a null entry passed to
     * cacheShadow throws NullPointerException.
     */
    public ConcurrentHashMap<String, ShadowEntry> videoEntries = new ConcurrentHashMap<>();
    /**
     * Receives the same entries as videoEntries on every cacheShadow, and clearCaches empties both
     * maps together.
     */
    public ConcurrentHashMap<String, ShadowEntry> savedEntries = new ConcurrentHashMap<>();
    /**
     * Tab background URLs written by saveTabWallpaper; clearCaches leaves this map alone, so only
     * release empties it.
     */
    public ConcurrentHashMap<String, ShadowEntry> tabEntries = new ConcurrentHashMap<>();
    /**
     * Raw list of HomeViewListener objects; onTabShown casts each element, so anything else added
     * here fails with ClassCastException on the next tab shown.
     */
    public ArrayList listeners = new ArrayList(1);
    public ActivityHost activityHost;
    public FragmentHost fragmentHost;
    /** Told when the splash goes away, before the activity. */
    public ArrayList<SplashListener> splashListeners = new ArrayList<>();
    public boolean contentFocused;
    /** False while a full-screen player runs over the home screen. */
    public boolean active = true;
    /** Set while a column focus move waits for the list to settle. */
    public boolean waitingFocus;
    /** Tabs (by name) whose rows were seen past the first row, and whose first page was shown. */
    public final java.util.HashSet<String> exposedTabs = new java.util.HashSet<>();
    public final java.util.HashSet<String> loadedTabs = new java.util.HashSet<>();

    /**
     * Reads the counter straight from the activity on each call and returns 0 when no activity is
     * attached.
     */
    public final int getUnusedCounter() {
        ActivityHost activityHost = this.activityHost;
        if (activityHost != null) {
            return ((MainActivity) activityHost).unusedCounter;
        }
        return 0;
    }

    /**
     * Looks up the cached shadow for the key and moves the wallpaper shadow only when the
     * requested position differs from the one the preview already has. An empty key, a missing
     * entry or a null shadowConfig leaves the wallpaper untouched.
     */
    public final void applyShadowForKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ShadowEntry entry = this.videoEntries.get(key);
        if (entry == null || entry.shadowConfig == null) {
            return;
        }
        // Example: a cached shadow of type 1 gives true, and any other type gives false.
        boolean positionFlag = entry.shadowConfig.getShadowType() == 1;
        ActivityHost activityHost = this.activityHost;
        if (activityHost != null) {
            WallpaperWithVideoPreview wallpaperWithVideoPreview = ((MainActivity) activityHost).wallpaperView;
            if (wallpaperWithVideoPreview != null) {
                LogHelper.log(new StringBuilder().append("change wallpaper position :").append(positionFlag).append(" , "), wallpaperWithVideoPreview.positionFlag, "WallpaperView");
                // Example: true requested while the preview's flag is false hides the shadow, and
                // false requested while the flag is true shows it; when both already match,
                // nothing is called.
                if (positionFlag) {
                    if (!wallpaperWithVideoPreview.positionFlag) {
                        wallpaperWithVideoPreview.setShadowVisible(false);
                    }
                } else if (wallpaperWithVideoPreview.positionFlag) {
                    wallpaperWithVideoPreview.setShadowVisible(true);
                }
            }
        }
    }

    /**
     * Duplicates are refused through contains, which compares with equals, so adding the same
     * listener twice still gives one callback per event.
     */
    public final void addHomeViewListener(HomeViewListener homeViewListener) {
        if (this.listeners.contains(homeViewListener)) {
            return;
        }
        this.listeners.add(homeViewListener);
    }

    /**
     * Applies a background picture, then a shadow derived from the video type, then sets up and
     * starts the preview video on the controller picked by videoSource. Each step is skipped when
     * the activity or its wallpaper view is missing. The video part stops early when there is no
     * video, the agreement is not accepted, or the play URL is empty.
     */
    public final void setWallpaper(String imageUrl, WallpaperVideo wallpaperVideo, String videoSource) {
        ActivityHost activityHost = this.activityHost;
        if (activityHost != null) {
            WallpaperWithVideoPreview wallpaperWithVideoPreview = ((MainActivity) activityHost).wallpaperView;
            if (wallpaperWithVideoPreview != null) {
                // Starts true and becomes false only when the video container already has
                // children; it is passed to onVideoItemChanged on the already-set-up path.
                boolean containerEmpty = true;
                // Because the last clause needs a non-empty imageUrl, the test amounts to
                // "imageUrl is non-empty and differs from currentUrl"; an empty URL never clears
                // the picture that is shown.
                if ((!TextUtils.isEmpty(imageUrl) || !TextUtils.equals(videoSource, "Live")) && !TextUtils.equals(wallpaperWithVideoPreview.currentUrl, imageUrl) && !TextUtils.isEmpty(imageUrl)) {
                    wallpaperWithVideoPreview.currentUrl = imageUrl;
                    // currentUrl is updated before this check, so a load skipped here is not
                    // retried for the same URL on a later call.
                    if (!wallpaperWithVideoPreview.isLoaded()) {
                        RequestBuilder requestBuilder = (RequestBuilder) Glide.with(wallpaperWithVideoPreview.getContext()).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                        requestBuilder.into(new ImageTarget(wallpaperWithVideoPreview.wallpaperView, 200));
                    }
                }
                // Shadow type depends on the video type; unknown types fall back to type 2
                ShadowConfig shadowConfig = null;
                if (wallpaperVideo != null) {
                    int videoType = wallpaperVideo.videoType;
                    // Worked cases: type 1 gives style 1, type 2 gives 2, type 3 gives 3, type 4
                    // gives 5, and type 7 falls through to 2. A null wallpaperVideo leaves
                    // shadowConfig null, and that null still goes to applyShadow below.
                    shadowConfig = videoType != 1 ? videoType != 2 ? videoType != 3 ? videoType != 4 ? ShadowConfig.from(true, true, true, 2) : ShadowConfig.from(true, true, true, 5) : ShadowConfig.from(true, true, true, 3) : ShadowConfig.from(true, true, true, 2) : ShadowConfig.from(true, true, true, 1);
                }
                // Runs before any video check, so the shadow is replaced even on calls that then
                // hide the video.
                wallpaperWithVideoPreview.applyShadow(shadowConfig);
                // Without a video or an accepted agreement, the picture and shadow set above stay
                // and only the video is hidden.
                if (wallpaperVideo == null || !AgreementUtils.isAgreed()) {
                    wallpaperWithVideoPreview.setVideoVisible(false);
                    return;
                }
                wallpaperWithVideoPreview.videoUrl = wallpaperVideo.playUrl;
                LogHelper.log(e_2.a("current video url "), wallpaperWithVideoPreview.videoUrl, "WallpaperView");
                wallpaperWithVideoPreview.videoInfo = wallpaperVideo;
                wallpaperWithVideoPreview.videoSource = videoSource;
                // The URL is stored on the view before this test, so an empty URL still overwrites
                // the previous video fields before the video is hidden.
                if (TextUtils.isEmpty(wallpaperWithVideoPreview.videoUrl)) {
                    wallpaperWithVideoPreview.setVideoVisible(false);
                    return;
                }
                // The ViewStub is inflated at most once; later calls find videoContainer already
                // set and reuse it.
                if (wallpaperWithVideoPreview.videoContainer == null) {
                    ((ViewStub) wallpaperWithVideoPreview.findViewById(R.id.video_stub)).inflate();
                    wallpaperWithVideoPreview.videoContainer = (FrameLayout) wallpaperWithVideoPreview.findViewById(R.id.video_view);
                }
                int videoType = wallpaperVideo.videoType;
                // Type 2 fills the parent with a bottom margin and gives the surface and its layer
                // the fixed surfaceHeight; the layer sizing further down keeps that height for
                // this type.
                if (videoType == 2) {
                    LogHelper.log(e_2.a("layout surface view , surface view null ? "), wallpaperWithVideoPreview.videoContainer == null, "WallpaperView");
                    if (wallpaperWithVideoPreview.videoContainer != null) {
                        int surfaceHeight = (int) wallpaperWithVideoPreview.getResources().getDimension(R.dimen.value_12);
                        int bottomMargin = (int) wallpaperWithVideoPreview.getResources().getDimension(R.dimen.epg_fragment_video_preview_bottom_margin);
                        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) wallpaperWithVideoPreview.videoContainer.getLayoutParams();
                        containerParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                        containerParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                        containerParams.gravity = 8388661;
                        containerParams.bottomMargin = bottomMargin;
                        wallpaperWithVideoPreview.videoContainer.setLayoutParams(containerParams);
                        wallpaperWithVideoPreview.videoContainer.setVisibility(View.GONE);
                        wallpaperWithVideoPreview.getVideoPlayer().setAspectRatio(AspectRatio.FILL);
                        FrameLayout.LayoutParams surfaceParams = (FrameLayout.LayoutParams) wallpaperWithVideoPreview.surfaceView.getLayoutParams();
                        surfaceParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                        surfaceParams.height = surfaceHeight;
                        surfaceParams.gravity = 8388661;
                        wallpaperWithVideoPreview.surfaceView.setLayoutParams(surfaceParams);
                        wallpaperWithVideoPreview.surfaceView.setDisplayType(11);
                        FrameLayout.LayoutParams layerParams = (FrameLayout.LayoutParams) wallpaperWithVideoPreview.surfaceLayer.getLayoutParams();
                        layerParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                        layerParams.height = surfaceHeight;
                        layerParams.gravity = 8388661;
                        wallpaperWithVideoPreview.surfaceLayer.setLayoutParams(layerParams);
                    }
                } else if (videoType == 3) {
                    LogHelper.log(e_2.a("layoutSurfaceViewForLive layout surface view , surface view null ? "), wallpaperWithVideoPreview.videoContainer == null, "WallpaperView");
                    if (wallpaperWithVideoPreview.videoContainer != null) {
                        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) wallpaperWithVideoPreview.videoContainer.getLayoutParams();
                        containerParams.width = LauncherApp.getInstance().application.getResources().getDimensionPixelSize(R.dimen.value_1135);
                        containerParams.height = LauncherApp.getInstance().application.getResources().getDimensionPixelSize(R.dimen.value_638);
                        containerParams.gravity = 53;
                        wallpaperWithVideoPreview.videoContainer.setLayoutParams(containerParams);
                        wallpaperWithVideoPreview.videoContainer.setVisibility(View.GONE);
                        wallpaperWithVideoPreview.getVideoPlayer().setAspectRatio(AspectRatio.FILL);
                    }
                } else {
                    // Types other than 2 and 3 get a container that fills the parent, with the
                    // default gravity and no margin.
                    wallpaperWithVideoPreview.videoContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
                // Every branch leaves the container GONE at this point; nothing later in this
                // method makes it visible again.
                wallpaperWithVideoPreview.videoContainer.setVisibility(View.GONE);
                int layerVideoType = wallpaperVideo.videoType;
                // Types 3 and 4 collapse the surface layer to 0x0, and all other types make it
                // match the parent (-1 is MATCH_PARENT), except that type 2 keeps its fixed height.
                int layerSize = (layerVideoType == 3 || layerVideoType == 4) ? 0 : -1;
                FrameLayout.LayoutParams layerParams = (FrameLayout.LayoutParams) wallpaperWithVideoPreview.surfaceLayer.getLayoutParams();
                layerParams.width = layerSize;
                if (layerVideoType != 2) {
                    layerParams.height = layerSize;
                }
                wallpaperWithVideoPreview.surfaceLayer.setLayoutParams(layerParams);
                // The controller depends only on videoSource, and the branches below handle a
                // VideoPreviewController differently from any other VideoAdController.
                VideoAdController controller = wallpaperWithVideoPreview.getController(videoSource);
                LogHelper.log(e_2.a("Start to play video : "), wallpaperVideo.playUrl, "WallpaperView");
                // Preview path: the layer is made visible, setup runs only while requestEnabled is
                // false, the play URL is handed over, and bindTarget attaches the view.
                if (controller instanceof VideoPreviewController) {
                    wallpaperWithVideoPreview.surfaceLayer.setVisibility(View.VISIBLE);
                    String playUrl = wallpaperVideo.playUrl;
                    VideoPreviewController videoPreviewController = (VideoPreviewController) controller;
                    videoPreviewController.host = wallpaperWithVideoPreview;
                    if (!videoPreviewController.requestEnabled) {
                        videoPreviewController.setup(wallpaperWithVideoPreview.getContext());
                    }
                    wallpaperWithVideoPreview.getVideoPlayer().addListener(wallpaperWithVideoPreview.playerListener);
                    videoPreviewController.mediaUrl = playUrl;
                    videoPreviewController.bindTarget(wallpaperWithVideoPreview);
                    return;
                }
                // Generic path: the host and player listener are set on every call, before the
                // code checks whether the controller still needs setup.
                controller.host = wallpaperWithVideoPreview;
                wallpaperWithVideoPreview.getVideoPlayer().addListener(wallpaperWithVideoPreview.playerListener);
                // First use of this controller: it gets a fresh VideoItem that starts at 0, does
                // not loop and is not an ad, plus a new ad renderer and an ad info provider built
                // from the play URL, and then it is set up and bound with true.
                if (!controller.requestEnabled) {
                    Logger.DEBUG_ENABLED("WallpaperView", "setup controller : " + wallpaperVideo);
                    String playUrl = wallpaperVideo.playUrl;
                    String videoId = wallpaperVideo.videoId;
                    VideoItem videoItem = new VideoItem();
                    videoItem.playUrl = playUrl;
                    videoItem.startPosition = 0;
                    videoItem.selectedIndex = -1;
                    videoItem.looping = false;
                    videoItem.title = null;
                    videoItem.videoId = videoId;
                    videoItem.episodeNumber = null;
                    videoItem.episodeName = null;
                    videoItem.isAd = false;
                    controller.videoItem = videoItem;
                    controller.adRenderer = new AdRenderer();
                    VastTagRequest vastTagRequest = new VastTagRequest();
                    vastTagRequest.setPlayUrl(wallpaperVideo.playUrl);
                    controller.infoProvider = new UrlAdInfoProvider(vastTagRequest);
                    // With no video player, adPlayer is left null instead of wrapping a missing
                    // player.
                    controller.adPlayer = wallpaperWithVideoPreview.getVideoPlayer() != null ? new SpeedMonitor((VideoPlayerHolder) wallpaperWithVideoPreview.getVideoPlayer()) : null;
                    controller.setup(wallpaperWithVideoPreview.getContext());
                    controller.setSurfaceTarget(wallpaperWithVideoPreview, true);
                    return;
                }
                // The controller is already set up: it is rebound with false and given a VideoItem
                // like the one above, together with whether the container is still empty.
                Logger.DEBUG_ENABLED("WallpaperView", "already setup : " + wallpaperVideo);
                controller.setSurfaceTarget(wallpaperWithVideoPreview, false);
                String playUrl = wallpaperVideo.playUrl;
                String videoId = wallpaperVideo.videoId;
                VideoItem videoItem = new VideoItem();
                videoItem.playUrl = playUrl;
                videoItem.startPosition = 0;
                videoItem.selectedIndex = -1;
                videoItem.looping = false;
                videoItem.title = null;
                videoItem.videoId = videoId;
                videoItem.episodeNumber = null;
                videoItem.episodeName = null;
                videoItem.isAd = false;
                // Example: a container with one child view gives false; a freshly inflated empty
                // one keeps true.
                if (wallpaperWithVideoPreview.videoContainer.getChildCount() != 0) {
                    containerEmpty = false;
                }
                controller.onVideoItemChanged(videoItem, containerEmpty);
            }
        }
    }

    /**
     * Shows a bundled drawable as the wallpaper: the view is reset and released, the given shadow
     * type is applied, and the picture is loaded only for a non-negative id.
     */
    public final void setWallpaperResource(int resId, int type) {
        ActivityHost activityHost = this.activityHost;
        if (activityHost != null) {
            WallpaperWithVideoPreview wallpaperView = ((MainActivity) activityHost).wallpaperView;
            if (wallpaperView != null) {
                wallpaperView.resetView();
                wallpaperView.releaseView();
                wallpaperView.applyShadow(ShadowConfig.from(true, true, true, type));
                // A negative id such as -1 still resets the view and applies the shadow, but shows
                // no picture.
                if (resId > -1) {
                    // Stores the id as text, e.g. "5", so a later setWallpaper with a real URL
                    // compares unequal and loads its picture.
                    wallpaperView.currentUrl = String.valueOf(resId);
                    if (!wallpaperView.isLoaded()) {
                        // Resources skip the disk cache, while URL pictures in setWallpaper use
                        // the automatic strategy.
                        RequestBuilder requestBuilder = (RequestBuilder) Glide.with(wallpaperView.getContext()).load(resId).diskCacheStrategy(DiskCacheStrategy.NONE);
                        requestBuilder.into(wallpaperView.wallpaperView);
                    }
                }
            }
        }
    }

    /**
     * With no saved tab entry, a blank entry is used, so the wallpaper is changed with a null URL
     * and the tab background shadow.
     */
    public final void applyTabBackground(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ShadowEntry entry = this.tabEntries.get(key);
        if (entry == null) {
            entry = new ShadowEntry();
        }
        changeWallpaper(entry.url, ShadowConfig.fromTabBg());
    }

    /**
     * Order of lookup: a valid video entry for the key, then a valid tab entry, then a blank entry
     * that sends a null URL and null shadow. An entry with an empty URL counts as missing at each
     * step.
     */
    public final void applyTabShadow(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ShadowEntry entry = this.videoEntries.get(key);
        if (entry == null || !entry.isValid()) {
            entry = this.tabEntries.get(key);
        }
        if (entry == null || !entry.isValid()) {
            entry = new ShadowEntry();
        }
        changeWallpaper(entry.url, entry.shadowConfig);
    }

    /**
     * An empty key is ignored; otherwise both maps get the entry, replacing any earlier one for
     * that key.
     */
    public final void cacheShadow(String key, ShadowEntry shadowEntry) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        this.videoEntries.put(key, shadowEntry);
        this.savedEntries.put(key, shadowEntry);
    }

    /**
     * Same as changeWallpaper but always with the default shadow; nothing happens without an
     * activity.
     */
    public final void applyDefaultShadow(String url) {
        ActivityHost activityHost = this.activityHost;
        if (activityHost != null) {
            ((MainActivity) activityHost).changeWallpaper(url, ShadowConfig.fromDefault());
        }
    }

    public final void changeWallpaper(String url, ShadowConfig shadowConfig) {
        ActivityHost activityHost = this.activityHost;
        if (activityHost != null) {
            ((MainActivity) activityHost).changeWallpaper(url, shadowConfig);
        }
    }

    /**
     * Clears both of the activity's target fields, so getCurrentTabName returns null afterwards.
     */
    public final void resetTab() {
        ActivityHost activityHost = this.activityHost;
        if (activityHost != null) {
            MainActivity mainActivity = (MainActivity) activityHost;
            Objects.requireNonNull(mainActivity);
            Logger.DEBUG_ENABLED("Water.MainActivity", "clearTarget");
            mainActivity.targetTab = null;
            mainActivity.targetColumn = null;
        }
    }

    public final ScreenState getScreenState() {
        FragmentHost fragmentHost = this.fragmentHost;
        return fragmentHost != null ? ((MainFragment) fragmentHost).screenState : ScreenState.NORMAL;
    }

    public final String getCurrentTabName() {
        ActivityHost activityHost = this.activityHost;
        if (activityHost != null) {
            return ((MainActivity) activityHost).targetTab;
        }
        return null;
    }

    /**
     * False when no fragment or tab list is attached, even for a position that would be valid.
     */
    public final boolean isSelected(int position) {
        FragmentHost fragmentHost = this.fragmentHost;
        BaseGridView baseGridView = fragmentHost != null ? ((MainFragment) fragmentHost).tabList : null;
        if (baseGridView != null && baseGridView.getSelectedPosition() == position) {
            return true;
        }
        return false;
    }

    /**
     * True only when an activity is attached and its vertical pager shows item 0.
     */
    public final boolean isFirstTab() {
        ActivityHost activityHost = this.activityHost;
        return activityHost != null && ((MainActivity) activityHost).verticalPager.getCurrentItem() == 0;
    }

    /**
     * False when either the activity or its drawer is missing.
     */
    public final boolean isLeftBarOpen() {
        ActivityHost activityHost = this.activityHost;
        if (activityHost != null) {
            WrapperDrawerLayout wrapperDrawerLayout = ((MainActivity) activityHost).drawerLayout;
            return wrapperDrawerLayout != null && wrapperDrawerLayout.isOpen();
        }
        return false;
    }

    public final boolean isTabViewFocused() {
        FragmentHost fragmentHost = this.fragmentHost;
        View view = fragmentHost != null ? ((MainFragment) fragmentHost).tabList : null;
        return view != null && view.hasFocus();
    }

    public final boolean isFocusInTopStatusBar() {
        ActivityHost activityHost = this.activityHost;
        if (activityHost != null) {
            return ((MainActivity) activityHost).focusInTopStatusBar;
        }
        return false;
    }

    /**
     * Records the live-tab flag and marks the activity initialized; the side bar is rebuilt only
     * when the activity already holds its config info, otherwise only the flags change.
     */
    public final void setHasLiveTab(boolean hasLiveTab) {
        ActivityHost activityHost = this.activityHost;
        if (activityHost != null) {
            MainActivity mainActivity = (MainActivity) activityHost;
            mainActivity.initialized = true;
            mainActivity.liveSupported = hasLiveTab;
            Logger.DEBUG_ENABLED("Water.MainActivity", e_2.a("configInfo != null: ").append(mainActivity.configInfo != null).append(" | isSupportLiveTab: ").append(hasLiveTab).toString());
            if (mainActivity.configInfo != null) {
                mainActivity.initSideBar(mainActivity.configInfo);
            }
        }
    }

    /**
     * Focus goes to the tab list only when the fragment has one and the left bar is closed. The
     * left-bar check goes through the application's manager instance, not through this object.
     */
    public final void requestTabFocus() {
        FragmentHost fragmentHost = this.fragmentHost;
        if (fragmentHost != null) {
            MainFragment mainFragment = (MainFragment) fragmentHost;
            Objects.requireNonNull(mainFragment);
            Logger.DEBUG_ENABLED("MainFragment", "mTabView: " + mainFragment.tabList + "  isLeftBarSpread: " + LauncherApp.getInstance().homeViewManager.isLeftBarOpen());
            if (mainFragment.tabList == null || LauncherApp.getInstance().homeViewManager.isLeftBarOpen()) {
                return;
            }
            mainFragment.tabList.requestFocus();
        }
    }

    /**
     * Empties only the two video shadow maps; tab backgrounds in tabEntries survive.
     */
    public final void clearCaches() {
        if (this.videoEntries != null && this.videoEntries.size() > 0) {
            this.videoEntries.clear();
        }
        if (this.savedEntries != null && this.savedEntries.size() > 0) {
            this.savedEntries.clear();
        }
    }

    /**
     * No-op without a fragment or its tab list.
     */
    public final void setChildFocusStatus(boolean hasFocus) {
        FragmentHost fragmentHost = this.fragmentHost;
        if (fragmentHost != null) {
            HorizontalTabView horizontalTabView = ((MainFragment) fragmentHost).tabList;
            if (horizontalTabView != null) {
                horizontalTabView.setCurrentChildFocusStatus(hasFocus);
            }
        }
    }

    /**
     * Opens the left drawer and moves focus into the left layer. This happens only while the
     * activity is resumed and has a drawer.
     */
    public final void spreadLeftBar() {
        ActivityHost activityHost = this.activityHost;
        if (activityHost != null) {
            MainActivity mainActivity = (MainActivity) activityHost;
            if (mainActivity.resumed) {
                WrapperDrawerLayout wrapperDrawerLayout = mainActivity.drawerLayout;
                if (wrapperDrawerLayout != null) {
                    wrapperDrawerLayout.open();
                    // The current focus is saved before focus moves into the bar, so navigateTo
                    // can return it to the same column view.
                    mainActivity.lastColumnsFocusView = mainActivity.lastFocusView;
                    Logger.DEBUG_ENABLED("Water.MainActivity", e_2.a("spread left bar, current focus : ").append(mainActivity.lastColumnsFocusView).toString());
                    // FOCUS_AFTER_DESCENDANTS lets a child of the container take focus first; the
                    // container holds focus only when no child accepts it.
                    mainActivity.leftLayerContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                    mainActivity.leftLayerContainer.requestFocus();
                    // With action 101, pager page 0 aims at the first bar item and any other page
                    // at the last; other actions aim at the content item.
                    if (ActionFlags.action == 101) {
                        if (mainActivity.verticalPager.getCurrentItem() == 0) {
                            if (!mainActivity.leftLayerContainer.requestFirstItemFocus()) {
                                Logger.DEBUG_ENABLED("Water.MainActivity", e_2.a("left bar request focus failed : ").append(mainActivity.layerHomeItem).toString());
                                View homeItem = mainActivity.leftHomeItem;
                                if (homeItem != null) {
                                    // When the direct focus request fails, a task is posted to the
                                    // item's message queue, so it runs after the current work
                                    // rather than straight away.
                                    homeItem.post(new g_2(mainActivity, 3));
                                }
                            }
                        } else if (!mainActivity.leftLayerContainer.requestLastItemFocus()) {
                            View liveItem = mainActivity.leftLiveItem;
                            if (liveItem != null) {
                                liveItem.post(new LeftBarTask(mainActivity, 2));
                            }
                        }
                    } else if (!mainActivity.leftLayerContainer.requestFocusOnContent()) {
                        View kidsItem = mainActivity.leftKidsItem;
                        if (kidsItem != null) {
                            kidsItem.post(new LeftBarFallbackTask(mainActivity, 1));
                        }
                    }
                }
            }
        }
    }

    /**
     * Closes the left bar and handles the chosen icon type. Reselecting the current icon only
     * sends a RIGHT key; otherwise it checks the agreement, restores the saved column focus and
     * switches page.
     */
    public final void navigateTo(int iconType) {
        ActivityHost activityHost = this.activityHost;
        if (activityHost != null) {
            MainActivity mainActivity = (MainActivity) activityHost;
            mainActivity.drawerLayout.close();
            // Removes every pending callback of the left layer's handler, so tasks queued while
            // the bar was open do not run after it closes.
            mainActivity.leftLayerContainer.handler.removeCallbacksAndMessages(null);
            LeftIconContainView leftIconContainView = mainActivity.leftIconContainer;
            if (leftIconContainView != null && leftIconContainView.getIconTypeSelect() == iconType) {
                // Only an ACTION_DOWN event is sent; with accessibility on, focus is also put back
                // on the saved column view.
                mainActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
                if (AccessibilityHelper.Holder.INSTANCE.isEnabled()) {
                    View focusView = mainActivity.lastColumnsFocusView;
                    if (focusView != null) {
                        focusView.requestFocus();
                    }
                }
                return;
            }
            // Types 4 and 8 open without the agreement; any other type shows the privacy screen
            // and stops here.
            if (iconType != 4 && iconType != 8 && !AgreementUtils.isAgreed()) {
                mainActivity.showPrivacyForVideo(mainActivity, "");
                return;
            }
            // Type 1 takes the saved view whose cache key depends on ActionFlags.action, type 4
            // the one under "1"; other types keep lastColumnsFocusView as it is.
            if (1 == iconType) {
                mainActivity.lastColumnsFocusView = mainActivity.focusViewCache.get(e_2.a("0").append(ActionFlags.action).toString());
            } else if (iconType == 4) {
                mainActivity.lastColumnsFocusView = mainActivity.focusViewCache.get("1");
            }
            Logger.DEBUG_ENABLED("Water.MainActivity", e_2.a("lastColumnsFocusView: ").append(mainActivity.lastColumnsFocusView).toString());
            View columnsFocusView = mainActivity.lastColumnsFocusView;
            // Both focus fields now point at the same view, which may be null if the cache had no
            // entry.
            mainActivity.lastFocusView = columnsFocusView;
            if (iconType == 4) {
                mainActivity.selectLivePage();
            } else if (1 == iconType) {
                mainActivity.switchToHomePage(101);
                // MainTask runs 20 ms after the switch to page mode 101.
                mainActivity.postDelayed3(new MainTask(mainActivity, 0), 20);
                mainActivity.updateUserCenterBarItem(mainActivity.configInfo);
                mainActivity.postSideBarDelay(0);
            } else if (3 == iconType) {
                Logger.DEBUG_ENABLED("Water.MainActivity", "getCurrentMode in change mode to kids");
                mainActivity.fromChangeMode = true;
                LauncherApp.getInstance().appConfig.register(mainActivity);
                mainActivity.switchToHomePage(102);
                mainActivity.removeLiveBarItems();
                // Until the app reports itself initialized, the kids switch stops here and the
                // media and user-center bar items stay in place.
                if (!LauncherApp.getInstance().appInitialized) {
                    return;
                }
                LeftIconContainView leftIconContainView2 = mainActivity.leftIconContainer;
                if (!(leftIconContainView2 == null || leftIconContainView2.getMediaBarItem() == null)) {
                    LeftIconContainView leftIconContainView3 = mainActivity.leftIconContainer;
                    leftIconContainView3.removeView(leftIconContainView3.getMediaBarItem());
                }
                LeftLayerContainView leftLayerContainView = mainActivity.leftLayerContainer;
                if (!(leftLayerContainView == null || leftLayerContainView.getMediaBarItem() == null)) {
                    LeftLayerContainView leftLayerContainView2 = mainActivity.leftLayerContainer;
                    leftLayerContainView2.removeView(leftLayerContainView2.getMediaBarItem());
                }
                mainActivity.removeUserCenterBarItems();
            } else if (columnsFocusView != null) {
                Logger.DEBUG_ENABLED("Water.MainActivity", e_2.a("changeLeftBarClose lastColumnsFocusView: ").append(mainActivity.lastColumnsFocusView).toString());
                mainActivity.lastColumnsFocusView.post(new UiRefreshRunnable(mainActivity, 1));
            }
        }
    }

    /**
     * Enters full screen through the fragment; without a fragment only the log line runs.
     */
    public final void startFullScreen() {
        Logger.DEBUG_ENABLED("tag_tab", "------------------->startHomeViewFullScreen");
        FragmentHost fragmentHost = this.fragmentHost;
        if (fragmentHost != null) {
            MainFragment mainFragment = (MainFragment) fragmentHost;
            Logger.DEBUG_ENABLED("tag_tab", "1------------------->startShowFullScreenDisplay");
            mainFragment.startFullScreenDisplay(2);
        }
    }

    /**
     * isAnimation is passed on to the fragment as given.
     */
    public final void stopFullScreen(boolean isAnimation) {
        Logger.DEBUG_ENABLED("tag_tab", "------------------->stopHomeViewFullScreen");
        FragmentHost fragmentHost = this.fragmentHost;
        if (fragmentHost != null) {
            MainFragment mainFragment = (MainFragment) fragmentHost;
            Logger.DEBUG_ENABLED("tag_tab", "1------------------->stopShowFullScreenDisplay");
            mainFragment.stopFullScreenDisplay(2, isAnimation);
        }
    }

    /**
     * Toggles only the video part of the wallpaper; the picture and shadow stay.
     */
    public final void setWallpaperVisible(boolean visible) {
        ActivityHost activityHost = this.activityHost;
        if (activityHost != null) {
            WallpaperWithVideoPreview wallpaperView = ((MainActivity) activityHost).wallpaperView;
            if (wallpaperView != null) {
                wallpaperView.setVideoVisible(visible);
            }
        }
    }

    public final void removeHomeViewListener(HomeViewListener homeViewListener) {
        this.listeners.remove(homeViewListener);
    }

    /** The vertical pager page shown: 0 home, 1 live, 2 search. */
    public final int getSelectedPage() {
        // Returns 0 both without an activity and without a pager, so it matches the value for the
        // first page.
        ActivityHost activityHost = this.activityHost;
        return activityHost != null && ((MainActivity) activityHost).verticalPager != null
                ? ((MainActivity) activityHost).verticalPager.getCurrentItem() : 0;
    }

    /** Marks the left bar icon of the given type (1 home, 3 kids, 4 live) as the current page. */
    public final void setSelectedPage(int type) {
        // No-op when there is no activity or icon container.
        ActivityHost activityHost = this.activityHost;
        if (activityHost != null && ((MainActivity) activityHost).leftIconContainer != null) {
            ((MainActivity) activityHost).leftIconContainer.select(type);
        }
    }

    /**
     * The page mode comes from ActionFlags.mode when the call is made.
     */
    public final void showHomePage() {
        ActivityHost activityHost = this.activityHost;
        if (activityHost != null) {
            ((MainActivity) activityHost).switchToHomePage(ActionFlags.mode);
        }
    }

    public final boolean isContentFocused() {
        return contentFocused;
    }

    public final void setContentFocused(boolean focused) {
        contentFocused = focused;
    }

    public final void setWaitingFocus(boolean waiting) {
        waitingFocus = waiting;
    }

    /** Puts focus on the home page's tab row. */
    public final void requestFocus() {
        // Delegates to requestTabFocus, so focus is still refused while the left bar is open.
        requestTabFocus();
    }

    /** True while the rows are not in full screen and the tab row does not hold focus. */
    public final boolean isAtTopOfTabs() {
        // Example: with no fragment attached, the state is NORMAL and the tab view is not focused,
        // so this returns true.
        return getScreenState() == ScreenState.NORMAL && !isTabViewFocused();
    }

    /** Shows the tab row again, or moves it away for the rows below the first one. */
    public final void setTabBarVisible(boolean visible) {
        // Showing the bar leaves full screen with animation; hiding it enters full screen.
        if (visible) {
            stopFullScreen(true);
        } else {
            startFullScreen();
        }
    }

    /** The list moved below its first row: the tab row makes room for it. */
    public final void moveToFirstItem() {
        // Same as setTabBarVisible(false), that is, it enters full screen.
        setTabBarVisible(false);
    }

    /**
     * Set semantics: marking the same tab again changes nothing, and only release-independent code
     * can clear it, since release leaves this set alone.
     */
    public final void markExposed(String tabName) {
        exposedTabs.add(tabName);
    }

    /** The tab is the one on screen: its wallpaper is shown. */
    public final void markSelected(String tabName) {
        // Uses the full lookup order of applyTabShadow, so a cached video shadow beats the tab's
        // own background.
        applyTabShadow(tabName);
    }

    /**
     * Adding a tab that is already loaded changes nothing.
     */
    public final void markLoaded(String tabName) {
        loadedTabs.add(tabName);
    }

    /**
     * True only once an activity with a wallpaper view is attached.
     */
    public final boolean isWallpaperReady() {
        ActivityHost activityHost = this.activityHost;
        return activityHost != null && ((MainActivity) activityHost).wallpaperView != null;
    }

    /** The wallpaper follows the first page of the default tab (offset 0 from the first tab). */
    public final boolean shouldInitWallpaper(int tabOffset) {
        // Example: offset 0 returns true, and offset 1 or -1 returns false.
        return tabOffset == 0;
    }

    /** A tab came on screen: the listeners are told the home view changed and is visible. */
    public final void onTabShown(String tabName) {
        // Iterates over a copy, so a listener may add or remove listeners from inside its callback
        // without breaking the loop.
        for (Object listener : new ArrayList<Object>(listeners)) {
            ((HomeViewListener) listener).onViewChanged();
            ((HomeViewListener) listener).onVisibleForData(true);
        }
    }

    /** The home content is loaded again (99: after a mode change): the tabs of the mode are requested. */
    public final void refreshData(int code) {
        // The code is not read; when a fragment is attached its presenter is bound again,
        // otherwise nothing happens.
        FragmentHost fragmentHost = this.fragmentHost;
        if (fragmentHost != null) {
            ((MainFragment) fragmentHost).bindPresenter();
        }
    }

    /** Drops everything that points at the activity and its pages. */
    public final void release() {
        // Empties listeners, caches and tab entries, then drops both hosts. Afterwards the
        // host-backed getters return their defaults, such as 0 from getSelectedPage and false from
        // isPlayerActive. exposedTabs and loadedTabs are not cleared.
        listeners.clear();
        splashListeners.clear();
        clearCaches();
        tabEntries.clear();
        activityHost = null;
        fragmentHost = null;
    }

    /** Keeps a tab's background picture, which the tab shows while it is selected. */
    public final void saveTabWallpaper(String tabName, String url) {
        // An empty tab name is ignored.
        if (TextUtils.isEmpty(tabName)) {
            return;
        }
        // Always a new entry with a null shadowConfig, so it replaces any earlier entry for the
        // tab, and applyTabShadow passes a null shadow when it uses it.
        ShadowEntry entry = new ShadowEntry();
        entry.url = url;
        tabEntries.put(tabName, entry);
    }

    /** Whether the wallpaper's video preview is playing on the shared player. */
    public final boolean isPlayerActive() {
        // False when there is no activity or wallpaper view.
        WallpaperWithVideoPreview preview = activityHost != null ? ((MainActivity) activityHost).wallpaperView : null;
        return preview != null && preview.isPreviewPlaying();
    }

    /** Stops the wallpaper's video preview and lets go of its player. */
    public final void releasePlayer() {
        WallpaperWithVideoPreview preview = activityHost != null ? ((MainActivity) activityHost).wallpaperView : null;
        if (preview != null) {
            // The view's stopVideo is called with true; nothing happens without a preview.
            preview.stopVideo(true);
        }
    }

    /**
     * Only stores the flag; nothing in this class reacts to it.
     */
    public final void setActive(boolean active) {
        this.active = active;
    }

    public final boolean isActive() {
        return active;
    }

    /** 1 while the EPG page of the vertical pager is shown, 0 for the live tab of the home page. */
    public final int getEpgVersion() {
        // Example: page 1 gives 1; pages 0 and 2, or no activity, give 0.
        return getSelectedPage() == 1 ? 1 : 0;
    }

    /** True while the vertical pager shows the live (EPG) page. */
    public final boolean isLivePageShown() {
        // Depends only on getSelectedPage, so it is false whenever no activity is attached.
        return getEpgVersion() == 1;
    }
}
