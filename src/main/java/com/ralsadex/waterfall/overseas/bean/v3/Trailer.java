/*
 * Holds one trailer's playback data as read from JSON: pay id, name, play and web URLs, level,
 * play type and video id, plus an action bean. getAction turns that bean into a BlockAction for
 * three launch behaviors and returns null in every other case, so callers must handle a null
 * action.
 */
package com.ralsadex.waterfall.overseas.bean.v3;

import com.google.gson.annotations.SerializedName;
import com.ralsadex.waterfall.overseas.bean.BlockActionBean;

import java.io.Serializable;

import action.ResourceAction;
import action.QuitRunnable;

public class Trailer implements Serializable {

    /**
     * Boxed, so payId and level stay null when the JSON leaves them out.
     */
    @SerializedName("payId")
    private Integer payId;


    @SerializedName("videoName")
    private String videoName;

    @SerializedName("actionUrl")
    private BlockActionBean actionUrl;

    @SerializedName("playUrl")
    private String playUrl;

    @SerializedName("level")
    private Integer level;

    @SerializedName("webUrl")
    private String webUrl;

    @SerializedName("playType")
    private String playType;

    @SerializedName("videoId")
    private String videoId;


    /**
     * Builds a BlockAction from actionUrl and the video name when the behavior is "activity",
     * "broadcast" or "service". For example, behavior "service" gives an action, while any other
     * behavior, including null, gives null. A missing actionUrl also gives null.
     */
    public ResourceAction getAction() {
        if (actionUrl == null) return null;

        if ("activity".equals(actionUrl.getBehavior())
                || "broadcast".equals(actionUrl.getBehavior())
                || "service".equals(actionUrl.getBehavior())) {
            return new QuitRunnable(actionUrl, getVideoName());
        }

        return null;
    }

    public BlockActionBean getActionUrl() {
        return actionUrl;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getPayId() {
        return payId;
    }

    public String getPlayType() {
        return playType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setActionUrl(BlockActionBean actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setPayId(Integer payId) {
        this.payId = payId;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
