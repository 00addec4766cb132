/*
 * Maps a tracking events group, collecting each Tracking child into an implicit list that stays
 * null when none appear.
 */
package com.ralsadex.ff.component.media.ima.tcl.xmlmodels;

import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

public class TrackingEvents {

    @XStreamImplicit
    private List<Tracking> Tracking;

    @Override
    public String toString() {
        return "TrackingEvents{" +
                "Tracking=" + Tracking +
                '}';
    }

    public List<Tracking> getTracking() {
        return Tracking;
    }
}
