package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The focusable box around a title's description on the detail page; a click opens the full text. */
public class MediaDescribeContent extends FrameLayout {
    public MediaDescribeContent(Context context) {
        this(context, null);
    }

    public MediaDescribeContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }
}
