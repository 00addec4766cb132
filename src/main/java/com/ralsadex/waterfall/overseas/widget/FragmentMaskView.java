package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.view.View;

/**
 * A clear, focusable layer over a page: it takes the remote's keys (through its key listener) so
 * that focus does not wander into the page's content.
 */
public class FragmentMaskView extends View {
    public FragmentMaskView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }
}
