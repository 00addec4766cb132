/*
 * Pairs a genre code with its name and moves the pair through a Parcel, the int first and then the
 * string.
 */
package com.ralsadex.dtv.epg;

import android.os.Parcel;
import android.os.Parcelable;

public class TEpgGenreInfo implements Parcelable {
    public int code;
    public String name;

    /**
     * Must read code before name to match writeToParcel. A null name is written as null and comes
     * back as null.
     */
    public TEpgGenreInfo(Parcel in) {
        code = in.readInt();
        name = in.readString();
    }

    /**
     * Lets Parcel rebuild single instances and arrays of this type.
     */
    public static final Creator<TEpgGenreInfo> CREATOR = new Creator<TEpgGenreInfo>() {
        @Override
        public TEpgGenreInfo createFromParcel(Parcel in) {
            return new TEpgGenreInfo(in);
        }

        @Override
        public TEpgGenreInfo[] newArray(int size) {
            return new TEpgGenreInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(name);
    }

    @Override
    public String toString() {
        return "TEpgGenreInfo{" +
                "code=" + code +
                ", name=" + name + '\'' +
                '}';
    }
}
