package com.ralsadex.waterfall.overseas.widget.wallpaper.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The layer that holds the shadows beside and below the watch-now video (right-to-left layout). */
public class WatchNowShadowContainer extends FrameLayout {

    public WatchNowShadowContainer(Context context) {
        this(context, null);
    }

    public WatchNowShadowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
