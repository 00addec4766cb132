package com.ralsadex.browser.portal.browse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Layer of the browse page over which the remote control moves a virtual cursor. */
public class VirtualCursorLayout extends FrameLayout {
    public VirtualCursorLayout(Context context) {
        this(context, null);
    }

    public VirtualCursorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
