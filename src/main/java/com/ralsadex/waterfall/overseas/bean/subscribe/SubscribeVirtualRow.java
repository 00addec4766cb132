/*
 * Row model that gathers c entries under a title, with an optional d_2 header and a flag that
 * controls whether the title is shown.
 */
package com.ralsadex.waterfall.overseas.bean.subscribe;

import d.f.i.a.m0.d_2;
import d.f.i.a.t0.j.c;

import java.util.ArrayList;
import java.util.List;

public class SubscribeVirtualRow{
    /**
     * 是否显示行标题
     */
    public  boolean showTitle =true;
    public String title;
    /**
     * Starts empty and grows only through addChild, and getChildBeans hands out this same list.
     */
    public List<c> childBeans = new ArrayList<>();
    public  d_2 mHeader;

    public SubscribeVirtualRow() {
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Sums three static values from c, so the result does not depend on this row's children,
     * header or title.
     */
    public int getHeight() {
        return c.b+ c.a_4 + c.c;
    }

    public void addChild(c bean) {
        this.childBeans.add(bean);
    }

    public List<c> getChildBeans() {
        return childBeans;
    }

    public void setHeader(d_2 header) {
        mHeader = header;
    }

    public d_2 getHeader() {
        return mHeader;
    }

}
