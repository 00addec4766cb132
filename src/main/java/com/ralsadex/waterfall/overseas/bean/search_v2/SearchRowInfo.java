package com.ralsadex.waterfall.overseas.bean.search_v2;

import java.io.Serializable;
import java.util.List;

/**
 * One row of search results: its code (movie, tv, actor...), title, how its items look and are
 * laid out, and the items.
 */
public class SearchRowInfo implements Serializable {
    private String code;
    private String type;
    private int itemType;
    private int showType;
    private List<SearchItemInfo> item;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public List<SearchItemInfo> getItem() {
        return item;
    }

    public void setItem(List<SearchItemInfo> item) {
        this.item = item;
    }
}
