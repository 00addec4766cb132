package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/** A guideline whose begin offset animators can read back (getGuidelineBegin). */
public class CustomGuideLine extends Guideline {

    public CustomGuideLine(Context context) {
        super(context);
    }

    public CustomGuideLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getGuidelineBegin() {
        return getLayoutParams() instanceof ConstraintLayout.LayoutParams
                ? ((ConstraintLayout.LayoutParams) getLayoutParams()).guideBegin : 0;
    }
}
