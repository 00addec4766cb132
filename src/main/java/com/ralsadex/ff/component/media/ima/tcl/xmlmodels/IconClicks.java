/*
 * Maps IconClicks: a single IconClickThrough text and the texts of the repeated click tracking
 * children, gathered into an implicit string list.
 */
package com.ralsadex.ff.component.media.ima.tcl.xmlmodels;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("IconClicks")
public class IconClicks {

    @XStreamAlias("IconClickThrough")
    private String  IconClickThrough;

    /**
     * Null rather than empty when no items were parsed.
     */
    @XStreamImplicit
    private List<String>  IconClickTracking;

    @Override
    public String toString() {
        return "IconClicks{" +
                "IconClickThrough='" + IconClickThrough + '\'' +
                ", IconClickTracking=" + IconClickTracking +
                '}';
    }
}
