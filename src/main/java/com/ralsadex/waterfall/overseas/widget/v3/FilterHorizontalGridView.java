/*
 * Horizontal leanback grid that lets an external listener choose where focus moves next, and falls
 * back to the grid's own focus search when no listener is set or the listener returns null.
 */
package com.ralsadex.waterfall.overseas.widget.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.HorizontalGridView;

import core.launcher.home.base.focus.FocusSearchListener;

public class FilterHorizontalGridView extends HorizontalGridView {

    public FocusSearchListener focusSearchListener;

    public FilterHorizontalGridView(Context context) {
        super(context);
        setFocusable(true);
        // The grid can take focus itself, but only when none of its children accepts it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    public FilterHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        if (focusSearchListener != null) {
            View nextView = focusSearchListener.search(focused, direction, -1);
            if (nextView != null) {
                return nextView;
            }
        }
        // Reached when there is no listener or it returned null, so leanback's own row navigation
        // still applies.
        return super.focusSearch(focused, direction);
    }

    public int getListSelectedPosition() {
        return getSelectedPosition();
    }

    public void setFocusSearchListener(FocusSearchListener listener) {
        focusSearchListener = listener;
    }
}
