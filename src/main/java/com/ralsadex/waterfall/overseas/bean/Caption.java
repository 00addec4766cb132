/*
 * One caption (subtitle) track of a title: its language, the file URL and whether it is the
 * selected one. Travels in episode parcels and in the player's "caption_list" extra.
 */
package com.ralsadex.waterfall.overseas.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Caption implements Serializable, Parcelable {
    private static final long serialVersionUID = 1L;
    private String language;
    private String url;
    private boolean selected;

    public Caption() {
    }

    protected Caption(Parcel in) {
        language = in.readString();
        url = in.readString();
        selected = in.readByte() != 0;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(language);
        dest.writeString(url);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Caption> CREATOR = new Creator<Caption>() {
        @Override
        public Caption createFromParcel(Parcel in) {
            return new Caption(in);
        }

        @Override
        public Caption[] newArray(int size) {
            return new Caption[size];
        }
    };
}
