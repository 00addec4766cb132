package com.ralsadex.waterfall.overseas.bean.live;

import java.util.Date;
import java.util.List;

/**
 * One live channel: its id (videoId), name, logo, how it plays (playType, playUrl) and its
 * programmes in time order.
 */
public class TVChannelInfo {
    private String videoId;
    private String title;
    private String poster;
    private int playType;
    private String playUrl;
    private List<TVShowInfo> tvShowList;

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getPoster() {
        return poster;
    }

    public int getPlayType() {
        return playType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public List<TVShowInfo> getTvShowList() {
        return tvShowList;
    }

    /** The programme on air now, or null. */
    public TVShowInfo findCurrentPlayTvShow() {
        if (tvShowList != null) {
            Date now = new Date();
            for (TVShowInfo show : tvShowList) {
                if (show.compareStart(now) <= 0 && show.compareEnd(now) > 0) {
                    return show;
                }
            }
        }
        return null;
    }
}
