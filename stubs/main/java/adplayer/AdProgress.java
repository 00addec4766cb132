package adplayer;

/**
 * Progress of the playing ad media in ms; c stands for a media whose duration is not known yet.
 */
public class AdProgress {
    public static final AdProgress c = new AdProgress(-1, -1);
    public final long currentTime;
    public final long duration;

    public AdProgress(long currentTime, long duration) {
        this.currentTime = currentTime;
        this.duration = duration;
    }
}
