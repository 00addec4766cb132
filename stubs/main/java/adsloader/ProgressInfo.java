package adsloader;

/** A playback position and duration in milliseconds, as an ad tag loader reports them. */
public final class ProgressInfo {
    public final long position;
    public final long duration;

    public ProgressInfo(long position, long duration) {
        this.position = position;
        this.duration = duration;
    }
}
