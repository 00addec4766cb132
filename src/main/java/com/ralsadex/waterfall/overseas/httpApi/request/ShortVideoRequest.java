/*
 * Paged short video request selected by tabId. With no declared constructor, Java's default
 * constructor calls the BaseRequest constructor. There is no DeviceChecker step, so dnum and
 * supportPay keep the values the base set.
 */
package com.ralsadex.waterfall.overseas.httpApi.request;

import com.ralsadex.waterfall.overseas.http.request.BaseRequest;

public class ShortVideoRequest extends BaseRequest {
    private int tabId;
    private int pageNum;
    private int pageSize;

    /**
     * Prints only the page fields and leaves tabId out, for example ShortVideoRequest{pageNum=2,
     * pageSize=20}.
     */
    @Override
    public String toString() {
        return "ShortVideoRequest{" +
                "pageNum=" + pageNum +
                ", pageSize=" + pageSize +
                '}';
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTabId() {
        return tabId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }
}
