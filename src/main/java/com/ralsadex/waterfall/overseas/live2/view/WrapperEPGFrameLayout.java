package com.ralsadex.waterfall.overseas.live2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The root layout of the live tab's programme guide. */
public class WrapperEPGFrameLayout extends FrameLayout {

    public WrapperEPGFrameLayout(Context context) {
        this(context, null);
    }

    public WrapperEPGFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
