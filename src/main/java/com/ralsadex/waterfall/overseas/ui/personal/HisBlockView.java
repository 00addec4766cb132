package com.ralsadex.waterfall.overseas.ui.personal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralsadex.waterfall.overseas.widget.AutoRunTextView;

/** A block of the history page: its title runs as a marquee while the block is focused. */
public class HisBlockView extends FrameLayout {
    public final AutoRunTextView titleView;

    public HisBlockView(Context context) {
        this(context, null);
    }

    public HisBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new AutoRunTextView(context);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
