package controller;

import app.ads.AdMetadata;
import app.ads.VideoAdInfo;
import app.player.Player;
import adplayer.AdMediaEvent;

import com.ralsadex.ff.component.telrovex.data.ResultCode;
import com.ralsadex.waterfall.overseas.player.core.VideoItem;

import com.ralsadex.ff.component.ad.overseas.info.AdsInfo;
import com.ralsadex.videoad.ima.IMARequestEngine;
import com.ralsadex.videoad.widget.SurfaceTarget;

import ad.controller.AdMaterialProvider;
import ad.core.AdSession;
import videoad.VideoAdController;

/**
 * The plain video ad controller: its renderer (adRenderer) requests and plays the ads into the
 * host's player; a loaded ad is played, and a failed request or "no fill" goes on with the content.
 * With a renderSetting the ad's remaining time shows in its count-down, and a pause of the content
 * shows the pause-roll material until the user resumes.
 */
public class DefaultVideoAdController extends VideoAdController {

    /** While the ad plays, its remaining time (from the player) is drawn every second. */
    private final Runnable adProgress = new Runnable() {
        @Override
        public void run() {
            VideoAdInfo ad = adGroups == null ? null : adGroups.getCurrentAd();
            if (ad == null || renderSetting == null || videoPlayer == null) {
                return;
            }
            if (videoPlayer.getDuration() > 0) {
                renderSetting.renderOnAdPlaying(ad, videoPlayer.getCurrentPosition(), videoPlayer.getDuration());
            }
            mainHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public void pauseAds() {
        if (adRenderer != null && adRenderer.isPlaying() && videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    public void resetAds() {
        if (adGroups != null) {
            adGroups.reset();
        }
        if (adRenderer != null) {
            adRenderer.onStop();
        }
    }

    @Override
    public void playAds() {
        if (adRenderer instanceof AdMaterialProvider) {
            adRenderer.adState = 2; // the VOD renderer's onAdPlaying requests a mid-roll
        } else if (adRenderer != null) {
            adRenderer.onAdPlaying(this, currentRequest);
        }
        // the loaded ad's media plays in the host's player, shown on the bound surface
        VideoAdInfo ad = adGroups == null ? null : adGroups.getCurrentAd();
        if (ad != null && ad.tag instanceof AdMediaEvent && videoPlayer != null) {
            VideoItem item = new VideoItem();
            item.playUrl = ((AdMediaEvent) ad.tag).url;
            item.isAd = true;
            videoPlayer.setDataSource(item);
            videoPlayer.prepare();
            if (surfaceTarget != null) {
                surfaceTarget.bindPlayer();
            }
            mainHandler.post(adProgress);
        }
    }

    /** The player ended (or failed) the playing ad: the renderer hears of the ad's end, then the content comes back. */
    private void adEnded() {
        VideoAdInfo ad = adGroups == null ? null : adGroups.getCurrentAd();
        if (ad != null && adRenderer != null && adRenderer.adState == 2) {
            adGroups.reset();
            if (renderSetting != null) {
                renderSetting.renderOnAdEnd(ad);
            }
            adRenderer.onAdEnd(ad, ad.index);
            onAdLoaded();
        }
    }

    @Override
    public void onCompletion(Player player) {
        adEnded();
    }

    /** The user paused the content: the pause-roll material is asked for and shown while it stays paused. */
    @Override
    public void onPaused(Player player) {
        if (renderSetting != null && adRenderer != null && adRenderer.isLoading() && adRenderer.adState != 2) {
            AdSession.getInstance().materialManager.loadAd("pause_roll", (xml, code, infos) -> {
                if (!infos.isEmpty() && !player.isPlaying()) {
                    renderSetting.showPauseAd((AdsInfo) infos.get(0));
                }
            });
        }
    }

    /** The content plays again (however it was resumed): the pause ad goes. */
    @Override
    public void onPlaying(Player player) {
        onPlayResumed();
    }

    @Override
    public void onPlayResumed() {
        if (renderSetting != null && renderSetting.pauseAdView != null) {
            renderSetting.pauseAdView.reset();
        }
    }

    @Override
    public void onItemEnded(VideoItem item, int loop, int index, Player player) {
        adEnded();
    }

    @Override
    public void onError(Player player, ResultCode error, int type, int w, Throwable t) {
        adEnded();
    }

    @Override
    public boolean isAdPlaying() {
        return adRenderer != null && adRenderer.isPlaying();
    }

    @Override
    public void setupAdViews() {
    }

    @Override
    public void setSurfaceTarget(SurfaceTarget target, boolean surfaceAvailable) {
        surfaceTarget = target;
    }

    /** The renderer's ads are done (the ad SDK reset after them): the content comes back. */
    @Override
    public void onAdLoaded() {
        if (adRenderer == null || adRenderer.adState != 2) {
            return;
        }
        adRenderer.adState = 1;
        if (videoItem != null && videoPlayer != null) {
            videoPlayer.setDataSource(videoItem);
        }
        playContent();
    }

    @Override
    public void removeSurfaceTarget(SurfaceTarget target) {
        if (surfaceTarget == target) {
            surfaceTarget = null;
        }
    }

    @Override
    public void onDestroy() {
        mainHandler.removeCallbacks(adProgress);
        if (videoPlayer != null) {
            videoPlayer.removeListener(this);
        }
        if (adRenderer != null) {
            adRenderer.release2();
        }
        if (host != null) {
            host.resetHost();
        }
    }

    @Override
    public Player getPlayer() {
        return videoPlayer;
    }

    @Override
    public void onAdLoadResult(VideoAdInfo info, AdMetadata request, IMARequestEngine.RequestResultCode code) {
        if (code == IMARequestEngine.RequestResultCode.SUCCESS && info != null && isRequestValid(request)) {
            if (adGroups == null) {
                adGroups = new VideoAdGroups();
            }
            adGroups.add(info);
            if (listener != null) {
                listener.onAdStartPlaying(info, request);
            }
            playAds();
        } else {
            playContent();
        }
    }

    @Override
    public void onRequestFailed(AdMetadata request, IMARequestEngine.RequestResultCode code) {
        playContent();
    }
}
