package com.ralsadex.waterfall.overseas.bean.actor;

import java.util.List;

/** One row of an actor's works: its title and items. */
public class SelsaTroRowInfo {
    private String title;
    private List<SelsaTroRowItemBean> items;

    @Override
    public String toString() {
        return "SelsaTroRowInfo{title='" + title + "', items=" + items + '}';
    }
}
