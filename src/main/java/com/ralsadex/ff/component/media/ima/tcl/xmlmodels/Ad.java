/*
 * One Ad element of a VAST document: an InLine ad or a Wrapper that points at another document.
 */
package com.ralsadex.ff.component.media.ima.tcl.xmlmodels;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Ad")
public class Ad {
    @XStreamAsAttribute
    private String id;
    @XStreamAsAttribute
    private String sequence;
    @XStreamAlias("InLine")
    private InLine InLine;
    @XStreamAlias("Wrapper")
    private Wrapper Wrapper;

    public String getId() {
        return id;
    }

    public InLine getInLine() {
        return InLine;
    }

    public Wrapper getWrapper() {
        return Wrapper;
    }
}
