package control;

import com.ralsadex.waterfall.overseas.widget.player.recommend.VideoBottomControllerBar;

/**
 * Runs when the hold-seek timer of the player overlay ends, 1.5 s after the last seek key: the
 * progress polling that the seek keys stopped starts again.
 */
public final class HoldSeekCallback implements Runnable {
    public final VideoBottomControllerBar.OnSeekOffsetListener target;

    public HoldSeekCallback(VideoBottomControllerBar.OnSeekOffsetListener target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.startProgressUpdate();
    }
}
