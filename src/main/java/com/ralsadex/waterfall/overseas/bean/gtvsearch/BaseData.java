/*
 * Plain holder for one page of GTV search results: a list of GTVSearchData entries, code, msg and
 * timestamp strings, an int total and a hasMore flag. Fields are public and also reachable through
 * getter/setter pairs, and no method checks or transforms a value.
 */
package com.ralsadex.waterfall.overseas.bean.gtvsearch;

import java.util.List;

public class BaseData {
    public String code;
    public boolean hasMore;
    public List<GTVSearchData> data;
    public String msg;
    public String timestamp;
    public int total;

    public String getCode() {
        return code;
    }

    public List<GTVSearchData> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getTotal() {
        return total;
    }

    /**
     * The getter is named isHasMore, the boolean-property form built on a field already called
     * hasMore.
     */
    public boolean isHasMore() {
        return hasMore;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<GTVSearchData> data) {
        this.data = data;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
