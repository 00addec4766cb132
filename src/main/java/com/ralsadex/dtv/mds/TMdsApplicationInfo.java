/*
 * Describes an application entry with group, title, synopsis, two logos, an AIT URL and a package
 * name, passed through a Parcel as seven strings. The no-argument constructor leaves every field
 * null for callers to fill in. The Parcel constructor and writeToParcel share one fixed string
 * order. Because every field is a String, a reorder on one side raises no error and silently swaps
 * values between fields.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

public class TMdsApplicationInfo implements Parcelable {
    public String groupId;
    public String title;
    public String synopsis;
    public String squareLogo;
    public String defaultLogo;
    public String aitUrl;
    public String packageName;

    public TMdsApplicationInfo() {}

    /**
     * Reads the strings from groupId through packageName in the same order writeToParcel writes
     * them.
     */
    public TMdsApplicationInfo(Parcel in) {
        groupId = in.readString();
        title = in.readString();
        synopsis = in.readString();
        squareLogo = in.readString();
        defaultLogo = in.readString();
        aitUrl = in.readString();
        packageName = in.readString();
    }

    public static final Creator<TMdsApplicationInfo> CREATOR = new Creator<TMdsApplicationInfo>() {
        @Override
        public TMdsApplicationInfo createFromParcel(Parcel in) {
            return new TMdsApplicationInfo(in);
        }

        @Override
        public TMdsApplicationInfo[] newArray(int size) {
            return new TMdsApplicationInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "TMdsApplicationInfo{" +
                "groupId='" + groupId + '\'' +
                ", title='" + title + '\'' +
                ", synopsis='" + synopsis + '\'' +
                ", squreLogo='" + squareLogo + '\'' +
                ", defaultLogo='" + defaultLogo + '\'' +
                ", aitUrl='" + aitUrl + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }

    /**
     * A null field is written as a null marker and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(title);
        dest.writeString(synopsis);
        dest.writeString(squareLogo);
        dest.writeString(defaultLogo);
        dest.writeString(aitUrl);
        dest.writeString(packageName);
    }
}
