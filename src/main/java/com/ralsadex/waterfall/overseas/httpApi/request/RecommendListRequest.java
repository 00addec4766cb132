/*
 * Recommendation list request built around a mediaId, with mode, degree, level, platform and
 * pageSource, plus the paging fields lastId and pageSize. The constructor copies config through
 * the base. It then blanks dnum and zeroes supportPay when DeviceChecker.isSupported() returns
 * false.
 */
package com.ralsadex.waterfall.overseas.httpApi.request;

import com.ralsadex.waterfall.overseas.http.request.BaseRequest;

import hg.DeviceChecker;

public class RecommendListRequest extends BaseRequest {
    private String mode;
    private String mediaId;
    private int degree;
    private int level;
    private String platform;
    private int pageSource;
    private String lastId;
    private int pageSize;

    public RecommendListRequest() {
        super();
        if (!DeviceChecker.isSupported()) {
            this.supportPay = 0;
            super.setDnum("");
        }
    }

    /**
     * Prints the inherited dnum next to the own fields, so the blanking shows up in the output.
     * For example, on a device where the check fails and mediaId is "m1", the output begins
     * RecommendListRequest{mediaId='m1', dnum='', mode=. String values appear in single quotes,
     * unset strings as 'null', and ints without quotes. The other inherited fields are left out.
     */
    @Override
    public String toString() {
        return "RecommendListRequest{" +
                "mediaId='" + mediaId + '\'' +
                ", dnum='" + dnum + '\'' +
                ", mode='" + mode + '\'' +
                ", degree=" + degree +
                ", level=" + level +
                ", platform='" + platform + '\'' +
                ", pageSource=" + pageSource +
                ", lastId='" + lastId + '\'' +
                ", pageSize=" + pageSize +
                '}';
    }

    public int getDegree() {
        return degree;
    }

    public String getLastId() {
        return lastId;
    }

    public int getLevel() {
        return level;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMode() {
        return mode;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageSource() {
        return pageSource;
    }

    public String getPlatform() {
        return platform;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
