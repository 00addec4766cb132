/*
 * The answer of the videoLevelPreview request (errorCode 100000 = ok): the series title and its
 * seasons with their episodes.
 */
package com.ralsadex.waterfall.overseas.bean.v3;

import java.util.List;

public class MediaEpisodeInfo {
    private int errorCode;
    private MediaEpisodeResult result;

    public int getErrorCode() {
        return errorCode;
    }

    public MediaEpisodeResult getResult() {
        return result;
    }

    public static class MediaEpisodeResult {
        private String title;
        private List<SingleSeason> seasons;
        private String userId;

        public String getTitle() {
            return title;
        }

        public List<SingleSeason> getSeasons() {
            return seasons;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
