/*
 * Draws a row or column of equal round dots and slides one separate selection view along them to
 * mark the current index. The constructor reads sizes and color from resources and lets XML
 * attributes override orientation, dot count and color. It then builds the dots through setCount,
 * which moves the selection back to index 0. Dot pitch is dotSize plus dotSpacing in both
 * setCount's margins and setSelectIndex's translation, so the two must stay in step.
 */
package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.shared.res.ResColor;
import app.shared.res.ResDimen;
import app.shared.res.ResId;
import app.shared.res.ResLayout;
import app.shared.res.ResStyleable;

public class MoviearkIndicator extends RelativeLayout {

    public View                selectView;
    public LinearLayout        dotContainer;
    /**
     * One oval drawable shared by every dot view; it takes its color from unselectedColor only
     * when setCount first creates it.
     */
    public ShapeDrawable       dotDrawable;
    public int                 unselectedColor; //未被选中点的颜色

    public boolean vertical = true; //是否垂直分布
    public int     dotSize; //点的大小
    public int     dotSpacing; //点的间隔

    public MoviearkIndicator(Context context) {
        this(context, null);
    }

    public MoviearkIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoviearkIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(ResLayout.element_layout_indicator, this, true);
        dotContainer = view.findViewById(ResId.ll_element_indicator_views);
        selectView = view.findViewById(ResId.element_indicator_select_view);
        getResources().getDimensionPixelSize(ResDimen.element_tcl_indicator_select_size);
        dotSize = getResources().getDimensionPixelSize(ResDimen.element_tcl_indicator_size);
        dotSpacing = getResources().getDimensionPixelSize(ResDimen.element_tcl_indicator_normal_view_space);
        // Half the difference between spacing and dot size: spacing 20 and size 8 give (20 - 8) >>
        // 1 = 6 px of container padding.
        int dotPad = (dotSpacing - dotSize) >> 1;
        int unselectedColor = getResources().getColor(ResColor.element_tcl_indicator_normal_color);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResStyleable.TCLIndicator);
        int orientation =
            typedArray.getInt(ResStyleable.TCLIndicator_ElementIndicatorOrientation, LinearLayout.VERTICAL);
        // Without these attributes the indicator is vertical with two dots.
        int count = typedArray.getInt(ResStyleable.TCLIndicator_ElementIndicatorCount, 2);
        this.unselectedColor =
            typedArray.getColor(ResStyleable.TCLIndicator_ElementIndicatorUnselectedColor, unselectedColor);
        typedArray.recycle();
        LayoutParams layoutParams = (LayoutParams) selectView.getLayoutParams();
        // vertical must be set before setCount runs, because setCount and setSelectIndex read it
        // to choose margin side and translation axis.
        vertical = orientation == LinearLayout.VERTICAL;
        if (vertical) {
            dotContainer.setPadding(0, dotPad, 0, dotPad);
        } else {
            dotContainer.setPadding(0, 0, dotPad, 0);
        }
        // The selection view is one dot in size, so at each step it covers a dot exactly.
        layoutParams.height = layoutParams.width = dotSize;
        dotContainer.setOrientation(orientation);
        setCount(count);
    }

    public void setCount(int count) {
        // The same count as now returns early and leaves the current selection where it is.
        if (count == dotContainer.getChildCount()) {
            return;
        }
        dotContainer.removeAllViews();
        if (dotDrawable == null) {
            dotDrawable = new ShapeDrawable(new OvalShape());
            dotDrawable.getPaint().setColor(unselectedColor);
        }
        for (int i = 0; i < count; i++) {
            View dotView = new View(getContext());
            dotView.setBackgroundDrawable(dotDrawable);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
            // Only dots after the first get a margin, so n dots span n*dotSize + (n-1)*dotSpacing.
            if (i != 0) {
                if (vertical) {
                    lp.topMargin = dotSpacing;
                } else {
                    lp.leftMargin = dotSpacing;
                }
            }
            dotContainer.addView(dotView, lp);
        }
        setSelectIndex(0);
    }

    public void setSelectIndex(int index) {
        // Indexes outside 0..count-1 are ignored; with no dots, every index is ignored.
        if (index >= dotContainer.getChildCount() || index < 0) {
            return;
        }
        ViewPropertyAnimator animator;
        if (vertical) {
            // Translation is measured from the layout position, so index 2 with dotSize 8 and
            // dotSpacing 20 goes to 2*(8+20) = 56 px whatever the previous index; calls do not add
            // up.
            animator = selectView.animate().translationY((dotSize + dotSpacing) * index);
        } else {
            animator = selectView.animate().translationX((dotSize + dotSpacing) * index);
        }
        animator.setDuration(200).start();
    }
}
