package exolistener;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.ralsadex.tuniplayer_exo.ExoMediaPlayer;

/** Keeps the player's bandwidth estimate and the elapsed time of the last dropped video frames. */
public final class ExoAnalyticsListener implements AnalyticsListener {
    public final String tag;
    public final ExoMediaPlayer player;

    public ExoAnalyticsListener(String tag, ExoMediaPlayer player) {
        this.tag = tag;
        this.player = player;
    }

    @Override
    public void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
        player.lastBufferedPosition = bitrateEstimate;
    }

    @Override
    public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
        player.positionOffset = elapsedMs;
    }
}
