/*
 * Carries a recommended program's id, main and secondary titles, keyword list, parental rating,
 * explanatory text and image string across a Parcel. Every field is a String, so the Parcel
 * constructor and writeToParcel must agree on one order. A swap on one side raises no error and
 * puts values into the wrong fields. The no-argument constructor leaves every field null for
 * callers to set.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

public class TMdsProgramRecommendInfo implements Parcelable {
    public String programId;
    public String mainTitle;
    public String secondaryTitle;
    public String keywordList;
    public String parentalRating;
    public String explanatoryText;
    public String imageUrl;

    public TMdsProgramRecommendInfo() {}

    /**
     * Reads programId through imageUrl in the exact order writeToParcel writes them. Null entries
     * come back as null.
     */
    public TMdsProgramRecommendInfo(Parcel in) {
        programId = in.readString();
        mainTitle = in.readString();
        secondaryTitle = in.readString();
        keywordList = in.readString();
        parentalRating = in.readString();
        explanatoryText = in.readString();
        imageUrl = in.readString();
    }

    public static final Creator<TMdsProgramRecommendInfo> CREATOR = new Creator<TMdsProgramRecommendInfo>() {
        @Override
        public TMdsProgramRecommendInfo createFromParcel(Parcel in) {
            return new TMdsProgramRecommendInfo(in);
        }

        @Override
        public TMdsProgramRecommendInfo[] newArray(int size) {
            return new TMdsProgramRecommendInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * parentalRating is kept and printed as plain text, without being parsed.
     */
    @Override
    public String toString() {
        return "TMdsProgramRecommendInfo{" +
                "programId='" + programId + '\'' +
                ", mainTitle='" + mainTitle + '\'' +
                ", secondaryTitle='" + secondaryTitle + '\'' +
                ", keywordList=" + keywordList +
                ", parentalRating='" + parentalRating + '\'' +
                ", explanatoryText='" + explanatoryText + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(programId);
        dest.writeString(mainTitle);
        dest.writeString(secondaryTitle);
        dest.writeString(keywordList);
        dest.writeString(parentalRating);
        dest.writeString(explanatoryText);
        dest.writeString(imageUrl);
    }
}
