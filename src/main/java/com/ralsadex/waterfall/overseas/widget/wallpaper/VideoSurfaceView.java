package com.ralsadex.waterfall.overseas.widget.wallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The surface the wallpaper preview video is drawn on. Its display type is the TV panel's
 * picture mode for the surface; off the TV hardware it is only kept.
 */
public class VideoSurfaceView extends SurfaceView {
    public int displayType;

    public VideoSurfaceView(Context context) {
        super(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }
}
