package com.ralsadex.waterfall.overseas.player.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsadex.waterfall.overseas.middleware.bean.DrmConfig;

/**
 * One item the player plays: the listeners of app.player.Player receive it. It travels inside
 * WaterfallMedia, so it is Parcelable.
 */
public class VideoItem implements Parcelable {
    public String playUrl;
    public DrmConfig drmConfig;

    public VideoItem() {
    }

    protected VideoItem(Parcel in) {
        playUrl = in.readString();
        drmConfig = (DrmConfig) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(playUrl);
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
