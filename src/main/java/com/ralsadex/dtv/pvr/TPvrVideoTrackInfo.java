/*
 * Describes one video track of a recording by id and name and moves it between processes as a
 * Parcelable, whose writeToParcel and Parcel constructor must keep the same int-then-string order.
 */
package com.ralsadex.dtv.pvr;

import android.os.Parcel;
import android.os.Parcelable;

public class TPvrVideoTrackInfo implements Parcelable {

    public int mId;
    public String mName;

    @Override
    public final String toString() {
        return "TPvrVideoTrackInfo{" +
                "id=" + mId +
                ", name='" + mName + '\'' +
                '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mId);
        dest.writeString(this.mName);
    }

    public TPvrVideoTrackInfo() {
    }

    public TPvrVideoTrackInfo(Parcel in) {
        // Reads mId before mName to mirror writeToParcel; a null mName written as a null string
        // comes back as null.
        this.mId = in.readInt();
        this.mName = in.readString();
    }

    public static final Parcelable.Creator<TPvrVideoTrackInfo> CREATOR = new Parcelable.Creator<TPvrVideoTrackInfo>() {
        @Override
        public TPvrVideoTrackInfo createFromParcel(Parcel source) {
            return new TPvrVideoTrackInfo(source);
        }

        @Override
        public TPvrVideoTrackInfo[] newArray(int size) {
            return new TPvrVideoTrackInfo[size];
        }
    };
}
