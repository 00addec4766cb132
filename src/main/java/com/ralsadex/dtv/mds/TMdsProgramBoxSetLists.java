/*
 * Represents one entry of a grouped program list: identifiers, descriptive text, an int index and
 * two logo strings, all moved through a Parcel. The no-argument constructor leaves the strings
 * null and the index 0. The Parcel constructor must mirror writeToParcel exactly, with seven
 * strings and the single int as the sixth value. A field inserted on only one side misaligns the
 * int and every string after it.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

public class TMdsProgramBoxSetLists implements Parcelable {
    public String crid;
    public String groupId;
    public String groupTitle;
    public String synopsis;
    public String keywordList;
    public int index;
    public String programLogo;
    public String serviceLogo;

    public TMdsProgramBoxSetLists() {}

    /**
     * The index is the sixth value read, between keywordList and programLogo, matching
     * writeToParcel.
     */
    public TMdsProgramBoxSetLists(Parcel in) {
        crid = in.readString();
        groupId = in.readString();
        groupTitle = in.readString();
        synopsis = in.readString();
        keywordList = in.readString();
        index = in.readInt();
        programLogo = in.readString();
        serviceLogo = in.readString();
    }

    public static final Creator<TMdsProgramBoxSetLists> CREATOR = new Creator<TMdsProgramBoxSetLists>() {
        @Override
        public TMdsProgramBoxSetLists createFromParcel(Parcel in) {
            return new TMdsProgramBoxSetLists(in);
        }

        @Override
        public TMdsProgramBoxSetLists[] newArray(int size) {
            return new TMdsProgramBoxSetLists[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The printed label is TMdsBoxSetListsProgram, not the class name, so search logs for that
     * label. keywordList is printed without quotes.
     */
    @Override
    public String toString() {
        return "TMdsBoxSetListsProgram{" +
                "crid='" + crid + '\'' +
                ", groupid='" + groupId + '\'' +
                ", groupTitle='" + groupTitle + '\'' +
                ", synopsis='" + synopsis + '\'' +
                ", keywordList=" + keywordList +
                ", index=" + index +
                ", programLogo='" + programLogo + '\'' +
                ", serviceLogo='" + serviceLogo + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(crid);
        dest.writeString(groupId);
        dest.writeString(groupTitle);
        dest.writeString(synopsis);
        dest.writeString(keywordList);
        dest.writeInt(index);
        dest.writeString(programLogo);
        dest.writeString(serviceLogo);
    }
}
