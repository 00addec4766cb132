/*
 * Maps the VideoClicks element: one ClickThrough text, repeated ClickTracking children in an
 * implicit list and a CustomClick list.
 */
package com.ralsadex.ff.component.media.ima.tcl.xmlmodels;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("VideoClicks")
public class VideoClicks {


    @XStreamAlias("ClickThrough")
    private String ClickThrough;

    @XStreamAlias("ClickTracking")
    @XStreamImplicit
    private List<ClickTracking> ClickTracking;

    /**
     * Not marked implicit, unlike ClickTracking, so XStream reads this list as a single
     * CustomClick element that contains its items.
     */
    @XStreamAlias("CustomClick")
    private List<CustomClick> CustomClick;

    @Override
    public String toString() {
        return "VideoClicks{" +
                "ClickThrough='" + ClickThrough + '\'' +
                ", ClickTracking=" + ClickTracking +
                ", CustomClick=" + CustomClick +
                '}';
    }
}
