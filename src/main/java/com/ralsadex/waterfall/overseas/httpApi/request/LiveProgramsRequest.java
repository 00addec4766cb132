/*
 * Live programs request with the same shared fields and DeviceChecker blanking as the live columns
 * request, plus interval and isMerge.
 */
package com.ralsadex.waterfall.overseas.httpApi.request;

import com.ralsadex.waterfall.overseas.http.request.BaseRequest;

import hg.DeviceChecker;

public class LiveProgramsRequest extends BaseRequest {
    private String mode = "standard";
    private int templateId;
    private String timeZone;
    /**
     * interval and isMerge both start at 1, and mode starts at "standard". An instance with only
     * templateId and timeZone set therefore still holds these three values, while templateId stays
     * 0 and timeZone stays null until set.
     */
    private int interval = 1;

    private int isMerge = 1;

    public LiveProgramsRequest() {
        super();
        if (!DeviceChecker.isSupported()) {
            this.supportPay = 0;
            super.setDnum("");
        }
    }


    public int getInterval() {
        return interval;
    }

    public int getIsMerge() {
        return isMerge;
    }

    public String getMode() {
        return mode;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setIsMerge(int isMerge) {
        this.isMerge = isMerge;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
