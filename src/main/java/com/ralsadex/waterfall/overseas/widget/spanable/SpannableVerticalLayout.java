/*
 * Stacks its children top to bottom in child order, each at its left margin. onMeasure sizes the
 * group to the widest child plus horizontal margins, and to the sum of child heights plus vertical
 * margins unless the height spec is EXACTLY. onLayout then places visible children at increasing
 * top offsets. Margins apply only to children whose params are the nested LayoutParams. Children
 * with includeInMeasure false are still measured and placed but add nothing to the group's size.
 */
package com.ralsadex.waterfall.overseas.widget.spanable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class SpannableVerticalLayout extends ViewGroup {

    public SpannableVerticalLayout(Context context) {
        super(context);
    }

    public SpannableVerticalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpannableVerticalLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Offsets start at 0 and ignore padding and the position arguments. Example: two visible
        // children with top margin 10, bottom margin 5 and heights 40 and 60 get tops 10 and 65.
        int childCount = getChildCount();
        int childTop = 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            // GONE children take no space here, though onMeasure still counts them.
            if (childAt.getVisibility() != View.GONE) {
                int height;
                if (childAt.getLayoutParams() instanceof LayoutParams) {
                    LayoutParams layoutParams = (LayoutParams) childAt.getLayoutParams();
                    childTop += layoutParams.topMargin;
                    childAt.layout(layoutParams.leftMargin, childTop, layoutParams.leftMargin + childAt.getMeasuredWidth(), childTop + childAt.getMeasuredHeight());
                    height = layoutParams.bottomMargin + childAt.getMeasuredHeight();
                } else {
                    childAt.layout(0, childTop, childAt.getMeasuredWidth(), childTop + childAt.getMeasuredHeight());
                    height = childAt.getMeasuredHeight();
                }
                childTop += height;
            }
        }
    }

    /**
     * Each child is measured with the group's own specs through measureChild, which accounts for
     * padding but not margins.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxMeasuredWidth = 0;
        int maxMeasuredHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            if (childAt.getLayoutParams() instanceof LayoutParams) {
                LayoutParams layoutParams = (LayoutParams) childAt.getLayoutParams();
                if (layoutParams.includeInMeasure) {
                    maxMeasuredWidth = Math.max(maxMeasuredWidth, childAt.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin);
                    // With an EXACTLY height the total is overwritten by the spec size for every
                    // counted child. Otherwise heights add up: 40 and 60 with margins 10 and 5
                    // each give 130.
                    if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
                        maxMeasuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
                    } else {
                        maxMeasuredHeight += childAt.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
                    }
                }
            } else {
                maxMeasuredWidth = Math.max(maxMeasuredWidth, childAt.getMeasuredWidth());
                if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
                    maxMeasuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
                } else {
                    maxMeasuredHeight += childAt.getMeasuredHeight();
                }
            }
        }
        // Sizes are set directly without resolving against the specs, and are 0 when no child
        // counts.
        setMeasuredDimension(maxMeasuredWidth, maxMeasuredHeight);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static final class LayoutParams extends MarginLayoutParams {
        /**
         * Defaults to true; nothing here reads it from XML, so only code can change it.
         */
        public boolean includeInMeasure = true;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
