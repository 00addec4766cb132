/*
 * One subscription category, where Gson maps the JSON "category" key to type and "itemList" to
 * subItem. equals compares two categories by their item lists, element by element and ignoring
 * type. It falls back to identity when either list is null or empty or when the sizes differ.
 */
package com.ralsadex.waterfall.overseas.bean.subscribe;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscribeData {

    /**
     * Category name constants; nothing in this class compares type against them.
     */
    public static final String TYPE_RACE = "Race";
    public static final String TYPE_SPORT = "Sports";
    @SerializedName("category")
    public String type;
    @SerializedName("itemList")
    public List<SubscribeItem> subItem;

    public void setSubItem(List<SubscribeItem> subItem) {
        this.subItem = subItem;
    }

    public List<SubscribeItem> getSubItem() {
        return subItem;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "SubscribeData{" +
                "type='" + type + '\'' +
                ", subItem=" + subItem +
                '}';
    }

    @Override
    public boolean equals(@Nullable Object obj) {

        // Any other type, including null, goes to Object.equals, which compares identity, so the
        // result is false.
        if (!(obj instanceof SubscribeData)) {
            return super.equals(obj);
        }

        SubscribeData info = (SubscribeData) obj;

        if (this.subItem == null || info == null || info.subItem == null) {
            return super.equals(obj);
        }

        if (this.subItem.size() != info.subItem.size()) {
            return super.equals(obj);
        }

        int size = this.subItem.size();

        if (size == 0) {
            return super.equals(obj);
        }

        // Scans every position without stopping early, and any mismatch makes the result false.
        // Example: [A,B] against [A,C] gives false, while [A,B] against items equal to A and B
        // gives true even when type differs.
        boolean isSame = true;
        for (int i = 0; i < size; i++) {
            if (!this.subItem.get(i).equals(info.subItem.get(i))) {
                isSame = false;
            }
        }
        return isSame;
    }
}
