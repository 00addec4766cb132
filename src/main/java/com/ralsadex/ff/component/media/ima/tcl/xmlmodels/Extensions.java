/*
 * Holds a list of Extension objects with a plain getter and setter and no XStream annotations.
 */
package com.ralsadex.ff.component.media.ima.tcl.xmlmodels;

import java.util.List;

public class Extensions {
    private List<Extension> Extension;

    public List<Extension> getExtension() {
        return Extension;
    }

    public void setExtension(List<Extension> extension) {
        Extension = extension;
    }
}
