/*
 * A wrapper ad entry that points to another ad tag through VASTAdTagURI. check accepts it only
 * when the trimmed URI is non-empty, so a URI of only whitespace is rejected.
 */
package com.ralsadex.ff.component.media.ima.tcl.xmlmodels;

import android.text.TextUtils;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class Wrapper  extends   BaseAdInfo{


    @XStreamAlias("VASTAdTagURI")
    private String vastAdTagURI;


    public boolean  check(){
        return !TextUtils.isEmpty(getVastAdTagURI());
    }


    public String getVastAdTagURI() {
        // Trims spaces and newlines around the element text; a missing element stays null.
        if (vastAdTagURI != null) {
            return vastAdTagURI.trim();
        }
        return null;
    }

    public void setVastAdTagURI(String vastAdTagURI) {
        this.vastAdTagURI = vastAdTagURI;
    }
}
