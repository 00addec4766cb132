package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralsadex.waterfall.overseas.player.EpgPlayFragment;

/** The root layout of the live player, which knows the player fragment it holds. */
public class WrapperEPGPlayLayout extends FrameLayout {
    public EpgPlayFragment epgPlayFragment;

    public WrapperEPGPlayLayout(Context context) {
        this(context, null);
    }

    public WrapperEPGPlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEpgPlayFragment(EpgPlayFragment fragment) {
        epgPlayFragment = fragment;
    }
}
