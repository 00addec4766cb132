/*
 * A block view that shows a poster image and, when an ad can play, swaps it for a live ad video.
 * Loading is debounced: startLoadAd posts the stored runnable after 1000 ms and cancels any
 * pending one. It is triggered on attach, on focus gain while the app is not ready, and when a
 * PlayerController stops. setupAd creates a HomeLiveAdController, registers this view as its
 * listener and gives it a VAST tag request built from the block's live ad URL. bindPlayer and
 * unbindPlayer switch between the poster and the controller's AdPlayer surface, while stopAd,
 * onStop and onDetachedFromWindow cancel pending loads and detach the player and the listener.
 */
package com.ralsadex.waterfall.overseas.widget.v3.vastAd;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.ralsadex.videoad.entension.VideoAdControllerFactory;
import com.ralsadex.videoad.widget.SurfaceTarget;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.accessibility.AccessibilityDelegateFactory;
import com.ralsadex.waterfall.overseas.bean.advertise.VastTagRequest;
import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.bean.v3.SubjectInfo;

import java.util.List;

import id.Logger2;

import com.google.android.gms.internal.ads.UrlAdInfoProvider;

import oe.AdPlayer;

import pc.AdTabChecker;

import imagetransform.RoundedCornersTransform;

import wb.AdSettingsManager;

import videoad.VideoAdController;

import app.ads.AdMetadata;
import app.ads.VideoAdInfo;

import z7.SetupAdTask;

import ad.controller.PlayerController;
import controller.HomeLiveAdController;

public class LiveAdvertiseBlockView extends BaseAdvertiseBlockView<HomeLiveAdController> implements SurfaceTarget, VideoAdController.VideoAdListener {

    private static final String TAG = "LiveAdvertise";
    /**
     * Runnable that startLoadAd posts with a delay; which task it is depends on the constructor
     * used, and every path that must cancel loading removes it from the queue.
     */
    private Runnable startLoadAd;

    public LiveAdvertiseBlockView(@NonNull Context context) {
        super(context);
        startLoadAd = new SetupAdTask(this, 2);
    }

    public LiveAdvertiseBlockView(@NonNull Context context, BlockInfo blockInfo) {
        super(context, blockInfo);
        startLoadAd = new SetupAdTask(this, 1);
    }

    /**
     * Runs after the delay, so it first checks whether the view was stopped meanwhile, or whether
     * the block belongs to a non-ad tab whose content source is "0"; either case ends here with no
     * controller.
     */
    private void setupAd() {
        if (isViewStop) {
            Logger2.log(TAG, "user switch view, no next step isViewStop");
            return;
        }
        if (mData != null && !AdTabChecker.isAdTab(mData.getTabName())
                && TextUtils.equals("0", mData.getContentSource())) {
            Logger2.log(TAG, "user switch view, no next step");
            return;
        }
        // A new controller is created on every run, so each completed load replaces mAdController.
        mAdController = createAdController();
        if (mAdController != null) {
            mAdController.listener = this;
            // Without advertise data no request wrapper is set, but the view is still added as a
            // listener below.
            if (mData != null && mData.getAdvertise() != null) {
                VastTagRequest tagRequest = new VastTagRequest();
                tagRequest.setPlayUrl(mData.getAdvertise().getLiveAdUrl());
                mAdController.infoProvider = new UrlAdInfoProvider(tagRequest);
                mAdController.setup(getContext());
            }
            mAdController.setSurfaceTarget(this, true);
        }
    }

    /**
     * Keeps mAdController itself, only unregistering from it, so onResume can add the listener
     * back without creating a new controller.
     */
    private void stopAd() {
        removeCallbacks(startLoadAd);
        mAdCorner.setVisibility(GONE);
        playerView.setPlayer(null);
        mDefaultIcon.setVisibility(VISIBLE);
        if (mAdController != null) {
            mAdController.removeSurfaceTarget(this);
        }
    }

    @Override
    public void bindPlayer() {
        if (playerView != null) {
            Logger2.log(TAG, "surface player : " + playerView.getPlayer());
            playerView.setVisibility(VISIBLE);
            mDefaultIcon.setVisibility(GONE);
            if (mRightTopCorner != null) {
                mRightTopCorner.setVisibility(GONE);
            }
            mAdCorner.setVisibility(VISIBLE);
            // Attaches only when no player is set yet, so repeated bindPlayer calls do not re-add
            // the display view; the controller's player must be an AdPlayer because
            // UnchangablePlayerView casts it.
            if (playerView.getPlayer() == null && mAdController.videoPlayer instanceof AdPlayer) {
                Logger2.log(TAG, "bind player with surface");
                playerView.setPlayer(mAdController.videoPlayer);
            }
        }
    }

    /**
     * True only while the view is in a window and consent is not missing.
     */
    public boolean canPlayAd() {
        return isAttachedToWindow() && !LauncherApp.getInstance().consentMissing;
    }

    @Override
    public void clickOnFullScreen(View view) {
        showHomeTopViewIfNeed();
        existFromFullScreen();
        // Leaving full screen shows the ad corner again.
        if (mAdCorner != null) {
            mAdCorner.setVisibility(VISIBLE);
        }
    }

    @Override
    public void clickOnNormalState(View view) {
        // A click is handled as a plain block click only when no ad is showing and the poster is
        // still visible.
        if (mAdController == null || !mAdController.isAdPlaying()) {
            if (mDefaultIcon.getVisibility() != GONE) {
                clickWhenNoAd(view);
            }
        }
    }

    @Override
    public void existFromFullScreen() {
        super.existFromFullScreen();
        if (mAdController != null) {
            // Keeps the controller's full-screen state in step with the view after leaving full
            // screen.
            mAdController.setFullScreenState(1);
        }
    }

    @Override
    public String getImageUrl() {
        // Only the first resource is used: its special cover when it has special info, otherwise
        // its background URL; with no resources the base class decides.
        List<BlockResource> resources = mData.getResources();
        if (resources != null && resources.size() > 0) {
            SubjectInfo subjectInfo = resources.get(0).getSpecial();
            if (subjectInfo != null) {
                return subjectInfo.getSpecialCover();
            } else {
                return resources.get(0).getBackgroundUrl();
            }
        } else {
            return super.getImageUrl();
        }
    }

    @Override
    public void loadImageIcon() {
        if (mData.getResources() != null && mData.getResources().size() > 0) {
            // Loads into mDefaultIcon with the default poster drawable and a rounded-corner
            // transform of getImageRadius(); with no resources nothing is loaded.
            ((RequestBuilder) ((RequestBuilder) getRequestBuilder()
                    .placeholder(R.drawable.poster_default))
                    .transform(new RoundedCornersTransform(getImageRadius())))
                    .into(mDefaultIcon).clearOnDetach();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching starts a delayed load only once the app is ready and consent is present.
        if (LauncherApp.getInstance().ready && !LauncherApp.getInstance().consentMissing) {
            startLoadAd();
        }
    }

    @Override
    public void onControllerStart(VideoAdController controller) {
        //自己广告开始投放
        if (controller instanceof HomeLiveAdController) {
            return;
        }
        //其他广告开始投放
        if (mAdController == null || mData == null) {
            return;
        }
        // When another controller starts and ads are enabled, this view stops listening to its own
        // controller until a later load or onResume adds it back.
        if (AdSettingsManager.getInstance().isAdEnabled()) {
            Logger2.log(TAG, "may stop home block ad  : " + (mAdController.surfaceTarget == this));
            if ((mAdController.surfaceTarget == this)) {
                mAdController.removeSurfaceTarget(this);
            }
        }
    }

    @Override
    public void onControllerStop(VideoAdController controller) {
        //其他广告停止播放
        Logger2.log(TAG, "on controller stop : " + controller);
        // Only a PlayerController stopping restarts loading, and only if this view already
        // has a controller, ads are enabled and consent is present.
        if (controller instanceof PlayerController) {
            if (AdSettingsManager.getInstance().isAdEnabled() && !LauncherApp.getInstance().consentMissing) {
                if (mAdController != null) {
                    startLoadAd();
                }
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.log(TAG, "On detached from window : " + this);
        // Clears the pending load and both listener links so the controller no longer calls into a
        // detached view.
        removeCallbacks(startLoadAd);
        playerView.setPlayer(null);
        if (mAdController != null) {
            mAdController.removeSurfaceTarget(this);
            mAdController.listener = null;
        }
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Focus drives loading only while the app is not ready: gaining focus loads unless consent
        // is missing, and losing focus stops the ad.
        if (!LauncherApp.getInstance().ready) {
            if (gainFocus) {
                if (!LauncherApp.getInstance().consentMissing) {
                    startLoadAd();
                }
            } else {
                stopAd();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdController != null) {
            // Re-registers after stopAd only under the same conditions that start loading, app
            // ready or view focused.
            if (LauncherApp.getInstance().ready || isFocused()) {
                mAdController.listener = this;
                mAdController.setSurfaceTarget(this, true);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaves full screen before stopping so the controller's full-screen state is reset too.
        if (isFullScreen()) {
            existFromFullScreen();
        }
        stopAd();
    }

    @Override
    public void startLoadAd() {
        // Debounce: attach at 0 ms and focus at 400 ms give a single run at 1400 ms, because the
        // second call removes the first posting.
        removeCallbacks(startLoadAd);
        postDelayed(startLoadAd, 1000);
    }

    @Override
    public void unbindPlayer() {
        // Reverses bindPlayer: removes the surface, shows the poster and puts the right-top corner
        // back in place of the ad corner.
        if (playerView != null) {
            playerView.setPlayer(null);
            playerView.setVisibility(GONE);
        }
        if (mDefaultIcon != null) {
            mDefaultIcon.setVisibility(VISIBLE);
        }
        if (mAdCorner != null) {
            mAdCorner.setVisibility(GONE);
            if (mRightTopCorner != null) {
                mRightTopCorner.setVisibility(VISIBLE);
            }
        }

    }

    @Override
    public HomeLiveAdController createAdController() {
        // The factory result is cast to HomeLiveAdController; a null result is returned as is, and
        // setupAd checks for it.
        HomeLiveAdController adController = (HomeLiveAdController) VideoAdControllerFactory.getInstance().getController(VideoAdControllerFactory.ADType.WATERFALL_LIVE, true);
        if (adController != null) {
            adController.setup(getContext());
        }
        return adController;
    }

    // Entry point used by the delayed load tasks.
    public static void runSetupAd(LiveAdvertiseBlockView view) {
        view.setupAd();
    }

    @Override
    public void onAdFinished(int adPosition, int currentAdIndex) {
        // The poster covers the player again once the ad ends, and is hidden again when playback
        // starts.
        mDefaultIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdStartPlaying(VideoAdInfo videoAdInfo, AdMetadata request) {
        mDefaultIcon.setVisibility(View.GONE);
    }

    @Override
    public int getVideoType() {
        return -1;
    }

    @Override
    public AccessibilityDelegateFactory.SITUATION getAccessibilitySituation() {
        return AccessibilityDelegateFactory.SITUATION.HOME_AD_ITEM;
    }

    @Override
    public void notifyPlayerReady() {

    }

    @Override
    public void onAdStartRequest(String position, int adGroupPosition) {

    }

    @Override
    public void onAdEvent(String id, AdMetadata adEventInfo) {

    }

    @Override
    public void onAdPlayerReady(VideoAdInfo videoAdInfo) {

    }

    @Override
    public void onAdBuffering(VideoAdInfo videoAdInfo) {

    }

    @Override
    public void onAdPlayError(AdMetadata request, String msg) {

    }

    @Override
    public void onAdClosed(String adTitleId, String sourceUrl, String adTitle, String adSystem, String contentType, int streamType) {

    }

    @Override
    public void onAdClosed(AdMetadata adEventInfo, long adSkipPosition, boolean isScreenOn, String interactMethodName) {

    }

    @Override
    public void onSdkError(String error, AdMetadata request) {

    }

    @Override
    public void onVastAdStartRequest(AdMetadata request) {

    }

    @Override
    public void onVastAdLoaded(VideoAdController.VideoAdGroups groups, AdMetadata request) {

    }

    @Override
    public String getCurrentPageStatus() {
        return "";
    }

    @Override
    public boolean isVisibleOnScreen() {
        return false;
    }

    @Override
    public void setEventListener(SurfaceTarget.SurfaceEventListener listener) {

    }

    @Override
    public int getMaxVideoHeight() {
        // Integer.MAX_VALUE places no cap on the video height.
        return Integer.MAX_VALUE;
    }

    public void onPauseAdFinished() {

    }
}
