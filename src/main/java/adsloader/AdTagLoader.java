/*
 * Stand-in for the app's IMA ad tag loader (the ads of one ad tag for the player). Ads are not
 * served here, so it loads no ad: progress is "not ready", which makes the player use its own
 * position and duration.
 */
package adsloader;

import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class AdTagLoader {
    public String tag = "AdTagLoader";
    public boolean isAdRendering;
    public AnalyticsListener.EventTime adEventInfo;

    public void release() {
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
    }
}
