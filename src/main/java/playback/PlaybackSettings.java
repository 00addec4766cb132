package playback;

/** The player choices kept from the last playback: subtitle and the video height cap. */
public final class PlaybackSettings {
    public static String lastSelectSubtitle = "";
    public static int maxVideoHeight = Integer.MAX_VALUE;

    private PlaybackSettings() {
    }
}
