/*
 * Implements the ad playback control interface by passing requests to the wrapped PlayBack's
 * videoPlayer while keeping the PlayBack's ad state in step: callbacks, cue points, adStatsMap,
 * currentAdKey, playingAdKey and adPlaying. Most media calls first try the ad-specific videoPlayer
 * method and fall back to the generic source, play, pause or stop call when that returns false.
 * playAd reads currentAdKey.url, which loadAd sets, so an ad is expected to be loaded before it is
 * played.
 */
package com.ralsadex.telrovex.ad;

import androidx.annotation.NonNull;

import ad.player.AdPlaybackController;

import com.google.android.gms.internal.ads.PlayerLog;

import admodel.AdItem;
import admodel.AdPlaybackParams;

import java.util.ArrayList;
import java.util.List;

public final class AdPlayerAdapter implements AdPlaybackController {
    public final TUniAdPlayer.PlayBack adPlayer;

    public AdPlayerAdapter(TUniAdPlayer.PlayBack adPlayer) {
        this.adPlayer = adPlayer;
    }

    @Override
    public void addAdCuePoints(ArrayList<Float> adCuePoints, ArrayList<Float> tempCuePoints, boolean isResetIndex) {
        this.adPlayer.videoPlayer.callAdCuePoints(adCuePoints, tempCuePoints, isResetIndex);
    }

    @Override
    public void callAdBreakFetchError(int playId, String ex, int ad_index, String errData) {

    }

    @Override
    public void addCallback(@NonNull AdCallback adCallback) {
        // Registered callbacks receive the ad and content events that AdEventListener fans out.
        PlayerLog.info(this.adPlayer.outer.TAG, "call addCallback");
        this.adPlayer.adCallbacks.add(adCallback);
    }

    @Override
    public void callOnAdInit(List<Float> cuePoints, int cuePointSet) {
        // Cue points are stored on the PlayBack before being handed to the video player.
        this.adPlayer.cuePoints = cuePoints;
        this.adPlayer.videoPlayer.callOnAdInit(cuePoints);
    }

    @Override
    public void callPauseContent() {

    }

    @Override
    public void callResumeContent() {

    }

    @Override
    public void ignoreAdCusPoint(ArrayList<Float> dataList, int cpset) {
        this.adPlayer.videoPlayer.callIgnoreAdCusPoint(dataList, cpset);
    }

    @Override
    public void callAdsLoaderOnAdError(int errorCode, String errorMessage, int node) {

    }

    @Override
    public void callAdsManagerOnAdError(int errorCode, String errorMessage, int node) {

    }

    @Override
    public void loadAd(@NonNull AdItem adItem, @NonNull AdPlaybackParams playbackParams, boolean shouldPlay) {
        // onError uses adStatsMap to find an ad by pod index and position. Loading the same AdItem
        // again replaces its params, and a null map skips recording while the ad still loads.
        if (this.adPlayer.adStatsMap != null) {
            this.adPlayer.adStatsMap.put(adItem, playbackParams);
        }
        this.adPlayer.currentAdKey = adItem;
        // If callLoadAd returns false, the URL is preloaded as an ad with 0 as the last argument
        // when shouldPlay is true, and otherwise set directly as the data source.
        if (!this.adPlayer.videoPlayer.callLoadAd(adItem, playbackParams, shouldPlay)) {
            if (shouldPlay) {
                this.adPlayer.videoPlayer.callPreloadSource(adItem.url, true, 0);
            } else {
                this.adPlayer.videoPlayer.callSetDataSource(adItem.url, true);
            }
        }
    }

    @Override
    public void playAd(boolean isPreload) {
        String adUrl = this.adPlayer.currentAdKey.url;
        // The loaded ad becomes the playing ad that every later callback receives.
        this.adPlayer.playingAdKey = this.adPlayer.currentAdKey;
        // An ad that is already playing is resumed, not restarted.
        if (this.adPlayer.adPlaying) {
            this.adPlayer.videoPlayer.callResume(true);
        } else {
            // adPlaying is set only when the ad list is not auto-loaded. In auto-load mode it is
            // forced back to false at the end, so AdEventListener treats events as content.
            if (!this.adPlayer.videoPlayer.isAdListAutoLoad()) {
                this.adPlayer.adPlaying = true;
            }
            // If callPlayAd does not handle the request, a preload request starts the preloaded
            // source when preload is supported, or else sets the URL and plays. A non-preload
            // request plays the current source.
            if (!this.adPlayer.videoPlayer.callPlayAd(isPreload)) {
                if (isPreload) {
                    if (this.adPlayer.videoPlayer.isSupportPreload()) {
                        this.adPlayer.videoPlayer.callStartPreloadedSource(true);
                    } else {
                        this.adPlayer.videoPlayer.callSetDataSource(this.adPlayer.playingAdKey.url, true);
                        this.adPlayer.videoPlayer.callPlay(true);
                    }
                } else {
                    this.adPlayer.videoPlayer.callPlay(true);
                }
            }
        }
        if (!this.adPlayer.videoPlayer.isAdListAutoLoad()) {
            this.adPlayer.startProgressTimer();
        } else {
            this.adPlayer.adPlaying = false;
        }
    }

    @Override
    public void pauseAd() {
        // The timer stops first so no progress is reported while paused. callPause is the fallback
        // when callPauseAd returns false.
        this.adPlayer.stopProgressTimer();

        if (!this.adPlayer.videoPlayer.callPauseAd()) {
            this.adPlayer.videoPlayer.callPause(true);
        }
    }

    @Override
    public void resetAdCusPoint(float watchedTime) {
        this.adPlayer.videoPlayer.resetAdCusPoint(watchedTime);
    }

    @Override
    public void stopAd() {
        // adPlaying is cleared before stopping, so playback events arriving afterwards are handled
        // as content.
        this.adPlayer.stopProgressTimer();
        this.adPlayer.adPlaying = false;

        if (!this.adPlayer.videoPlayer.callStopAd()) {
            this.adPlayer.videoPlayer.callStop(true);
        }
    }

    @Override
    public void release() {
        // Only the stats map is emptied. Callbacks, currentAdKey and playingAdKey are left
        // unchanged.
        if (this.adPlayer.adStatsMap != null && !this.adPlayer.adStatsMap.isEmpty()) {
            this.adPlayer.adStatsMap.clear();
        }
    }

    @Override
    public void removeCallback(@NonNull AdCallback adCallback) {
        PlayerLog.info(this.adPlayer.outer.TAG, "call removeCallback");
        this.adPlayer.adCallbacks.remove(adCallback);
    }
}
