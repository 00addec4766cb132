/*
 * A ViewPager whose wrap-content height is that of its tallest page, so a carousel block sizes
 * itself to its pages.
 */
package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CountMeasureViewPager extends ViewPager {

    public CountMeasureViewPager(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
