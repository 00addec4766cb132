package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the TV SDK's attributes of an on-demand programme (TV hardware, not in this build): carries no fields. */
public class TMdsAttributes implements Parcelable {
    public TMdsAttributes() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TMdsAttributes> CREATOR = new Creator<TMdsAttributes>() {
        @Override
        public TMdsAttributes createFromParcel(Parcel in) {
            return new TMdsAttributes();
        }

        @Override
        public TMdsAttributes[] newArray(int size) {
            return new TMdsAttributes[size];
        }
    };
}
