/*
 * Maps the Icons element, collecting each Icon child into an implicit list that only toString
 * reads.
 */
package com.ralsadex.ff.component.media.ima.tcl.xmlmodels;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("Icons")
public class Icons {

    @XStreamImplicit
    private List<Icon> Icon;

    @Override
    public String toString() {
        return "Icons{" +
                "Icon=" + Icon +
                '}';
    }
}
