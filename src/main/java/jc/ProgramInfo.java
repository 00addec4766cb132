package jc;

import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;

import java.util.Date;
import java.util.List;

/**
 * One programme of a live channel as the EPG shows it: its times (text for display, dates for the
 * time line), titles, rating, licence and subscription state, and the media that plays it.
 */
public class ProgramInfo {
    public String programId;
    public String programName;
    public String title;
    public String tvShowTitle;
    public List<TVShow> tvShows;
    public String videoId;
    public String mediaId;
    public WaterfallMedia media;
    public String channelId;
    public String channelName;
    public String channelPosterUrl;
    public String posterUrl;
    public String description;
    public String contentDescription;
    public String classification;
    public String classificationLogo;
    public String ratingIcon;
    public String channelInfo;
    public int contentType;
    public String licenseId;
    public String licenseName;
    public String sourceName;
    public String sourceId;
    public String category;
    public String tvShowName;
    public String tvshowId;
    public String typeName;
    public String reportStr;
    /** 1 when the programme plays through a deep link, else through a URL. */
    public int liveType;
    public String actionUrl;
    public String reportString;
    public String startTime;
    public String endTime;
    public Date startDate;
    public Date endDate;
    public int playType;
    public int status;
    public int flags;
    public int badgeNumber;
    public int width;
    public int type;
    public boolean hasWatchNow;
    public boolean started;
    public boolean subscribed;
    public boolean split;
    public boolean pendingScroll;

    public static class TVShow {
        public String tvShowId;
        public String tvShowName;
    }

    @Override
    public String toString() {
        return "ProgramInfo{" + programId + ", " + title + ", " + startTime + "-" + endTime + '}';
    }
}
