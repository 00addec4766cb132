/*
 * Holds one satellite operator's ids and name and makes them Parcelable so they can be passed
 * between processes. CREATOR hands the Parcel to the constructor, which reads operatorId,
 * networkId and operatorName in the order writeToParcel wrote them.
 */
package com.ralsadex.dtv.satellite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * an operator of one satellite
 */
public class TSatelliteOperatorInfo implements Parcelable {
    public int operatorId;
    public int networkId;
    public String operatorName;

    public TSatelliteOperatorInfo() {

    }

    @Override
    public final String toString() {
        return "TSatelliteOperatorInfo{" +
                "operatorId=" + operatorId +
                ", networkId=" + networkId +
                ", operatorName='" + operatorName + '\'' +
                '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Two ints then a string; the Parcel constructor below reads in this exact order, so both
        // sides must change together or networkId and operatorName are read from the wrong
        // positions.
        parcel.writeInt(operatorId);
        parcel.writeInt(networkId);
        parcel.writeString(operatorName);
    }

    public static final Parcelable.Creator<TSatelliteOperatorInfo> CREATOR = new Parcelable.Creator<TSatelliteOperatorInfo>() {
        @Override
        public TSatelliteOperatorInfo createFromParcel(Parcel in) {
            return new TSatelliteOperatorInfo(in);
        }

        @Override
        public TSatelliteOperatorInfo[] newArray(int size) {
            return new TSatelliteOperatorInfo[size];
        }
    };

    public TSatelliteOperatorInfo(Parcel in) {
        this.operatorId = in.readInt();
        this.networkId = in.readInt();
        this.operatorName = in.readString();
    }
}
