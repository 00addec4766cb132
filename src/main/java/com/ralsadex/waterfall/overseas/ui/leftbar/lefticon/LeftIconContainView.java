/*
 * The collapsed left bar: a vertical column of icons. addView(View) and removeView take
 * LeftBaseIconView items into the inner itemContainer (also named container), so MainActivity can
 * add and drop entries as the config says. expandBar marks home as the current page, collapseBar
 * kids mode, collapse the live page, and resetBar clears the mark.
 */
package com.ralsadex.waterfall.overseas.ui.leftbar.lefticon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class LeftIconContainView extends LinearLayout {

    public LinearLayout itemContainer;
    public LinearLayout container;

    /** Type of the icon marked as the current page, 0 for none. */
    public int iconTypeSelect;

    public LeftIconContainView(Context context) {
        this(context, null);
    }

    public LeftIconContainView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        itemContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        container = itemContainer;
        addView(itemContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final void addView(View child) {
        if (child instanceof LeftBaseIconView) {
            itemContainer.addView(child);
            child.setSelected(((LeftBaseIconView) child).getIconType() == iconTypeSelect);
        } else {
            super.addView(child);
        }
    }

    @Override
    public final void removeView(View view) {
        if (view instanceof LeftBaseIconView) {
            itemContainer.removeView(view);
        } else {
            super.removeView(view);
        }
    }

    public final int getIconTypeSelect() {
        return iconTypeSelect;
    }

    public final void expandBar() {
        select(1);
    }

    public final void collapseBar() {
        select(3);
    }

    public final void collapse() {
        select(4);
    }

    public final void resetBar() {
        select(0);
    }

    public final void select(int type) {
        iconTypeSelect = type;
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            View child = itemContainer.getChildAt(i);
            if (child instanceof LeftBaseIconView) {
                child.setSelected(((LeftBaseIconView) child).getIconType() == type);
            }
        }
    }

    public final LeftBaseIconView findItem(Class<? extends LeftBaseIconView> type) {
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            View child = itemContainer.getChildAt(i);
            if (type.isInstance(child)) {
                return (LeftBaseIconView) child;
            }
        }
        return null;
    }

    public final LeftBaseIconView getHomeBarItem() {
        return findItem(LeftHomeItemView.class);
    }

    public final LeftBaseIconView getSearchBarItem() {
        return findItem(LeftSearchItemView.class);
    }

    public final LeftBaseIconView getKidsBarItem() {
        return findItem(LeftKidsItemView.class);
    }

    public final LeftBaseIconView getLiveBarItem() {
        return findItem(LeftLiveItemView.class);
    }

    public final LeftBaseIconView getMediaBarItem() {
        return findItem(LeftMediaItemView.class);
    }

    public final LeftBaseIconView getSettingBarItem() {
        return findItem(LeftSettingItemView.class);
    }

    public final LeftBaseIconView getUserCenterBarItem() {
        return findItem(LeftUserCenterItemView.class);
    }
}
