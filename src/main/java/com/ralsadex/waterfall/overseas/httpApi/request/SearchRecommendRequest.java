/*
 * Search recommendation request with provider, mode, flopImage, publishTime and the page fields.
 * It applies the same DeviceChecker blanking of dnum and supportPay after the base copies config.
 */
package com.ralsadex.waterfall.overseas.httpApi.request;

import com.ralsadex.waterfall.overseas.http.request.BaseRequest;

import hg.DeviceChecker;

public class SearchRecommendRequest extends BaseRequest {
    private String videoProvider;
    private String mode;
    private int flopImage;
    /**
     * Holds whatever long the caller passes; nothing here converts or checks its unit, and it
     * stays 0 unless set.
     */
    private long publishTime;
    /**
     * pageNum and pageSize both start at 0, and neither setter checks its range.
     */
    private int pageNum;
    private int pageSize;

    public SearchRecommendRequest() {
        super();
        if (!DeviceChecker.isSupported()) {
            this.supportPay = 0;
            super.setDnum("");
        }
    }

    public int getFlopImage() {
        return flopImage;
    }

    public String getMode() {
        return mode;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getVideoProvider() {
        return videoProvider;
    }


    public void setFlopImage(int flopImage) {
        this.flopImage = flopImage;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setVideoProvider(String videoProvider) {
        this.videoProvider = videoProvider;
    }
}
