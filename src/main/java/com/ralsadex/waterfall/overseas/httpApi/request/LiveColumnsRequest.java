/*
 * Live column request with mode, templateId and timeZone, where mode starts as "standard".
 */
package com.ralsadex.waterfall.overseas.httpApi.request;

import com.ralsadex.waterfall.overseas.http.request.BaseRequest;

import hg.DeviceChecker;

public class LiveColumnsRequest extends BaseRequest {
    private String mode = "standard";
    private int templateId;
    private String timeZone;

    /**
     * With no explicit super() call, Java still runs the no-argument BaseRequest constructor
     * first. The field initializers run next, which sets mode to "standard", and then this body.
     * So the DeviceChecker blanking still overwrites the dnum copied from config.
     */
    public LiveColumnsRequest() {

        if (!DeviceChecker.isSupported()) {
            this.supportPay = 0;
            super.setDnum("");
        }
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
