package com.ralsadex.waterfall.overseas.player.core;

/**
 * One item the player plays: the listeners of app.player.Player receive it.
 */
public class VideoItem {
    public String playUrl;
    public com.ralsadex.waterfall.overseas.middleware.bean.DrmConfig drmConfig;
}
