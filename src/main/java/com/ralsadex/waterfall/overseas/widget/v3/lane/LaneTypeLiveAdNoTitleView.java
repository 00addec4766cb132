/*
 * Live-ad lane block that plays an AdPlayer stream in the base player surface. onBind sizes the
 * surface. Attaching to the window registers with VideoAdControllerFactory and, when isNeedAd
 * holds, schedules startLoadAd after getStartAdDelay. setupAd wraps the live URL in a
 * VastTagRequest, prepares the controller and starts it with this view as target. bindPlayer and
 * unbindPlayer then swap the surface against the block image and the ad badge against the
 * top-right corner. Controller state callbacks make the block give way when another kind of
 * controller starts, and restart after a PlayerController stops. onStop and detach cancel
 * pending runnables and stop play.
 */
package com.ralsadex.waterfall.overseas.widget.v3.lane;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.videoad.entension.VideoAdControllerFactory;
import com.ralsadex.videoad.widget.SurfaceTarget;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.accessibility.AccessibilityDelegateFactory;
import com.ralsadex.waterfall.overseas.bean.advertise.VastTagRequest;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;

import id.Logger2;

import oe.AdPlayer;

import wb.AdSettingsManager;

import videoad.VideoAdController;
import app.ads.AdMetadata;
import app.ads.VideoAdInfo;

import com.google.android.gms.internal.ads.UrlAdInfoProvider;

import ad.controller.PlayerController;
import controller.HomeLiveAdController;

/**
 * live ad block, played with {@link AdPlayer}
 */
public class LaneTypeLiveAdNoTitleView extends BaseLaneTypeAdView<HomeLiveAdController> implements SurfaceTarget, VideoAdController.VideoAdListener {

    private static final String TAG = "LaneTypeLiveAdNoTitleView";

    public LaneTypeLiveAdNoTitleView(@NonNull Context context) {

        super(context);
    }

    @Override
    public void onBind(BlockResource block) {
        super.onBind(block);
        Logger2.log(TAG, "on bind");
        // The web info view is hidden for live-ad blocks.
        if (mWebInfoView != null) {
            mWebInfoView.setVisibility(GONE);
        }
        surfaceWidth = block.getWidth();
        surfaceHeight = block.getHeight();
        // Any non-zero scale type forces a 16:9 height from the bound data's width. For example, a
        // width of 1600 gives 1600 * 9 / 16 = 900.
        if (block.getScaleType() != 0) {
            surfaceHeight = mData.getWidth() * 9 / 16;
        }
    }

    @Override
    public HomeLiveAdController createController() {
        // Takes the factory's WATERFALL_LIVE controller and prepares it. setupAd prepares it again
        // after attaching the ad request.
        HomeLiveAdController liveAdController = (HomeLiveAdController) VideoAdControllerFactory.getInstance().getController(VideoAdControllerFactory.ADType.WATERFALL_LIVE, true);
        if (liveAdController != null) {
            liveAdController.setup(getContext());
        }
        return liveAdController;
    }

    @Override
    public int getMaxVideoHeight() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getVideoType() {
        return -1;
    }

    public void clickWhenNoAd(View view) {
    }

    @Override
    public void bindPlayer() {
        // Ensures the surface exists first. A player already set on the view is kept rather than
        // replaced.
        addSurfaceView();
        mPlayerView.setVisibility(View.VISIBLE);
        if (mPlayerView.getPlayer() == null) {
            if (mController.videoPlayer instanceof AdPlayer) {
                Logger2.log(TAG, "bind player with surface");
                mPlayerView.setPlayer(mController.videoPlayer);
            }
        }
        // Shows the ad badge and hides the block's own top-right corner; unbindPlayer reverses
        // this.
        if (mAdCorner != null) {
            if (mRightTopCorner != null) {
                mRightTopCorner.setVisibility(View.GONE);
            }
            mAdCorner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void unbindPlayer() {
        Logger2.log(TAG, "un bind player");
        // Clears the surface's player and brings the static block image back in its place.
        if (mPlayerView != null) {
            mPlayerView.setVisibility(View.GONE);
            mPlayerView.setPlayer(null);
        }
        if (mBlockImage != null) {
            mBlockImage.setVisibility(View.VISIBLE);
        }
        if (mAdCorner != null) {
            mAdCorner.setVisibility(View.GONE);
            if (mRightTopCorner != null) {
                mRightTopCorner.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public String getCurrentPageStatus() {
        return "";
    }

    @Override
    public void setEventListener(SurfaceTarget.SurfaceEventListener listener) {

    }

    @Override
    public void notifyPlayerReady() {

    }

    @Override
    public boolean isVisibleOnScreen() {
        return false;
    }

    public void onPauseAdFinished() {
    }

    @Override
    public AccessibilityDelegateFactory.SITUATION getAccessibilitySituation() {
        return AccessibilityDelegateFactory.SITUATION.HOME_AD_ITEM;
    }

    @Override
    public void clickOnFullScreen(View view) {
        showHomeTopViewIfNeed();
        existFromFullScreen();

        if (mAdCorner != null) {
            mAdCorner.setVisibility(View.VISIBLE);
        }
        if (mController != null) {
            mController.setFullScreenState(1);
        }
    }

    @Override
    public void clickOnNormalState(View view) {
        // no ad is playing on this block
        if (mController == null || !mController.isAdPlaying() || !(mController.surfaceTarget == this)) {
            // Clicks pass to clickWhenNoAd, which is empty here, unless an ad is playing with this
            // view as its current target; in that case the click does nothing.
            clickWhenNoAd(view);
        }
    }

    @Override
    public void onControllerStart(VideoAdController ad) {
        // Live controller starts are ignored. Any other controller start makes this block stop its
        // own play, but only if it is the current target.
        if (ad instanceof HomeLiveAdController) {
            return;
        }
        // Also requires bound data and ad settings to be enabled.
        if (mController != null && mData != null && AdSettingsManager.getInstance().isEnabled()) {
            Logger2.log(TAG, "may stop home block ad  : " + (mController.surfaceTarget == this));
            if ((mController.surfaceTarget == this)) {
                mController.removeSurfaceTarget(this);
            }
        }
    }

    @Override
    public void onControllerStop(VideoAdController ad) {
        Logger2.log(TAG, "on controller stop : " + ad);
        // Only a PlayerController stopping triggers a restart, and only when settings allow,
        // the view is attached, an ad is needed and a controller exists.
        if (ad instanceof PlayerController) {
            if (AdSettingsManager.getInstance().isEnabled()) {
                if (canPlayAd() && mController != null) {
                    startAd();
                }
            }
        }
    }

    @Override
    public void startAd() {
        // Removing before posting collapses repeated calls into a single pending load, run 3000 ms
        // after the last call.
        removeCallbacks(startLoadAd);
        postDelayed(startLoadAd, getStartAdDelay());
    }

    private void stopAd() {
        // Both pending runnables are cancelled first, so a delayed start or resume cannot restart
        // playback after the stop.
        removeCallbacks(startLoadAd);
        removeCallbacks(resumeAd);
        if (mPlayerView != null) {
            mPlayerView.setPlayer(null);
            mPlayerView.setVisibility(View.GONE);
        }
        mBlockImage.setVisibility(View.VISIBLE);
        if (mController != null) {
            mController.removeSurfaceTarget(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log(TAG, "resume");
        // Resume posts resumeAd instead of startLoadAd, restarting the controller without building
        // a new request.
        if (isNeedAd()) {
            removeCallbacks(resumeAd);
            postDelayed(resumeAd, getStartAdDelay());
        }
    }

    public boolean canPlayAd() {
        return isAttachedToWindow() && isNeedAd();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.log(TAG, "on stop : " + this);
        // Leaves full screen before stopping, so the controller is also told screen mode 1.
        if (isFullScreen()) {
            existFromFullScreen();
        }
        stopAd();
    }

    @Override
    public void existFromFullScreen() {
        super.existFromFullScreen();
        // Every exit from full screen, including Back in the base key handling, passes screen mode
        // 1 to the controller.
        if (mController != null) {
            mController.setFullScreenState(1);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.log(TAG, "attach to window : " + mData.getColumnName());
        VideoAdControllerFactory.getInstance().addListener(this);
        // Registration happens on every attach, so this view receives controller start and stop
        // callbacks while attached; onDetachedFromWindow unregisters it.
        if (isNeedAd()) {
            startAd();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.log(TAG, "Detached from window : " + mData.getColumnName());
        // Pending loads are cancelled before unregistering so that none run against a detached
        // view.
        removeCallbacks(resumeAd);
        removeCallbacks(startLoadAd);
        VideoAdControllerFactory.getInstance().removeListener(this);
        // release the player from the detached view
        if (mPlayerView != null) {
            mPlayerView.setPlayer(null);
        }
        if (mController != null) {
            mController.removeSurfaceTarget(this);
            // Stops play, then drops the listener that setupAd and resumeAd set to this view.
            mController.listener = null;
        }
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Records the home screen state at each focus change, gain or loss, whenever the home view
        // manager exists.
        if (LauncherApp.getInstance().homeViewManager != null) {
            mOriginHomeState = LauncherApp.getInstance().homeViewManager.getScreenState();
        }
    }

    @Override
    public void onAdStartPlaying(VideoAdInfo videoAdInfo, AdMetadata request) {

    }

    @Override
    public void onAdClosed(String adTitleId, String sourceUrl, String adTitle, String adSystem, String contentType, int streamType) {
    }

    @Override
    public void onAdFinished(int adPosition, int currentAdIndex) {
    }

    @Override
    public void onAdBuffering(VideoAdInfo videoAdInfo) {

    }

    @Override
    public void onVastAdStartRequest(AdMetadata request) {

    }

    @Override
    public void onVastAdLoaded(VideoAdController.VideoAdGroups groups, AdMetadata request) {

    }

    @Override
    public void onAdStartRequest(String position, int adGroupPosition) {

    }

    @Override
    public void onAdEvent(String eventType, AdMetadata increaseInfo) {

    }

    @Override
    public void onAdPlayError(AdMetadata request, String msg) {

    }

    @Override
    public void onSdkError(String error, AdMetadata request) {

    }

    @Override
    public void onAdClosed(AdMetadata increaseInfo, long timeDelta, boolean result, String error) {

    }

    @Override
    public void onAdPlayerReady(VideoAdInfo mAdPlayer) {

    }

    /**
     * Only re-registers as listener and starts; it reuses whatever request the controller already
     * holds.
     */
    public void resumeAd() {
        if (mController != null) {
            mController.listener = this;
            mController.setSurfaceTarget(this, true);
        }
    }

    public void setupAd() {
        Logger2.log(TAG, "start to load ad " + mController);
        if (mController != null) {
            mController.listener = this;
            // A new request is built only when ad info is bound. Otherwise the controller starts
            // with its previous request.
            if (mData != null && mData.getAdInfo() != null) {
                VastTagRequest request = new VastTagRequest();
                request.setPlayUrl(mData.getAdInfo().getLiveAdUrl());
                mController.infoProvider = new UrlAdInfoProvider(request);
                mController.setup(getContext());
            }
            mController.setSurfaceTarget(this, true);
        }
    }

    // Entry point of the posted load task (androidx.room.f_2 kind 2).
    public static void startPlay(LaneTypeLiveAdNoTitleView view) {
        view.setupAd();
    }

    /**
     * These are final fields, so the same Runnable instance is both posted and removed; a fresh
     * method reference would not be matched by removeCallbacks.
     */
    public final Runnable startLoadAd = this::setupAd;

    public final Runnable resumeAd = this::resumeAd;
}
