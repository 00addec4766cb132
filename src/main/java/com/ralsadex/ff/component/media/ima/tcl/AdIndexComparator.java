/*
 * Sorts VideoAdInfo objects by ascending ad index; any other element type fails the cast.
 */
package com.ralsadex.ff.component.media.ima.tcl;

import com.ralsadex.ff.component.media.ima.tcl.data.VideoAdInfo;

import java.util.Comparator;

/**
 * Orders ads by their ad index.
 */
public final class AdIndexComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        VideoAdInfo r1 = (VideoAdInfo) o1;
        VideoAdInfo r2 = (VideoAdInfo) o2;
        // Example: indexes 3 and 1 give 2, so index 1 sorts first.
        return r1.getAdIndex() - r2.getAdIndex();
    }
}
