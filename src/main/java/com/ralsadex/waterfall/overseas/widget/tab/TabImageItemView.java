/*
 * A home tab shown as an image. It keeps three icons that load from the tab's urls: one for the
 * focused tab, one for the selected tab and one for the others, and shows the one its state asks
 * for as soon as it arrives.
 */
package com.ralsadex.waterfall.overseas.widget.tab;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.waterfall.overseas.bean.v3.TabData;

public class TabImageItemView extends BaseTabItemView<TabData.DataBean.WaterFallTabsBean> {

    public ImageView iconView;
    public Drawable focusInIcon;
    public Drawable focusOutIcon;
    public Drawable focusOutStayIcon;

    public TabImageItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        setFocusable(true);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(iconView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the icon for the current state: focused, selected or neither. */
    public void refreshIcon() {
        Drawable icon = hasFocus() ? focusInIcon : viewSelected ? focusOutStayIcon : focusOutIcon;
        iconView.setImageDrawable(icon);
    }

    @Override
    public void applySelectedStyle() {
        refreshIcon();
    }

    @Override
    public void applyNormalStyle() {
        refreshIcon();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        refreshIcon();
    }
}
