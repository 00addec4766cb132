/*
 * One tab of a tab strip, bound to an item of type T. Subclasses build their children in
 * initView and draw the selected and normal looks; setViewSelected switches between them. The tab
 * name, id and position are kept for reports and for finding a tab again.
 */
package com.ralsadex.waterfall.overseas.widget.tab;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import tabs.TabItem;

public abstract class BaseTabItemView<T> extends FrameLayout implements TabItem {

    public T data;
    public boolean viewSelected;
    public String tabName;
    public String tabId;
    public int position;
    public boolean exposure;

    public BaseTabItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public abstract void initView(Context context);

    public abstract void applySelectedStyle();

    public abstract void applyNormalStyle();

    /** Whether the tab keeps one width whatever its text; the tab strip lays fixed tabs out evenly. */
    public boolean isFixedWidth() {
        return true;
    }

    @Override
    public void setViewSelected(boolean selected) {
        viewSelected = selected;
        if (selected) {
            applySelectedStyle();
        } else {
            applyNormalStyle();
        }
    }

    public void setExtra(T extra) {
        this.data = extra;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setExposure(boolean exposure) {
        this.exposure = exposure;
    }

    public String getReportStr() {
        return tabName + "_" + tabId + "_" + position;
    }
}
