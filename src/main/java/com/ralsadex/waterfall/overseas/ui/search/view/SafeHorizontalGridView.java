/*
 * A horizontal grid that will not hand focus outside itself on left or right moves; up and down
 * use the default search unchanged. For a horizontal move it takes the framework's candidate and
 * climbs the candidate's ancestors. The candidate is returned only if that chain reaches this
 * grid. Otherwise, and also when there is no candidate, the current view keeps focus.
 */
package com.ralsadex.waterfall.overseas.ui.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.leanback.widget.HorizontalGridView;

/**
 * 安全的横向GridView
 */
public class SafeHorizontalGridView extends HorizontalGridView {
    public SafeHorizontalGridView(Context context) {
        super(context);
    }

    public SafeHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeHorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final View focusSearch(View focused, int direction) {
        if (direction == View.FOCUS_RIGHT || direction == View.FOCUS_LEFT) {
            View view = super.focusSearch(focused, direction);
            if (view != null) {
                // 横向移动时焦点不能离开此View
                View target = view;
                boolean flag = true;
                // The flag stays true unless some ancestor's parent is exactly this grid. A
                // candidate outside the grid therefore ends the loop at a non-View parent and is
                // rejected.
                while (target.getParent() instanceof View) {
                    if (target.getParent() == this) {
                        flag = false;
                        break;
                    }
                    target = (View) target.getParent();
                }
                return flag ? focused : view;
            }
            return focused;
        }
        return super.focusSearch(focused, direction);
    }
}
