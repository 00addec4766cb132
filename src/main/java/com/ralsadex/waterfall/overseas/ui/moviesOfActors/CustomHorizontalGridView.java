package com.ralsadex.waterfall.overseas.ui.moviesOfActors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.HorizontalGridView;

/**
 * The app's horizontal row: item spacing in px and, when focus-search checking is on, focus that
 * does not leave the row sideways past its first or last item.
 */
public class CustomHorizontalGridView extends HorizontalGridView {
    private boolean focusSearchCheck;

    public CustomHorizontalGridView(Context context) {
        this(context, null);
    }

    public CustomHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableFocusSearchCheck(boolean enable) {
        focusSearchCheck = enable;
    }

    public void setItemSpacing(int spacingPx) {
        setHorizontalSpacing(spacingPx);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        if (focusSearchCheck && (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT)
                && (next == null || !isViewInside(next))) {
            return focused;
        }
        return next;
    }

    private boolean isViewInside(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == this) {
                return true;
            }
        }
        return false;
    }
}
