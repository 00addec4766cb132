/*
 * Maps an Icon element. height, width, xPosition and yPosition come from attributes, and click
 * data comes from one IconClicks child. The text of each IconViewTracking child joins a string
 * list, and one StaticResource child is kept as an object.
 */
package com.ralsadex.ff.component.media.ima.tcl.xmlmodels;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

public class Icon {

    @XStreamAlias("IconClicks")
    private IconClicks IconClicks;

    /**
     * Implicit list of element texts, null when none were parsed.
     */
    @XStreamImplicit
    @XStreamAlias("IconViewTracking")
    private List<String> IconViewTracking;

    @XStreamAsAttribute
    private String height;

    @XStreamAsAttribute
    private String width;

    /**
     * Without aliases, these attribute names must match the field names exactly, including case.
     */
    @XStreamAsAttribute
    private String yPosition;

    @XStreamAsAttribute
    private String xPosition;

    /**
     * Parsed but left out of toString.
     */
    @XStreamAlias("StaticResource")
     private StaticResource StaticResource;

    @Override
    public String toString() {
        return "Icon{" +
                "IconClicks=" + IconClicks +
                ", IconViewTracking=" + IconViewTracking +
                ", height='" + height + '\'' +
                ", width='" + width + '\'' +
                ", yPosition='" + yPosition + '\'' +
                ", xPosition='" + xPosition + '\'' +
                '}';
    }
}
