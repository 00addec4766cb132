/*
 * Immutable value of an ad's current time and duration with value equality, so two updates with
 * the same numbers compare equal and hash alike.
 */
package com.ralsadex.ff.component.media.ima.api;

import androidx.annotation.Nullable;

import java.util.Arrays;

public class AdProgressUpdate {
    /**
     * Progress used while the video time is not ready.
     */
    public static final AdProgressUpdate VIDEO_TIME_NOT_READY =
            new AdProgressUpdate(-1, -1);

    private final long mCurTime;
    private final long mDuration;

    /**
     * A simple data class describing ad time.
     */
    public AdProgressUpdate(long progress, long duration) {
        mCurTime = progress;
        mDuration = duration;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        AdProgressUpdate that = (AdProgressUpdate) obj;
        return mCurTime == that.mCurTime && mDuration == that.mDuration;
    }

    @Override
    public String toString() {
        return "AdProgressUpdate{" +
                "mCurTime=" + mCurTime +
                ", mDuration=" + mDuration +
                '}';
    }

    public long getCurrentTime() {
        return mCurTime;
    }

    public long getDuration() {
        return mDuration;
    }

    @Override
    public int hashCode() {
        // Boxes both longs into an array so the hash depends on exactly the two fields equals
        // compares.
        return Arrays.hashCode(new Object[]{mCurTime, mDuration});
    }
}
