package com.ralsadex.waterfall.overseas.bean.search;

import java.io.Serializable;

/**
 * One title that a voice search found, with its poster.
 */
public class VoiceSearchItem implements Serializable {
    public String videoId;
    public String title;
    public String category;
    public Poster defaultPoster;

    public String getTitle() {
        return title;
    }

    public String getPosterPath() {
        return defaultPoster == null ? null : defaultPoster.horizontalPoster;
    }

    public static class Poster implements Serializable {
        public String horizontalPoster;
        public String verticalPoster;
    }
}
