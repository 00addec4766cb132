package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.VerticalGridView;

/**
 * The card grid of a media library page; its page is the focus-search listener.
 */
public class MediaVerticalGridView extends VerticalGridView {
    public FocusSearchListener focusSearchListener;

    /** The page the grid reports focus searches to. */
    public interface FocusSearchListener {
    }

    public MediaVerticalGridView(Context context) {
        super(context);
    }

    public MediaVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFocusSearchInterface(FocusSearchListener listener) {
        this.focusSearchListener = listener;
    }
}
