/*
 * Plain parameter holder for an EPG request, built on BaseRequest; its fields are public and
 * filled through setters, and only playType and videoId have getters.
 */
package com.ralsadex.waterfall.overseas.httpApi.request;

import com.ralsadex.waterfall.overseas.http.request.BaseRequest;

public class EPGRequest extends BaseRequest {

    public int playType;

    public String videoId;
    public int templateId;

    public String gernesId;

    public String timeZone;

    /**
     * Defaults to "standard" until setMode replaces it; the other fields start at null or 0.
     */
    public String mode = "standard";


    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setGernesId(String gernesId) {
        this.gernesId = gernesId;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
