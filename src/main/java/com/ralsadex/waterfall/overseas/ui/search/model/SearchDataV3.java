/*
 * Holds one page of search results: the row info, a total count kept as a string that starts as
 * "0", and a hasMore flag that starts as true, so a fresh instance reports that more results may
 * follow.
 */
package com.ralsadex.waterfall.overseas.ui.search.model;

import com.ralsadex.waterfall.overseas.bean.search_v2.SearchRowInfo;
import com.ralsadex.waterfall.overseas.middleware.base.BaseResponse;

public class SearchDataV3 extends BaseResponse {
    private boolean hasMore = true;
    private String total = "0";
    private SearchRowInfo result;

    public SearchRowInfo getResult() {
        return this.result;
    }

    public String getTotal() {
        return this.total;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setResult(SearchRowInfo result) {
        this.result = result;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
