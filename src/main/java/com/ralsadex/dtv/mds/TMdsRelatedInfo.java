/*
 * Holds a related-content link and its image string, and passes both through a Parcel with href
 * first.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

public class TMdsRelatedInfo implements Parcelable {
    public String href;
    public String imageUrl;

    /**
     * Leaves both fields null until a caller sets them.
     */
    public TMdsRelatedInfo() {}

    /**
     * Reads href and then imageUrl, the order writeToParcel uses. Swapping the order on either
     * side exchanges the two values without any error.
     */
    public TMdsRelatedInfo(Parcel in) {
        href = in.readString();
        imageUrl = in.readString();
    }

    /**
     * Parcel uses this CREATOR to rebuild single objects and arrays.
     */
    public static final Creator<TMdsRelatedInfo> CREATOR = new Creator<TMdsRelatedInfo>() {
        @Override
        public TMdsRelatedInfo createFromParcel(Parcel in) {
            return new TMdsRelatedInfo(in);
        }

        @Override
        public TMdsRelatedInfo[] newArray(int size) {
            return new TMdsRelatedInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "TMdsRelatedInfo{" +
                "href='" + href + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(href);
        dest.writeString(imageUrl);
    }
}
