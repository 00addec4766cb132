package com.ralsadex.waterfall.overseas.ui.personal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralsadex.waterfall.overseas.widget.AutoRunTextView;

/**
 * A focusable tab with one title line; the selected look marks the tab of the shown page while
 * the focus is elsewhere.
 */
public class HistoryTabView extends FrameLayout {
    public final AutoRunTextView titleView;
    public boolean viewSelected;

    public HistoryTabView(Context context) {
        this(context, null);
    }

    public HistoryTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        titleView = new AutoRunTextView(context);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleGravity(int gravity) {
        titleView.setGravity(gravity);
    }

    public void setViewSelected(boolean selected) {
        viewSelected = selected;
        setActivated(selected);
    }
}
