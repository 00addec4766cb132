/*
 * Bundles an on-demand program's type, URL, free flag and a nested TMdsAttributes into a Parcel.
 * The nested object goes through writeParcelable and readParcelable, so it carries its own class
 * name and is rebuilt through the TMdsAttributes CREATOR.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

public class TMdsOndemandInfo implements Parcelable {
    public int programType;
    public String programUrl;
    public boolean freeProgram;
    public TMdsAttributes programAttr;

    public TMdsOndemandInfo() {}

    public TMdsOndemandInfo(Parcel in) {
        programType = in.readInt();
        programUrl = in.readString();
        freeProgram = in.readBoolean();
        // The TMdsAttributes class loader lets Parcel resolve the nested class name. A programAttr
        // written as null comes back as null.
        programAttr = in.readParcelable(TMdsAttributes.class.getClassLoader());
    }

    public static final Creator<TMdsOndemandInfo> CREATOR = new Creator<TMdsOndemandInfo>() {
        @Override
        public TMdsOndemandInfo createFromParcel(Parcel in) {
            return new TMdsOndemandInfo(in);
        }

        @Override
        public TMdsOndemandInfo[] newArray(int size) {
            return new TMdsOndemandInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "TMdsOndemandInfo{" +
                "programType=" + programType +
                ", programUrl='" + programUrl + '\'' +
                ", freeProgram=" + freeProgram +
                ", programAttr=" + programAttr +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(programType);
        dest.writeString(programUrl);
        dest.writeBoolean(freeProgram);
        // Passes flags 0 to the nested write rather than the caller's flags.
        dest.writeParcelable(programAttr, 0);
    }
}
