/*
 * Search response extending BaseResponse with a list of typed result groups and a total count held
 * as a String.
 */
package com.ralsadex.waterfall.overseas.bean.search;

import com.ralsadex.waterfall.overseas.middleware.base.BaseResponse;

import java.util.List;

public class SearchInfo extends BaseResponse {
    public List<SearchResult> result;
    public String total;

    public List<SearchResult> getResult() {
        return result;
    }

    public String getTotal() {
        return total;
    }
}
