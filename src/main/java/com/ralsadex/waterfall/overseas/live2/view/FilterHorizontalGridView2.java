package com.ralsadex.waterfall.overseas.live2.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.lifecycle.Observer;

import com.ralsadex.waterfall.overseas.live2.vm.EPGLiveFragmentViewModel;

import jc.ChannelItem;

/**
 * The programmes of one channel row. When the view model resets the time line the row goes back
 * to its first programme; while the channel list scrolls it keeps its layout.
 */
public class FilterHorizontalGridView2 extends HorizontalGridView {
    public ChannelItem channelData;
    public ArrayObjectAdapter objectAdapter;
    public EPGLiveFragmentViewModel viewModel;
    public int listScrollState;

    public final Observer<Boolean> resetTimeLineObserver = reset -> {
        if (Boolean.TRUE.equals(reset)) {
            scrollToPosition(0);
        }
    };

    public final Observer<Integer> scrollStateObserver = state -> listScrollState = state != null ? state : 0;

    public FilterHorizontalGridView2(Context context) {
        this(context, null);
    }

    public FilterHorizontalGridView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHasFixedSize(false);
        setFocusable(false);
    }

    public ChannelItem getRowData() {
        return channelData;
    }

    /** Lays the row out again; with scrollToStart it also goes back to the first programme. */
    public void refreshLayout(boolean scrollToStart) {
        if (scrollToStart) {
            scrollToPosition(0);
        }
        requestLayout();
    }
}
