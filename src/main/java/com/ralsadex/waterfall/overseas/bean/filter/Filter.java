/*
 * Gson model of a filter response: the JSON key error_code maps to errCode and classification maps
 * to a FilterData, which callers reach through getFilterData.
 */
package com.ralsadex.waterfall.overseas.bean.filter;

import com.google.gson.annotations.SerializedName;

public class Filter{
    /**
     * errCode has no getter; it can be read only through the public field or toString.
     */
    @SerializedName("error_code")
    public String errCode;

    @SerializedName("classification")
    public FilterData filterData;

    public FilterData getFilterData() {
        return filterData;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Filter{");
        sb.append("errCode='").append(errCode).append('\'');
        sb.append(", filterData=").append(filterData);
        sb.append('}');
        return sb.toString();
    }
}
