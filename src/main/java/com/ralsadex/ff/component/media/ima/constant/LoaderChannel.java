/*
 * Integer ids that select which ad library or loader serves a request: 1, 2 or 3.
 */
package com.ralsadex.ff.component.media.ima.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * some advertising lib and loader, to specify a request channel.
 */
public class LoaderChannel {

    public static final int DEFAULT_IMA = 3;
    public static final int GOOGLE_IMA = 1;
    public static final int TCL_IMA = 2;

    /**
     * Channel lets lint flag ints other than these three. Its SOURCE retention means it is absent
     * at runtime, so nothing is checked there.
     */
    @SuppressWarnings("WeakerAccess")
    @IntDef({
            GOOGLE_IMA,
            TCL_IMA,
            DEFAULT_IMA
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Channel {}

}
