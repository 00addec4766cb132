/*
 * Maps the MediaFiles element, gathering each MediaFile child into an implicit list.
 */
package com.ralsadex.ff.component.media.ima.tcl.xmlmodels;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("MediaFiles")
public class MediaFiles {


    /**
     * Null rather than empty when no MediaFile child exists; Linear.check guards against this.
     */
    @XStreamImplicit
    private List<MediaFile> MediaFile;

    @Override
    public String toString() {
        return "MediaFiles{" +
                "MediaFile=" + MediaFile +
                '}';
    }

    public List<MediaFile> getMediaFile() {
        return MediaFile;
    }
}
