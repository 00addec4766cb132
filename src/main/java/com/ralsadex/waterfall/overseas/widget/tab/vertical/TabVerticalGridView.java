package com.ralsadex.waterfall.overseas.widget.tab.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

/**
 * The vertical tab list of the settings pages. Its host may pick where focus goes when it leaves
 * a tab.
 */
public class TabVerticalGridView extends VerticalGridView {
    public interface OnFocusSearchInterface {
        View onFocusSearch(View focused, int direction);
    }

    private OnFocusSearchInterface focusSearchInterface;

    public TabVerticalGridView(Context context) {
        this(context, null);
    }

    public TabVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFocusSearchInterface(OnFocusSearchInterface focusSearchInterface) {
        this.focusSearchInterface = focusSearchInterface;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        if (focusSearchInterface != null) {
            View next = focusSearchInterface.onFocusSearch(focused, direction);
            if (next != null) {
                return next;
            }
        }
        return super.focusSearch(focused, direction);
    }
}
