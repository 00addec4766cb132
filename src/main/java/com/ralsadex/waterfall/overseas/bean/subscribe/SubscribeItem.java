/*
 * A single subscribable entry with id, icon, title, an isSubscribe flag and a targetTab that Gson
 * reads from the JSON key "tabName". equals compares the four strings with TextUtils.equals, which
 * treats two nulls as equal. It leaves isSubscribe out, so the same entry compares equal whether
 * or not it is subscribed.
 */
package com.ralsadex.waterfall.overseas.bean.subscribe;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SubscribeItem {
    public String id;
    public String icon;
    public boolean isSubscribe;

    @SerializedName("tabName")
    public String targetTab;

    public String title;


    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setTargetTab(String targetTab) {
        this.targetTab = targetTab;
    }

    public String getTargetTab() {
        return targetTab;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSubscribe(boolean subscribe) {
        isSubscribe = subscribe;
    }

    public boolean isSubscribe() {
        return isSubscribe;
    }

    @Override
    public String toString() {
        // The dump omits isSubscribe as well.
        return "SubscribeItem{" +
                "id='" + id + '\'' +
                ", icon='" + icon + '\'' +
                ", targetTab='" + targetTab + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Any other type, or null, goes to Object.equals and gives false.
        if (!(obj instanceof SubscribeItem)) {
            return super.equals(obj);
        }

        SubscribeItem item = (SubscribeItem) obj;
        // Example: two items with id "1", the same title and icon, and a null targetTab on both
        // are equal; changing any one of those strings makes them differ.
        return TextUtils.equals(this.id, item.id) && TextUtils.equals(this.targetTab, item.targetTab) && TextUtils.equals(this.title, item.title)
                && TextUtils.equals(this.icon, item.icon);
    }
}
