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
}
