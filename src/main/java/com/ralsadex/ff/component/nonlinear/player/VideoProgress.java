/*
 * Immutable snapshot of playback position and total duration that PasterController's detect task
 * reads to match the position against anchors and to generate anchors from the duration.
 */
package com.ralsadex.ff.component.nonlinear.player;

public class VideoProgress {
    private final long curPosition;
    private final long duration;

    public VideoProgress(long curPosition, long duration) {
        this.curPosition = curPosition;
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "VideoProgress{" +
                "curPosition=" + curPosition +
                ", duration=" + duration +
                '}';
    }

    public long getCurPosition() {
        return curPosition;
    }

    public long getDuration() {
        return duration;
    }
}
