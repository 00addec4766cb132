package com.ralsadex.waterfall.overseas.widget.wallpaper.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The layer that holds the shadows over the live guide's video window. */
public class EPGLive2VideoShadowContainer extends FrameLayout {

    public EPGLive2VideoShadowContainer(Context context) {
        this(context, null);
    }

    public EPGLive2VideoShadowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
