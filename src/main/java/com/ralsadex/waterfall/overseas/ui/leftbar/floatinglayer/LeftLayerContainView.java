/*
 * The opened left layer, shown in the drawer: entries with icon and label. addView(View) and
 * removeView route LayerBaseIconView entries by container type, 1 into topGroup (home, search,
 * kids, media, live, ...) and 3 into bottomGroup (settings). expand and expandLayer mark the layer
 * open, collapseLayer closed. The request*Focus methods put focus on an entry and tell whether an
 * entry took it.
 */
package com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ralsadex.waterfall.overseas.R;

public class LeftLayerContainView extends LinearLayout {

    public final Handler handler = new Handler(Looper.getMainLooper());

    public LinearLayout topGroup;
    public LinearLayout bottomGroup;

    public boolean layerOpen;

    public LeftLayerContainView(Context context) {
        this(context, null);
    }

    public LeftLayerContainView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.left_layer_bar_bg_shape);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        topGroup = new LinearLayout(context);
        topGroup.setOrientation(LinearLayout.VERTICAL);
        bottomGroup = new LinearLayout(context);
        bottomGroup.setOrientation(LinearLayout.VERTICAL);
        bottomGroup.setGravity(Gravity.BOTTOM);
        addView(topGroup, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(bottomGroup, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final void addView(View child) {
        if (child instanceof LayerBaseIconView) {
            (((LayerBaseIconView) child).getContainerType() == 3 ? bottomGroup : topGroup).addView(child);
        } else {
            super.addView(child);
        }
    }

    @Override
    public final void removeView(View view) {
        if (view instanceof LayerBaseIconView) {
            topGroup.removeView(view);
            bottomGroup.removeView(view);
        } else {
            super.removeView(view);
        }
    }

    public final LayerBaseIconView findItem(Class<? extends LayerBaseIconView> type) {
        for (ViewGroup group : new ViewGroup[]{topGroup, bottomGroup}) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (type.isInstance(child)) {
                    return (LayerBaseIconView) child;
                }
            }
        }
        return null;
    }

    public final LayerBaseIconView getHomeBarItem() {
        return findItem(LayerHomeItemView.class);
    }

    public final LayerBaseIconView getSearchItemView() {
        return findItem(LayerSearchItemView.class);
    }

    public final LayerBaseIconView getKidsBarItem() {
        return findItem(LayerKidsItemView.class);
    }

    public final LayerBaseIconView getLiveBarItem() {
        return findItem(LayerLiveView.class);
    }

    public final LayerBaseIconView getMediaBarItem() {
        return findItem(LayerMediaItemView.class);
    }

    public final LayerBaseIconView getSettingBarItem() {
        return findItem(LayerSettingItemView.class);
    }

    public final LayerBaseIconView getUserCenterBarItem() {
        return findItem(LayerUserCenterItemView.class);
    }

    public final boolean isLayerOpen() {
        return layerOpen;
    }

    public final void expand() {
        layerOpen = true;
    }

    public final void expandLayer() {
        layerOpen = true;
    }

    public final void collapseLayer() {
        layerOpen = false;
    }

    public final boolean requestFirstItemFocus() {
        layerOpen = true;
        return topGroup.getChildCount() > 0 && topGroup.getChildAt(0).requestFocus();
    }

    public final boolean requestLastItemFocus() {
        layerOpen = true;
        return topGroup.getChildCount() > 0 && topGroup.getChildAt(topGroup.getChildCount() - 1).requestFocus();
    }

    /** Focuses the kids entry, the content of the kids mode, or else the first entry. */
    public final boolean requestFocusOnContent() {
        layerOpen = true;
        View kids = getKidsBarItem();
        return kids != null ? kids.requestFocus() : requestFirstItemFocus();
    }
}
