/*
 * The launch target a detail, episode or trailer carries (actionUrl / defaultActionUrl): its
 * behavior ("activity", "broadcast" or "service") decides whether it becomes a launch action,
 * and its intent fields say what that action opens.
 */
package com.ralsadex.waterfall.overseas.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BlockActionBean implements Serializable, Parcelable {
    private static final long serialVersionUID = 1L;
    private String behavior;
    /** The launch target of the action: intent action, data URI, package and class. */
    public String action;
    public String uri;
    public String packageName;
    public String className;

    public BlockActionBean() {
    }

    protected BlockActionBean(Parcel in) {
        behavior = in.readString();
        action = in.readString();
        uri = in.readString();
        packageName = in.readString();
        className = in.readString();
    }

    public String getBehavior() {
        return behavior;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(behavior);
        dest.writeString(action);
        dest.writeString(uri);
        dest.writeString(packageName);
        dest.writeString(className);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BlockActionBean> CREATOR = new Creator<BlockActionBean>() {
        @Override
        public BlockActionBean createFromParcel(Parcel in) {
            return new BlockActionBean(in);
        }

        @Override
        public BlockActionBean[] newArray(int size) {
            return new BlockActionBean[size];
        }
    };
}
