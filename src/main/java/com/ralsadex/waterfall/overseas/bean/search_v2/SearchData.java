/*
 * The answer of a search or of the actor works request (errorCode 1000 = ok): rows of results.
 */
package com.ralsadex.waterfall.overseas.bean.search_v2;

import java.util.List;

public class SearchData {
    private int errorCode;
    private List<SearchRowInfo> result;

    public int getErrorCode() {
        return errorCode;
    }

    public List<SearchRowInfo> getResult() {
        return result;
    }
}
