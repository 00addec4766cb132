/*
 * Carries the query parameters for a request about an actor's works, all held as strings, on top
 * of the fields inherited from BaseRequest. The constructor adjusts the device-dependent inherited
 * values; everything else is plain get and set.
 */
package com.ralsadex.waterfall.overseas.bean.actor;

import com.ralsadex.waterfall.overseas.http.request.BaseRequest;

import hg.DeviceChecker;

public class SelsaTroRequest extends BaseRequest {
    private String videoId;
    private String artistId;
    private String level;
    private String mode;
    /**
     * Page number and size are kept as strings and are never parsed or range-checked here, so
     * whatever the caller sets is passed on unchanged.
     */
    private String pageNo;
    private String pageSize;
    private String category;


    /**
     * When DeviceChecker.isFeatureEnabled() returns false, the inherited supportPay is forced to 0
     * and dnum to an empty string. Otherwise the values BaseRequest left in place stand.
     */
    public SelsaTroRequest() {
        if (!DeviceChecker.isFeatureEnabled()) {
            this.supportPay = 0;
            this.dnum = "";
        }
    }



    /**
     * The output is labelled RequestBean and leaves out mode and every inherited field.
     */
    @Override
    public String toString() {
        return "RequestBean{" +
                "videoId='" + videoId + '\'' +
                ", artistId='" + artistId + '\'' +
                ", level='" + level + '\'' +
                ", pageNo='" + pageNo + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", category='" + category + '\'' +
                '}';
    }

    public String getArtistId() {
        return artistId;
    }

    public String getCategory() {
        return category;
    }

    public String getLevel() {
        return level;
    }

    public String getMode() {
        return mode;
    }

    public String getPageNo() {
        return pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
