package com.ralsadex.waterfall.overseas.player.v2.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.bean.v3.SingleEpisode;

/** A video-on-demand item to play: its ids, title, stream address, season/episode and play mode. */
public class VodMediaInfo implements Parcelable {
    public String videoId;
    public String uniqueId;
    public String title;
    public String url;
    public String posterUrl;
    public String level;
    public int seasonNum;
    public int episodeNum;
    public int duration;
    /** 0 plays the title, 1 plays it as a preview (home cards). */
    public int playMode;

    public VodMediaInfo() {
    }

    public static VodMediaInfo fromDetail(MediaDetail detail) {
        VodMediaInfo info = new VodMediaInfo();
        info.videoId = detail.getVideoId();
        info.uniqueId = detail.getUniqueId();
        info.title = detail.getTitle();
        info.url = detail.getPlayAction();
        info.posterUrl = detail.getPoster();
        info.level = detail.getLevel();
        info.seasonNum = detail.getSeasonNumber();
        info.episodeNum = detail.getEpisodeNumber();
        info.duration = detail.getDuration();
        return info;
    }

    public static VodMediaInfo fromMediaDetail(MediaDetail detail) {
        return fromDetail(detail);
    }

    public static VodMediaInfo fromEpisode(SingleEpisode episode) {
        VodMediaInfo info = new VodMediaInfo();
        info.videoId = episode.getVideoId();
        info.uniqueId = episode.getUniqueId();
        info.title = episode.getTitle();
        info.url = episode.getPlayAction();
        info.posterUrl = episode.getPoster();
        info.level = episode.getLevel();
        info.seasonNum = episode.getSeasonNum();
        info.episodeNum = episode.getNumber();
        info.duration = episode.getDuration();
        return info;
    }

    public static VodMediaInfo fromResource(BlockResource resource) {
        VodMediaInfo info = new VodMediaInfo();
        info.videoId = resource.getVideoId();
        info.uniqueId = resource.getVideoId();
        info.title = resource.getTitle() != null && resource.getTitle().length > 0 ? resource.getTitle()[0] : null;
        info.url = resource.getStreamUrl() != null ? resource.getStreamUrl() : resource.getPlayAction();
        info.posterUrl = resource.getBackgroundUrl();
        info.level = resource.getLevel();
        return info;
    }

    protected VodMediaInfo(Parcel in) {
        videoId = in.readString();
        uniqueId = in.readString();
        title = in.readString();
        url = in.readString();
        posterUrl = in.readString();
        level = in.readString();
        seasonNum = in.readInt();
        episodeNum = in.readInt();
        duration = in.readInt();
        playMode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(uniqueId);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(posterUrl);
        dest.writeString(level);
        dest.writeInt(seasonNum);
        dest.writeInt(episodeNum);
        dest.writeInt(duration);
        dest.writeInt(playMode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VodMediaInfo> CREATOR = new Creator<VodMediaInfo>() {
        @Override
        public VodMediaInfo createFromParcel(Parcel in) {
            return new VodMediaInfo(in);
        }

        @Override
        public VodMediaInfo[] newArray(int size) {
            return new VodMediaInfo[size];
        }
    };
}
