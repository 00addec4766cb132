/*
 * Holds one playable ad taken from a parsed response: its media file, its position in the
 * sequence, its creative id, its duration text and the request it came from. It also keeps a
 * mutable load state that starts at STATE_INIT. Callers move the state with setState and query it
 * through the is methods. omit tells whether the ad has already reached loaded or failed.
 */
package com.ralsadex.ff.component.media.ima.tcl.data;

import com.ralsadex.ff.component.media.ima.api.VastRequest;
import com.ralsadex.ff.component.media.ima.tcl.xmlmodels.MediaFile;

public class VideoAdInfo {

    public static final int STATE_INIT = 0;
    public static final int STATE_PREPARED = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_FAILED = 3;

    /** position among the ads, from 0 to count - 1 */
    private final int adIndex;
    /** total ad count */
    private final int count;
    private final String creativeId;
    private final String duration;
    /**
     * setState stores any int without checks; only the four constants are recognised by the
     * predicates.
     */
    private int state = STATE_INIT;
    private final MediaFile mediaFile;

    /**
     * Stays null until setFrom is called after construction.
     */
    private VastRequest from;

    /**
     * No checks are made here; isLastOne only picks out exactly one ad if adIndex runs from 0 to
     * count - 1.
     */
    public VideoAdInfo(MediaFile mediaFile, int adIndex, int count, String creativeId, String duration) {
        this.mediaFile = mediaFile;
        this.adIndex = adIndex;
        this.count = count;
        this.creativeId = creativeId;
        this.duration = duration;

    }

    @Override
    public String toString() {
        return "VideoAdInfo{" +
                "adIndex=" + adIndex +
                ", count=" + count +
                ", creativeId='" + creativeId + '\'' +
                ", duration='" + duration + '\'' +
                ", state=" + state +
                '}';
    }


    public int getAdIndex() {
        return adIndex;
    }

    public int getCount() {
        return count;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public String getDuration() {
        return duration;
    }


    public VastRequest getFrom() {
        return from;
    }

    public MediaFile getMediaFile() {
        return mediaFile;
    }

    public int getState() {
        return state;
    }

    public boolean isFailed() {
        return state == STATE_FAILED;
    }

    /**
     * True for the final position: with count 3, index 2 matches. A count of 0 matches only index
     * -1.
     */
    public boolean isLastOne() {
        return adIndex == count - 1;
    }

    public boolean isLoaded() {
        return state == STATE_LOADED;
    }

    public boolean isPrepared() {
        return state == STATE_PREPARED;
    }

    /**
     * True once the state is terminal, either loaded or failed, so ads that are still init or
     * prepared are not omitted.
     */
    public boolean omit() {
        return state == STATE_LOADED || state == STATE_FAILED;
    }

    public void setFrom(VastRequest from) {
        this.from = from;
    }

    public void setState(int state) {
        this.state = state;
    }
}
