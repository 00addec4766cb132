/*
 * Parameter holder for a recommendation request, built on BaseRequest. It carries a media id, page
 * source and size, a paging anchor and several string options, which go in through setters and sit
 * in public fields.
 */
package com.ralsadex.waterfall.overseas.httpApi.request;

import com.ralsadex.waterfall.overseas.http.request.BaseRequest;

public class RecommendRequest extends BaseRequest {

    /**
     * 视频Id
     */
    public String mediaId;

    public int pageSource;

    /**
     * 返回数据量
     */
    public int pageSize;

    public String mode;

    public String platform;

    public String level;

    /**
     * 翻页锚点
     */
    public String lastId;

    public String degree;

    public String appendAD;

    /**
     * The lower-case "id" in this getter differs from setMediaId; both use the mediaId field.
     */
    public String getMediaid() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * pageSource, pageSize and lastId have setters but no getters, so read their public fields
     * directly.
     */
    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    /**
     * Writes the appendAD field, which getAppendAd reads back.
     */
    public void setAppendAd(String appendAd) {
        this.appendAD = appendAd;
    }

    public String getDegree() {
        return degree;
    }

    public String getAppendAd() {
        return appendAD;
    }
}
