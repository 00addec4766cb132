/*
 * Tab request with launcherId, mode, publishTime and video provider, plus the shared fields. The
 * constructor applies the DeviceChecker blanking after the base copies config.
 */
package com.ralsadex.waterfall.overseas.httpApi.request;

import com.ralsadex.waterfall.overseas.http.request.BaseRequest;

import hg.DeviceChecker;

public class TabRequest extends BaseRequest {

    private String mode;
    private String launcherId;
    private long publishTime;
    private String videoProvider;

    public TabRequest() {
        super();
        // When the check fails, only this object's supportPay and dnum fields are reassigned. The
        // AppConfig instance still holds its own dnum, so the next request built copies it again
        // before running its own check.
        if (!DeviceChecker.isSupported()) {
            this.supportPay = 0;
            super.setDnum("");
        }
    }

    public String getLauncherId() {
        return launcherId;
    }

    public String getMode() {
        return mode;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getVideoProvider() {
        return videoProvider;
    }

    public void setLauncherId(String launcherId) {
        this.launcherId = launcherId;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setVideoProvider(String videoProvider) {
        this.videoProvider = videoProvider;
    }
}
