/*
 * One group of search items under a type label. Gson fills typeCode from the JSON key "code"
 * because of @SerializedName.
 */
package com.ralsadex.waterfall.overseas.bean.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResult {
    public String type;
    @SerializedName("code")
    public String typeCode;
    public List<SearchItem> item;

    public List<SearchItem> getItem() {
        return item;
    }

    public String getType() {
        return type;
    }

    public String getTypeCode() {
        return typeCode;
    }
}
