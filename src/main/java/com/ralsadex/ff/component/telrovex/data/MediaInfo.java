package com.ralsadex.ff.component.telrovex.data;

/**
 * A data source the player engine plays (Player.setDataSource): the media url.
 */
public class MediaInfo {
    public String url;

    public MediaInfo(String url) {
        this.url = url;
    }
}
