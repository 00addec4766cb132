/*
 * The home VAST-tag ad block (display type 74), the twin of LiveAdvertiseBlockView: it shows the
 * block's poster and, once the home block ad controller (PlayerController, ADType.WATERFALL_HOME)
 * plays an ad fetched by the home VAST tag, swaps the poster for the ad video. Loading is debounced
 * by 1000 ms and starts on attach; stop and detach cancel it and unbind the player.
 */
package com.ralsadex.waterfall.overseas.widget.v3.vastAd;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestBuilder;
import com.ralsadex.videoad.entension.VideoAdControllerFactory;
import com.ralsadex.videoad.widget.SurfaceTarget;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.accessibility.AccessibilityDelegateFactory;
import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;

import ad.controller.PlayerController;
import app.ads.AdMetadata;
import app.ads.VideoAdInfo;
import controller.HomeLiveAdController;
import imagetransform.RoundedCornersTransform;
import vast.ads.VastTagProvider;
import videoad.VideoAdController;
import wb.AdSettingsManager;

public class VastTagAdvertiseBlockView extends BaseAdvertiseBlockView<PlayerController> implements SurfaceTarget, VideoAdController.VideoAdListener {

    private final Runnable startLoadAd = this::setupAd;

    public VastTagAdvertiseBlockView(@NonNull Context context, BlockInfo blockInfo) {
        super(context, blockInfo);
    }

    /**
     * Runs after the delay; a stopped view or a block without ads ends here with no controller.
     */
    private void setupAd() {
        if (isViewStop || !isNeedAd()) {
            return;
        }
        mAdController = createAdController();
        if (mAdController != null) {
            mAdController.listener = this;
            mAdController.setSurfaceTarget(this, true);
        }
    }

    private void stopAd() {
        removeCallbacks(startLoadAd);
        unbindPlayer();
        if (mAdController != null) {
            mAdController.removeSurfaceTarget(this);
        }
    }

    @Override
    public PlayerController createAdController() {
        PlayerController controller = (PlayerController) VideoAdControllerFactory.getInstance().getController(VideoAdControllerFactory.ADType.WATERFALL_HOME, true);
        if (controller != null && !controller.initialized) {
            controller.infoProvider = new VastTagProvider();
            controller.setup(getContext());
        }
        return controller;
    }

    @Override
    public void startLoadAd() {
        removeCallbacks(startLoadAd);
        postDelayed(startLoadAd, 1000);
    }

    @Override
    public void loadImageIcon() {
        ((RequestBuilder) ((RequestBuilder) getRequestBuilder()
                .placeholder(R.drawable.poster_default))
                .transform(new RoundedCornersTransform(getImageRadius())))
                .into(mDefaultIcon).clearOnDetach();
    }

    @Override
    public void bindPlayer() {
        if (mAdController != null && playerView.getPlayer() == null) {
            playerView.setPlayer(mAdController.videoPlayer);
        }
        hideIcon();
        if (mRightTopCorner != null) {
            mRightTopCorner.setVisibility(GONE);
        }
        mAdCorner.setVisibility(VISIBLE);
    }

    @Override
    public void unbindPlayer() {
        playerView.setPlayer(null);
        showIcon();
        mAdCorner.setVisibility(GONE);
        if (mRightTopCorner != null) {
            mRightTopCorner.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onControllerStart(VideoAdController controller) {
        // Another controller starting takes the player, so this block lets go of it.
        if (controller instanceof PlayerController || mAdController == null) {
            return;
        }
        if (AdSettingsManager.getInstance().isAdEnabled() && mAdController.surfaceTarget == this) {
            stopAd();
        }
    }

    @Override
    public void onControllerStop(VideoAdController controller) {
        if (controller instanceof HomeLiveAdController && AdSettingsManager.getInstance().isAdEnabled()
                && !LauncherApp.getInstance().consentMissing && isAttachedToWindow()) {
            startLoadAd();
        }
    }

    @Override
    public void clickOnNormalState(View view) {
        if (mAdController == null || !mAdController.isAdPlaying()) {
            clickWhenNoAd(view);
        } else {
            fullScreen();
        }
    }

    @Override
    public void clickOnFullScreen(View view) {
        showHomeTopViewIfNeed();
        existFromFullScreen();
    }

    @Override
    public void existFromFullScreen() {
        super.existFromFullScreen();
        if (mAdController != null) {
            mAdController.setFullScreenState(1);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        VideoAdControllerFactory.getInstance().addListener(this);
        if (!LauncherApp.getInstance().consentMissing) {
            startLoadAd();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        VideoAdControllerFactory.getInstance().removeListener(this);
        stopAd();
        if (mAdController != null) {
            mAdController.listener = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdController != null) {
            mAdController.listener = this;
            mAdController.setSurfaceTarget(this, true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isFullScreen()) {
            existFromFullScreen();
        }
        stopAd();
    }

    @Override
    public boolean isVisibleOnScreen() {
        return isAttachedToWindow() && getVisibility() == VISIBLE;
    }

    @Override
    public AccessibilityDelegateFactory.SITUATION getAccessibilitySituation() {
        return AccessibilityDelegateFactory.SITUATION.HOME_AD_ITEM;
    }

    @Override
    public void onAdStartRequest(String position, int adGroupPosition) {
    }

    @Override
    public void onAdStartPlaying(VideoAdInfo videoAdInfo, AdMetadata request) {
        mDefaultIcon.setVisibility(View.GONE);
    }

    @Override
    public void onAdClosed(String adTitleId, String sourceUrl, String adTitle, String adSystem, String contentType, int streamType) {
    }

    @Override
    public void onAdFinished(int adPosition, int currentAdIndex) {
        mDefaultIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdPlayerReady(VideoAdInfo videoAdInfo) {
    }
}
