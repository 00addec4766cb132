/*
 * Integer play-type constants: 1 for VOD and 2 for live, as tested by AdsMaterialInfo.isLiveType.
 */
package com.ralsadex.ff.component.media.ima.flat;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * video play type.
 *
 * @see AdsMaterialInfo
 */
public class PlayType {

    /**
     * live type.
     */
    public static final int TYPE_LIVE = 2;

    /**
     * VOD type.
     */
    public static final int TYPE_VOD = 1;

    /**
     * Lint-only check with SOURCE retention; it is not kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            TYPE_LIVE,
            TYPE_VOD
    })
    public @interface Type {
    }


}
