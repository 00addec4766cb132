/*
 * An inline ad entry that check accepts whenever a Creatives element was parsed, without looking
 * inside it.
 */
package com.ralsadex.ff.component.media.ima.tcl.xmlmodels;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("InLine")
public class InLine extends BaseAdInfo {



    public boolean check() {
        return (null != getCreatives());
    }


}
