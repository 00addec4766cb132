/*
 * String constants that name live-ad slot positions, and a source-retained Position annotation
 * that, under Android lint's StringDef checking, limits annotated Strings to those two values.
 */
package com.ralsadex.ff.component.overseabase.base.constant;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LivePosition {
    /**
     * live ad slot: waterfall position
     */
    String WATERFALL = "waterfall";

    /**
     * live ad slot: mid-roll position
     */
    String MID_ROLL = "Mid-Roll";

    /**
     * live ad slot positions
     */
    @StringDef({WATERFALL, MID_ROLL})
    @Retention(RetentionPolicy.SOURCE)
    @interface Position {}
}
