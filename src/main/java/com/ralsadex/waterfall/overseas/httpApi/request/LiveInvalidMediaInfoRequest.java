package com.ralsadex.waterfall.overseas.httpApi.request;

import com.ralsadex.waterfall.overseas.http.request.BaseRequest;

/** The report of a live channel the player could not play (HTTP 4xx or 5xx from its stream). */
public class LiveInvalidMediaInfoRequest extends BaseRequest {
    private String columnName;
    private String columnId;
    private String resId;
    private String mediaCp;
    private String remark;
    private String app;
    private String deviceInfo;
    private String resTitle;
    private String mode;

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setMediaCp(String mediaCp) {
        this.mediaCp = mediaCp;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setResTitle(String resTitle) {
        this.resTitle = resTitle;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
