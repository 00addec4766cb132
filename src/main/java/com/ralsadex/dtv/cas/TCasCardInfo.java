/*
 * Carries a card's identifier and manufacturer identifier through a Parcel so the pair can cross
 * process boundaries. The Parcel constructor and writeToParcel must keep the same field order.
 * CREATOR is what Android calls to rebuild instances on the receiving side.
 */
package com.ralsadex.dtv.cas;

import android.os.Parcel;
import android.os.Parcelable;

public class TCasCardInfo implements Parcelable {
    public String cardId;
    public String cardManufacturerId;

    /**
     * Reads cardId before cardManufacturerId, the order writeToParcel writes them. A null string
     * is written as null and read back as null.
     */
    public TCasCardInfo(Parcel in) {
        cardId = in.readString();
        cardManufacturerId = in.readString();
    }

    public static final Creator<TCasCardInfo> CREATOR = new Creator<TCasCardInfo>() {
        @Override
        public TCasCardInfo createFromParcel(Parcel in) {
            return new TCasCardInfo(in);
        }

        @Override
        public TCasCardInfo[] newArray(int size) {
            return new TCasCardInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardId);
        dest.writeString(cardManufacturerId);
    }

    @Override
    public String toString() {
        return "TCasCardInfo{" +
                "cardId=" + cardId + '\'' +
                ", cardManufacturerId=" + cardManufacturerId + '\'' +
                '}';
    }
}
