/*
 * Stand-in for the app's IMA ad tag loader (the ads of one ad tag for the player). Ads are not
 * served here, so it loads no ad: progress is "not ready", which makes the player use its own
 * position and duration.
 */
package adsloader;

import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.gms.internal.ads.PlayerLog;

import ad.model.AdItem;

public final class AdTagLoader {
    public String tag = "AdTagLoader";
    public boolean isAdRendering;
    public AnalyticsListener.EventTime adEventInfo;
    /** Cue point times (seconds) are multiplied by this to get ad group times. */
    public static long timeScale;
    public AdPlaybackState adPlaybackState = AdPlaybackState.NONE;
    public boolean pausedContent;

    public void release() {
    }

    public void ignoreAdGroup(int adGroupIndex) {
        adPlaybackState = adPlaybackState.withSkippedAdGroup(adGroupIndex);
    }

    /** No ads media source takes the state here, so there is nothing to push. */
    public void updateAdPlaybackState() {
    }

    public void resumeContentInternal() {
        pausedContent = false;
    }

    public void handleError(String message, Exception e) {
        PlayerLog.error(tag, message + " : " + e);
    }

    /** The listener the player holds as its AdComponentListener; outer is its loader. */
    public static final class AdTagLoaderListener implements AdComponentListener {
        public final AdTagLoader outer;

        public AdTagLoaderListener(AdTagLoader outer) {
            this.outer = outer;
        }

        public VideoProgressUpdate getAdProgress() {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }

        public VideoProgressUpdate getContentProgress() {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }

        /** Not ready: -1 position and duration. */
        public ProgressInfo getContentProgressInfo() {
            return new ProgressInfo(-1, -1);
        }

        public ProgressInfo getAdProgressInfo() {
            return new ProgressInfo(-1, -1);
        }

        public int getVolumeLevel() {
            return 0;
        }

        // No ad is loaded or played, so the ad and content requests below have nothing to act on.
        public void resumeContent() {
        }

        public void pauseContent() {
        }

        public void stopAd() {
        }

        public void playAd(String url) {
        }

        public void pauseAd(String url) {
        }

        public void onLoadAd(int totalAds, double maxDuration, int podIndex, int adPosition, AdItem adItem) {
        }

        public void removeCallback(AdEventListener callback) {
        }

        public void onAdsLoaderError(String adBreakTime) {
        }

        public void onAdTimeout() {
        }
    }
}
