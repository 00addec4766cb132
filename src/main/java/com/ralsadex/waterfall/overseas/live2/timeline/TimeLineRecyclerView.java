package com.ralsadex.waterfall.overseas.live2.timeline;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The horizontal list of the time line. It takes no focus; the programme rows scroll it through
 * EpgScrollManager, and it stops when the channel list settles.
 */
public class TimeLineRecyclerView extends RecyclerView {
    public String mEpgType = "";
    public int scrollState;

    public TimeLineRecyclerView(Context context) {
        this(context, null);
    }

    public TimeLineRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setmEpgType(String epgType) {
        mEpgType = epgType;
    }

    /** Takes the scroll state of the channel list (RecyclerView.SCROLL_STATE_*). */
    public void syncScrollState(int state) {
        scrollState = state;
        if (state == SCROLL_STATE_IDLE) {
            stopScroll();
        }
    }
}
