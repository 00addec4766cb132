/*
 * One more page of items for a result row (searchLeft), with the view type of its items.
 */
package com.ralsadex.waterfall.overseas.bean.search_v2;

import java.util.List;

public class SearchLeftRowInfo {
    private int itemType;
    private List<SearchItemInfo> result;

    public int getItemType() {
        return itemType;
    }

    public List<SearchItemInfo> getResult() {
        return result;
    }
}
