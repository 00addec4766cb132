package app.analytics;

/** Playback figures shared with the player reports: the video height cap the user chose. */
public final class PlayerStats {
    public static int maxVideoHeight = Integer.MAX_VALUE;

    private PlayerStats() {
    }
}
