/*
 * Maps a CreativeExtensions element, gathering its repeated children into an implicit list that is
 * read only by toString.
 */
package com.ralsadex.ff.component.media.ima.tcl.xmlmodels;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("CreativeExtensions")
public class CreativeExtensions {


    @XStreamImplicit
    private List<CreativeExtension> CreativeExtension;


    @Override
    public String toString() {
        return "CreativeExtensions{" +
                "CreativeExtension=" + CreativeExtension +
                '}';
    }
}
