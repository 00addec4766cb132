/*
 * A lane that shows a video ad on top of a black background. When the lane is attached it
 * schedules a delayed ad load and registers a scroll listener on the nearest VerticalGridView
 * ancestor. The load gets a PlayerController from VideoAdControllerFactory, gives it a
 * VastTagProvider, and registers this view as the controller's listener and surface target. When
 * the controller reports that an ad has started, its VodPlayer is attached to playerView and the
 * view is shown. Stop and detach clear the player and unregister the view, resume re-registers it
 * or schedules a new load, and grid scrolling pauses and resumes the controller's player.
 */
package com.ralsadex.waterfall.overseas.widget.v3.lane;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.videoad.entension.VideoAdControllerFactory;
import com.ralsadex.videoad.widget.SurfaceTarget;
import com.ralsadex.waterfall.overseas.HomeViewManager;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.player.PlayerProvider;
import com.ralsadex.waterfall.overseas.widget.v3.vastAd.UnchangablePlayerView;

import ad.controller.PlayerController;
import app.ads.AdMetadata;
import app.ads.VideoAdInfo;
import pc.AdTabChecker;
import vast.ads.VastTagProvider;
import videoad.VideoAdController;
import app.shared.launcher.core.player.vod.VodPlayer;
import id.Logger;

public class LaneTypeVastTagADView extends LaneTypeNoTitleView implements SurfaceTarget, VideoAdController.VideoAdListener {
    public static final String TAG = "LaneTypeVastTagADView";
    /**
     * Null until setupAd gets a controller, and every use checks for null. Once set, it is kept
     * after stop and detach, so onResume reuses it instead of loading again.
     */
    public PlayerController mAdController;
    public UnchangablePlayerView playerView;
    /**
     * onResume turns NORMAL into full-screen state 1 and any other value into state 2.
     */
    public Status mCurrentStatus = Status.NORMAL;

    /**
     * Volatile so the flag is read fresh when the delayed load runs. While it is true, setupAd
     * creates no controller.
     */
    public volatile boolean isViewStop = false;
    /**
     * Written on every focus change, but only when the app's homeViewManager exists.
     */
    public HomeViewManager.ScreenState mOriginHomeState;

    public LaneTypeVastTagADView(@NonNull Context context) {
        super(context);
        initChildView(context);
    }

    /**
     * The player starts GONE and is shown only once an ad plays. It is not focusable, so the lane
     * itself keeps focus, and it has no playback controls.
     */
    public void initChildView(Context context) {
        playerView = new UnchangablePlayerView(context);
        playerView.setVisibility(View.GONE);
        addView(playerView);
        setBackground(new ColorDrawable(Color.BLACK));
        playerView.setFocusable(false);
        playerView.setUseController(false);
    }

    @Override
    public void bindPlayer() {
        if (playerView != null) {
            playerView.setVisibility(VISIBLE);
            // the home ad host (HomeAdPlayerProvider) plays the ad in the OTHER situation's player
            playerView.setPlayer(PlayerProvider.getInstance().getPlayer(PlayerProvider.Situation.OTHER));
        }
    }

    /** The ad is over (or there was none): the lane shows its poster again. */
    @Override
    public void unbindPlayer() {
        playerView.setPlayer(null);
        playerView.setVisibility(View.GONE);
    }

    @Override
    public void onBind(BlockResource blockResource) {
        super.onBind(blockResource);
        Logger.debug(LaneTypeVastTagADView.TAG, "on bind");
        int displayItemWidth = blockResource.getWidth();
        int displayItemHeight = blockResource.getHeight();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(displayItemWidth, displayItemHeight);
        playerView.setLayoutParams(lp);
        // The player is sized to the block's width and height. These centred params replace the
        // ones set just above, so a 400x225 block gives a 400x225 player centred in the lane.
        setPlayerViewLayoutParams(displayItemWidth, displayItemHeight);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.debug(LaneTypeVastTagADView.TAG, "on attach to window");
        // The load is only posted here. Registering the scroll listener needs the parent chain,
        // which exists once the view is attached.
        startLoadAd();
        setupScrollListener();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.debug(LaneTypeVastTagADView.TAG, "On detached from window : " + this);
        // Cancelling the pending load keeps setupAd from running after detach. Clearing the
        // controller's listener and surface target stops its callbacks from reaching this view.
        removeCallbacks(startLoadAd);
        playerView.setPlayer(null);
        removeScrollListener();
        if (mAdController != null) {
            mAdController.setFullScreenState(1);
            mAdController.removeSurfaceTarget(this);
            mAdController.listener = null;
        }
    }


    public void setPlayerViewLayoutParams(int width, int height) {
        // the lane is a FrameLayout: its player view takes FrameLayout params, centred
        playerView.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
    }


    // Loading is delayed by one second; a new request replaces a pending one.
    public void startLoadAd() {
        removeCallbacks(startLoadAd);
        postDelayed(startLoadAd, 1000);
    }

    /**
     * One Runnable instance is kept so that removeCallbacks can match the posted one.
     */
    public final Runnable startLoadAd = () -> setupAd();

    private void setupAd() {
        // mData is null before the first onBind, and a load that fires then does nothing.
        if(mData == null){
            return;
        }
        // An ad loads only when the view is not stopped and either the tab is an ad tab or the
        // content source is anything other than "0". A non-ad tab with source "0" just logs and
        // stops.
        if (!isViewStop && (AdTabChecker.isAdTab(mData.getTabName()) || !TextUtils.equals("0", mData.getContentSource()))) {
            Logger.debug(TAG, "start load vast ad");
            mAdController = createAdController();
            if (mAdController == null) {
                return;
            }
            // As the listener, this view receives onAdStartPlaying, which attaches the player when
            // playback begins.
            mAdController.listener = this;
            mAdController.setSurfaceTarget(this, true);
        } else {
            Logger.debug(TAG, "user switch view, no next step");
        }

    }

    public PlayerController createAdController() {
        // Returns null when the factory has no WATERFALL_HOME controller, and setupAd then leaves
        // mAdController null. Otherwise the provider is set before setup.
        PlayerController controller = (PlayerController) VideoAdControllerFactory.getInstance()
                .getController(VideoAdControllerFactory.ADType.WATERFALL_HOME, false);
        if (controller == null) {
            return null;
        }
        // the home VAST tag, as the home ad block gives it (the lane may ask first)
        controller.infoProvider = new VastTagProvider();
        controller.setup(getContext());
        return controller;
    }

    @Override
    public void onAdStartRequest(String position, int adGroupPosition) {
    }

    @Override
    public void onAdPlayerReady(VideoAdInfo ad) {

    }

    @Override
    public void onAdStartPlaying(VideoAdInfo videoAdInfo, AdMetadata request) {
        Logger.debug(TAG, "on Ad start play");
        if (playerView == null || mAdController == null) {
            return;
        }
        // Only a VodPlayer is attached. Any other player type leaves playerView as it was.
        if (mAdController.videoPlayer instanceof VodPlayer) {
            VodPlayer vodPlayer = (VodPlayer) mAdController.videoPlayer;
            playerView.setPlayer(vodPlayer);
            hideIcon();
        }
    }

    @Override
    public void onAdFinished(int adPosition, int currentAdIndex) {
    }

    @Override
    public void onAdClosed(String adTitleId, String sourceUrl, String adTitle, String adSystem, String contentType, int streamType) {
    }

    @Override
    public void unbind() {
        Logger.debug(TAG, "unbind : " + this);

    }

    /**
     * Cancels a pending load and unhooks the view, but keeps the controller and does not clear its
     * listener, so onResume can pick it up again.
     */
    @Override
    public void onStop() {
        super.onStop();
        removeCallbacks(startLoadAd);
        playerView.setPlayer(null);
        playerView.setVisibility(View.GONE);
        if (mAdController != null) {
            mAdController.removeSurfaceTarget(this);
        }
    }

    /**
     * With an existing controller, it re-registers the view and restores the full-screen state. If
     * an ad is still playing, it reattaches the player at once, because onStop cleared and hid it.
     * Without a controller, it schedules a fresh load.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdController != null) {
            mAdController.listener = this;
            mAdController.setSurfaceTarget(this, true);
            if (mCurrentStatus == Status.NORMAL) {
                mAdController.setFullScreenState(1);
            } else {
                mAdController.setFullScreenState(2);
            }
            if (mAdController.isAdPlaying()) {
                if (mAdController.videoPlayer instanceof VodPlayer) {
                    VodPlayer vodPlayer = (VodPlayer) mAdController.videoPlayer;
                    playerView.setPlayer(vodPlayer);
                    hideIcon();
                }
            }
        } else {
            startLoadAd();
        }
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (LauncherApp.getInstance().homeViewManager != null) {
            mOriginHomeState = LauncherApp.getInstance().homeViewManager.getScreenState();
        }
    }

    public boolean isFullScreen() {
        return mCurrentStatus == Status.FULL_SCREEN;
    }

    @Override
    public void existFromFullScreen() {
        // Sends the same state 1 that onResume uses for NORMAL.
        super.existFromFullScreen();
        if (mAdController != null) {
            mAdController.setFullScreenState(1);
        }
    }

    @Override
    public void handleClick(View view) {
        if (playerView == null) {
            super.handleClick(view);
        } else {
            // A click during ad playback is dropped. Without a controller, or when no ad is
            // playing, the lane's usual click handling runs.
            if (mAdController == null || !mAdController.isAdPlaying()) {
                super.handleClick(view);
            }
        }
    }

    @Override
    public boolean isVisibleOnScreen() {
        // isShown is true only while this view and all of its ancestors are VISIBLE and the view
        // is attached.
        return isShown();
    }

    public void hideIcon() {
        playerView.setVisibility(VISIBLE);
    }


    /**
     * One shared listener instance, so removeOnScrollListener can remove the same object that was
     * added.
     */
    public RecyclerView.OnScrollListener scrollListener =
        new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Logger.debug(TAG, "scroll state : " + newState);
                if (mAdController != null) {
                    // Playback pauses while the grid scrolls and resumes once it is idle.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (mAdController.videoPlayer != null) {
                            mAdController.videoPlayer.resume();
                        }
                    } else {
                        if (mAdController.videoPlayer != null) {
                            Logger.debug("HomeVideoAdController", "pause player");
                            mAdController.videoPlayer.pause();
                        }
                    }
                }
            }
        };

    private void setupScrollListener() {
        // Walks up to the first VerticalGridView ancestor. If there is none, no listener is added
        // and scrolling does not affect playback.
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof VerticalGridView)) {
            parent = parent.getParent();
        }

        if (parent instanceof VerticalGridView) {
            ((RecyclerView) parent).addOnScrollListener(scrollListener);
        }

    }

    private void removeScrollListener() {
        // Finds the grid the same way setupScrollListener does, so that the listener is removed
        // from it.
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof VerticalGridView)) {
            parent = parent.getParent();
        }

        if (parent instanceof VerticalGridView) {
            ((RecyclerView) parent).removeOnScrollListener(scrollListener);
        }
    }
}
