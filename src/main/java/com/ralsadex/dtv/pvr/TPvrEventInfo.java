/*
 * Carries one programme event's details across Android process boundaries as a Parcelable.
 * writeToParcel flattens the six public fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The fields are public and mutable,
 * so callers fill them directly after the no-argument constructor, and toString gives a
 * log-friendly dump.
 */
package com.ralsadex.dtv.pvr;

import android.os.Parcel;
import android.os.Parcelable;

public class TPvrEventInfo implements Parcelable {
    public int mEventId;
    public long mStartTime;
    public int mDuration;
    public String mEventName;
    public String mShortdescription;
    public String mLongdescription;

    public TPvrEventInfo() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order (int, long, int, string, string, string) must match the Parcel
        // constructor exactly; adding or reordering a field on only one side shifts every later
        // read.
        parcel.writeInt(mEventId);
        parcel.writeLong(mStartTime);
        parcel.writeInt(mDuration);
        parcel.writeString(mEventName);
        parcel.writeString(mShortdescription);
        parcel.writeString(mLongdescription);
    }

    public static final Creator<TPvrEventInfo> CREATOR = new Creator<TPvrEventInfo>() {
        @Override
        public TPvrEventInfo createFromParcel(Parcel source) {
            return new TPvrEventInfo(source);
        }

        @Override
        public TPvrEventInfo[] newArray(int size) {
            return new TPvrEventInfo[size];
        }
    };

    public TPvrEventInfo(Parcel in) {
        this.mEventId = in.readInt();
        this.mStartTime = in.readLong();
        this.mDuration = in.readInt();
        this.mEventName = in.readString();
        this.mShortdescription = in.readString();
        this.mLongdescription = in.readString();
    }

    @Override
    public final String toString() {
        return "TPvrEventInfo{" +
                "mEventId=" + mEventId +
                ", mStartTime=" + mStartTime +
                ", mDuration=" + mDuration +
                ", mEventName='" + mEventName + '\'' +
                ", mShortdescription='" + mShortdescription + '\'' +
                ", mLongdescription='" + mLongdescription + '\'' +
                '}';
    }
}
