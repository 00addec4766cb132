package controller;

import app.ads.AdMetadata;
import app.ads.VideoAdInfo;
import app.player.Player;

import com.ralsadex.videoad.ima.IMARequestEngine;
import com.ralsadex.videoad.widget.SurfaceTarget;

import videoad.VideoAdController;

/**
 * The plain video ad controller: its renderer (adRenderer) requests and plays the ads into the
 * host's player; a loaded ad is played, and a failed request or "no fill" goes on with the content.
 */
public class DefaultVideoAdController extends VideoAdController {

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
        if (adRenderer != null) {
            adRenderer.onAdPlaying(this, currentRequest);
        }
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

    @Override
    public void removeSurfaceTarget(SurfaceTarget target) {
        if (surfaceTarget == target) {
            surfaceTarget = null;
        }
    }

    @Override
    public void onDestroy() {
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
