/*
 * Root element of a VAST document: its Ad elements in document order.
 */
package com.ralsadex.ff.component.media.ima.tcl.xmlmodels;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("VAST")
public class VAST {
    @XStreamAsAttribute
    private String version;
    @XStreamImplicit
    private List<Ad> Ad;

    public List<Ad> getAd() {
        return Ad;
    }
}
