package player;

/**
 * The engine-level player that the TelroVex factories hand out; the ad handlers ask it for its
 * state and whether an ad is playing.
 */
public interface Player {

    /** Playback state of an engine player. */
    interface Status {
        boolean isPlaying();
    }

    Status getStatus();

    boolean isPlayingAD();

    /** The video tracks, when the engine reports them. */
    default VideoManager getVideoManager() {
        return null;
    }

    /** The subtitle tracks, when the engine reports them. */
    default SubtitleManager getSubtitleManager() {
        return null;
    }

    /** Engine kind (3 keeps a subtitle choice without checking the result). */
    default int getPlayerType() {
        return 0;
    }

    /** Playback position in ms. */
    default long getProgress() {
        return 0;
    }
}
