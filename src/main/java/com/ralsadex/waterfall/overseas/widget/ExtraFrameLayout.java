/*
 * Holder of the extra view a browse page shows above its rows (the watch-now header).
 */
package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ExtraFrameLayout extends FrameLayout {

    public ExtraFrameLayout(@NonNull Context context) {
        super(context);
    }

    public ExtraFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
