package com.ralsadex.waterfall.overseas.player.v2.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a player screen is asked to play: the item (a {@link VodMediaInfo} or a live
 * WaterfallMedia) and, when it came from the home screen, where from.
 */
public class PlayerMedia implements Parcelable {
    public final HomeInfo homeInfo;
    public final Parcelable media;

    public PlayerMedia(HomeInfo homeInfo, Parcelable media) {
        this.homeInfo = homeInfo;
        this.media = media;
    }

    protected PlayerMedia(Parcel in) {
        homeInfo = (HomeInfo) in.readSerializable();
        media = in.readParcelable(PlayerMedia.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(homeInfo);
        dest.writeParcelable(media, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlayerMedia> CREATOR = new Creator<PlayerMedia>() {
        @Override
        public PlayerMedia createFromParcel(Parcel in) {
            return new PlayerMedia(in);
        }

        @Override
        public PlayerMedia[] newArray(int size) {
            return new PlayerMedia[size];
        }
    };
}
