/*
 * Draws a column or row of small round dots with a separate marker view that slides over them to
 * show the selected index. The constructor inflates a layout holding the dot container and the
 * marker, reads sizes from dimension resources and orientation, count and unselected colour from
 * TCLIndicator attributes, sizes the marker for the chosen axis, and builds the dots through
 * setCount. setSelectIndex then animates the marker in steps of one dot pitch, the dot size plus
 * the spacing. For the horizontal layout the direction of movement depends on what RtlCheck.isRtl returns
 * for the context.
 */
package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.ads.RtlCheck;
import com.ralsadex.waterfall.overseas.R;

public class TCLIndicatorRtl extends RelativeLayout {

    /**
     * Set true first, then replaced by the orientation attribute; it picks both the marker's shape
     * and the axis it moves on.
     */
    public boolean vertical;
    /**
     * indicatorSize is the dot diameter and the marker's thickness; selectSize is the marker's
     * length along the axis.
     */
    public int indicatorSize, selectSize;
    public int spacing;
    public int  unselectedColor;
    public LinearLayout indicatorContainer;
    public View selectView;

    /**
     * One drawable shared by every dot; its colour is fixed when it is first created.
     */
    public ShapeDrawable indicatorDrawable;

    public TCLIndicatorRtl(Context context) {
        this(context, null);
    }

    public TCLIndicatorRtl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLIndicatorRtl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        vertical = true;
        View root = LayoutInflater.from(context).inflate(R.layout.element_layout_indicator_rtl, this, true);
        indicatorContainer = root.findViewById(R.id.ll_element_indicator_views_rtl);
        selectView = root.findViewById(R.id.element_indicator_select_view_rtl);

        selectSize = getResources().getDimensionPixelSize(R.dimen.element_tcl_indicator_select_size);
        indicatorSize = getResources().getDimensionPixelSize(R.dimen.element_tcl_indicator_size);
        spacing = getResources().getDimensionPixelSize(R.dimen.element_tcl_indicator_normal_view_space);
        // Half the difference between spacing and dot size, e.g. spacing 20 and size 8 give 6 px
        // of padding at each end of the container.
        int padding = (spacing - indicatorSize) >> 1;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TCLIndicator);
        // Default 1 equals LinearLayout.VERTICAL and 0 equals HORIZONTAL, so the value is passed
        // straight to setOrientation below.
        int indicatorOrientation = typedArray.getInt(R.styleable.TCLIndicator_ElementIndicatorOrientation, 1);
        int indicatorCount = typedArray.getInt(R.styleable.TCLIndicator_ElementIndicatorCount, 2);

        unselectedColor = typedArray.getColor(R.styleable.TCLIndicator_ElementIndicatorUnselectedColor, getResources().getColor(R.color.element_tcl_indicator_normal_color));
        typedArray.recycle();

        // The marker's existing layout params are changed in place, so the new size applies
        // without setting them again.
        LayoutParams layoutParams = (LayoutParams) selectView.getLayoutParams();
        vertical = indicatorOrientation == 1;
        if (vertical) {
            indicatorContainer.setPadding(0, padding, 0, padding);
            layoutParams.width = indicatorSize;
            layoutParams.height = selectSize;
        } else {
            indicatorContainer.setPadding(padding, 0, padding, 0);
            layoutParams.width = selectSize;
            layoutParams.height = indicatorSize;
        }
        indicatorContainer.setOrientation(indicatorOrientation);

        setCount(indicatorCount);
    }

    public void setCount(int count) {
        // Asking for the current count is ignored, which also leaves the marker where it is.
        if (count == indicatorContainer.getChildCount()) {
            return;
        }
        indicatorContainer.removeAllViews();
        if (indicatorDrawable == null) {
            // The colour is applied only on first creation, so changing unselectedColor later does
            // not recolour existing dots.
            indicatorDrawable = new ShapeDrawable(new OvalShape());
            indicatorDrawable.getPaint().setColor(unselectedColor);
        }

        for (int i = 0; i < count; i++) {
            View view = new View(getContext());
            view.setBackgroundDrawable(indicatorDrawable);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            // The margin goes only between dots, so count dots span count × size + (count − 1) ×
            // spacing.
            if (i != 0) {
                if (vertical) {
                    layoutParams.topMargin = spacing;
                } else {
                    layoutParams.setMarginStart(spacing);
                }
            }
            indicatorContainer.addView(view, layoutParams);
        }
        // Every rebuild moves the marker back to the first dot.
        setSelectIndex(0);
    }

    public void setSelectIndex(int index) {
        // Indexes outside the dots are ignored; with no dots, every index is ignored.
        if (index >= indicatorContainer.getChildCount() || index < 0) {
            return;
        }
        if (vertical) {
            // Example: index 2 with size 8 and spacing 20 moves the marker 56 px, animated over
            // 200 ms.
            selectView.animate().translationY(index * (indicatorSize + spacing)).setDuration(200).start();
        } else {
            // When RtlCheck.isRtl returns true the offset is negated, so the marker moves left instead of
            // right.
            if (RtlCheck.isRtl(getContext())) {
                selectView.animate().translationX(-index * (indicatorSize + spacing)).setDuration(200).start();
            } else {
                selectView.animate().translationX(index * (indicatorSize + spacing)).setDuration(200).start();
            }
        }
    }
}
