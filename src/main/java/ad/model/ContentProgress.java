package ad.model;

/**
 * Playback progress in ms of the content or of the playing ad; EMPTY stands for a media whose
 * time is not known yet.
 */
public class ContentProgress {
    public static final ContentProgress EMPTY = new ContentProgress(-1, -1);
    public final long currentTimeMs;
    public final long durationMs;

    public ContentProgress(long currentTimeMs, long durationMs) {
        this.currentTimeMs = currentTimeMs;
        this.durationMs = durationMs;
    }
}
