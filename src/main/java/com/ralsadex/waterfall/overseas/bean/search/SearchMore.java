/*
 * Response extending BaseResponse that carries a flat SearchItem list rather than typed groups.
 */
package com.ralsadex.waterfall.overseas.bean.search;

import com.ralsadex.waterfall.overseas.middleware.base.BaseResponse;

import java.util.List;

public class SearchMore extends BaseResponse {
    public List<SearchItem> result;

    public List<SearchItem> getResult() {
        return result;
    }
}
