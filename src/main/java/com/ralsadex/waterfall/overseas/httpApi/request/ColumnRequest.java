/*
 * Paged column query made of tab identity, pageNum and pageSize, mode and provider, plus the
 * shared fields. The constructor first lets the base copy the config values. Then, when
 * DeviceChecker.isSupported() returns false, it blanks dnum and zeroes supportPay.
 */
package com.ralsadex.waterfall.overseas.httpApi.request;

import com.ralsadex.waterfall.overseas.http.request.BaseRequest;

import hg.DeviceChecker;

public class ColumnRequest extends BaseRequest {
    private String videoProvider;
    private String mode;
    private String subcribeTab;
    private int tabId;
    private String tabName;
    /**
     * pageNum and pageSize stay 0 until set, and their setters accept any int without a check.
     */
    private int pageNum;
    private int pageSize;
    private int flopImage;
    /**
     * Starts at 3 and has a setter but no getter, so an instance whose flag is never set keeps 3.
     */
    private int flag = 3;

    public ColumnRequest() {
        super();
        // The blanking relies on running after super(): the base has already copied dnum from
        // AppConfig, and the empty string replaces that copy on this object only.
        if (!DeviceChecker.isSupported()) {
            this.supportPay = 0;
            super.setDnum("");
        }
    }


    public int getFlopImage() {
        return flopImage;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFlopImage(int flopImage) {
        this.flopImage = flopImage;
    }

    public String getMode() {
        return mode;
    }

    public String getSubcribeTab() {
        return subcribeTab;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getVideoProvider() {
        return videoProvider;
    }

    public void setVideoProvider(String videoProvider) {
        this.videoProvider = videoProvider;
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

    public String getTabName() {
        return tabName;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSubcribeTab(String subcribeTab) {
        this.subcribeTab = subcribeTab;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
