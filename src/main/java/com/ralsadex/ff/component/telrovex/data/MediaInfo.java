package com.ralsadex.ff.component.telrovex.data;

/**
 * A data source the player engine plays (Player.setDataSource): the media url.
 */
public class MediaInfo {
    /** Subtitles are drawn by the engine itself (TUniConfig: RENDER_SUBTITLE_DEFAULT). */
    public static boolean IS_RENDER_BY_TELROVEX;
    /** The engine may switch streams by itself (TUniConfig: SUPPORT_AUTO_STREAM). */
    public static boolean IS_SUPPORT_AUTO_STREAM;

    public String url;
    public DrmConfiguration drmConfiguration;
    /** Where playback starts, in ms. */
    public long startTime;
    /** The ad to insert into this source, or null. */
    public ad.info.AdInfo adInfo;

    public MediaInfo(String url) {
        this.url = url;
    }

    public MediaInfo(String url, DrmConfiguration drmConfiguration) {
        this.url = url;
        this.drmConfiguration = drmConfiguration;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setAdInfo(ad.info.AdInfo adInfo) {
        this.adInfo = adInfo;
    }
}
