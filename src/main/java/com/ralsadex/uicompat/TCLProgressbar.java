package com.ralsadex.uicompat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The app's horizontal progress bar (0 to 100). */
public class TCLProgressbar extends ProgressBar {
    public TCLProgressbar(Context context) {
        this(context, null);
    }

    public TCLProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
