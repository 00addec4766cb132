package com.ralsadex.waterfall.overseas.player.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsadex.waterfall.overseas.middleware.bean.DrmConfig;

/**
 * One item the player plays: the listeners of app.player.Player receive it. It travels inside
 * WaterfallMedia, so it is Parcelable. The two free strings episodeNumber/episodeName carry what
 * the caller reports with the item (episode, licence or column id and name).
 */
public class VideoItem implements Parcelable {
    public String playUrl;
    public long startPosition;
    public int selectedIndex;
    public boolean looping;
    public String title;
    public String videoId;
    public String episodeNumber;
    public String episodeName;
    public boolean isAd;
    public int mediaType;
    public DrmConfig drmConfig;

    public VideoItem() {
    }

    protected VideoItem(Parcel in) {
        playUrl = in.readString();
        startPosition = in.readLong();
        selectedIndex = in.readInt();
        looping = in.readInt() != 0;
        title = in.readString();
        videoId = in.readString();
        episodeNumber = in.readString();
        episodeName = in.readString();
        isAd = in.readInt() != 0;
        mediaType = in.readInt();
        drmConfig = (DrmConfig) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(playUrl);
        dest.writeLong(startPosition);
        dest.writeInt(selectedIndex);
        dest.writeInt(looping ? 1 : 0);
        dest.writeString(title);
        dest.writeString(videoId);
        dest.writeString(episodeNumber);
        dest.writeString(episodeName);
        dest.writeInt(isAd ? 1 : 0);
        dest.writeInt(mediaType);
        dest.writeSerializable(drmConfig);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            return new VideoItem(in);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };
}
