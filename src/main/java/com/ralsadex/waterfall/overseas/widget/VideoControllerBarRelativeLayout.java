package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.widget.RelativeLayout;

/** The top strip of the player overlay: title, episode, rating and the back-key hint. */
public class VideoControllerBarRelativeLayout extends RelativeLayout {
    public VideoControllerBarRelativeLayout(Context context) {
        super(context);
    }
}
