/*
 * Holds one mail entry's id, type, title, time and four boolean flags, flattened into a Parcel as
 * three ints and a string followed by four booleans. The Parcel constructor reads exactly the
 * sequence writeToParcel writes. Any field that is added, removed or reordered must change in both
 * places, or every later field is read from the wrong slot.
 */
package com.ralsadex.dtv.cas;

import android.os.Parcel;
import android.os.Parcelable;

public class TCasMailItem implements Parcelable {

    public int id;

    public int mailType;

    public String title;

    public int time;

    public boolean isButton;

    public boolean isIcon;

    public boolean isRead;

    public boolean isDel;

    /**
     * The order is id, mailType, title, time, then isButton, isIcon, isRead and isDel. If this
     * differs from writeToParcel, every read after the first mismatch is shifted.
     */
    public TCasMailItem(Parcel in) {
        id = in.readInt();
        mailType = in.readInt();
        title = in.readString();
        time = in.readInt();
        isButton = in.readBoolean();
        isIcon = in.readBoolean();
        isRead = in.readBoolean();
        isDel = in.readBoolean();
    }

    /**
     * Parcel reads use this to rebuild single items and typed arrays. newArray only allocates the
     * array and leaves every slot null.
     */
    public static final Creator<TCasMailItem> CREATOR = new Creator<TCasMailItem>() {
        @Override
        public TCasMailItem createFromParcel(Parcel in) {
            return new TCasMailItem(in);
        }

        @Override
        public TCasMailItem[] newArray(int size) {
            return new TCasMailItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(mailType);
        dest.writeString(title);
        dest.writeInt(time);
        dest.writeBoolean(isButton);
        dest.writeBoolean(isIcon);
        dest.writeBoolean(isRead);
        dest.writeBoolean(isDel);
    }

    @Override
    public String toString() {
        return "TCasMailItem{" +
                "id=" + id +
                ", mailType=" + mailType +
                ", title=" + title + '\'' +
                ", time=" + time +
                ", isButton=" + isButton +
                ", isIcon=" + isIcon +
                ", isRead=" + isRead +
                ", isDel=" + isDel +
                '}';
    }
}
