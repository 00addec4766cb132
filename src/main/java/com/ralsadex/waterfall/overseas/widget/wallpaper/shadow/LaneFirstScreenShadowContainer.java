package com.ralsadex.waterfall.overseas.widget.wallpaper.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The layer that holds the shadow over the first-screen lane video (right-to-left layout). */
public class LaneFirstScreenShadowContainer extends FrameLayout {

    public LaneFirstScreenShadowContainer(Context context) {
        this(context, null);
    }

    public LaneFirstScreenShadowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
