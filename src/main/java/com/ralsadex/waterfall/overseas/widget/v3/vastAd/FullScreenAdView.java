/*
 * Declares a plain subtype of UnchangablePlayerView that adds no behaviour of its own and only
 * forwards the three standard view constructors, so it can be built in code or inflated.
 */
package com.ralsadex.waterfall.overseas.widget.v3.vastAd;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class FullScreenAdView extends UnchangablePlayerView {

    public FullScreenAdView(Context context) {
        super(context);
    }

    public FullScreenAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
