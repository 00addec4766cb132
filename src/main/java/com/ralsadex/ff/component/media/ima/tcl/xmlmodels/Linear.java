/*
 * Maps a Linear element: duration text, tracking event groups, video clicks, skip offset, ad
 * parameters, icons and media files. check decides whether the element holds at least one media
 * file. addTrackingEvents merges extra tracking groups into the parsed ones.
 */
package com.ralsadex.ff.component.media.ima.tcl.xmlmodels;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

public class Linear {

    @XStreamAlias("Duration")
    private String Duration;

    @XStreamImplicit
    @XStreamAlias("TrackingEvents")
    private List<TrackingEvents> TrackingEvents;

    @XStreamAlias("VideoClicks")
    private VideoClicks VideoClicks;

    @XStreamAlias("skipoffset")
    private String skipoffset;

    @XStreamAlias("AdParameters")
    private String AdParameters;

    @XStreamAlias("Icons")
    private Icons Icons;

    @XStreamAlias("MediaFiles")
    private MediaFiles MediaFiles;

    /**
     * Appends; null or empty input is ignored, and the list is created only when needed because
     * parsing leaves it null when absent.
     */
    public void addTrackingEvents(List<TrackingEvents> trackingEvents) {
        if (trackingEvents != null && !trackingEvents.isEmpty()) {
            if (TrackingEvents == null) {
                TrackingEvents = new ArrayList<>();
            }
            TrackingEvents.addAll(trackingEvents);
        }
    }

    public boolean check() {
        // Needs a MediaFiles element holding at least one MediaFile; each null check guards the
        // call after it.
        return (null != MediaFiles && null != MediaFiles.getMediaFile() && !MediaFiles.getMediaFile().isEmpty());
    }

    /**
     * Raw duration text as parsed, not converted to a number here.
     */
    public String getDuration() {
        return Duration;
    }

    public MediaFiles getMediaFiles() {
        return MediaFiles;
    }

    public List<TrackingEvents> getTrackingEvents() {
        return TrackingEvents;
    }
}
