/*
 * Top-level subscription payload: a list of SubscribeData categories plus an error code that Gson
 * reads from the JSON key "error_code". equals compares non-empty category lists of equal size
 * through List.equals, which calls SubscribeData.equals on each pair, and otherwise falls back to
 * identity. check reports whether a one- or two-category payload holds a non-empty item list.
 */
package com.ralsadex.waterfall.overseas.bean.subscribe;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscribeInfo {

    public List<SubscribeData> data;

    @SerializedName("error_code")
    public String errorCode;


    public void setData(List<SubscribeData> data) {
        this.data = data;
    }

    public List<SubscribeData> getData() {
        return data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        // Prints only data; errorCode is left out.
        return "SubscribeInfo{" +
                "data=" + data +
                '}';
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof SubscribeInfo)) {
            return super.equals(obj);
        }

        SubscribeInfo info = (SubscribeInfo) obj;

        if (this.data == null || info == null || info.data == null) {
            return super.equals(obj);
        }

        if (this.data.size() != info.data.size()) {
            return super.equals(obj);
        }

        // Two empty lists count as equal only when both sides are the same object.
        if (this.data.size() <= 0) {
            return super.equals(obj);
        }

        // Every category is compared in order once sizes match.
        return this.data.equals(info.data);
    }

    /**
     * Returns false when data is null. Any size other than one or two, including zero, returns
     * true without inspecting entries, and a single category needs a non-empty item list.
     */
    public boolean check() {
        if (this.data == null) {
            return false;
        }

        if (data.size() == 1) {
            if (data.get(0) == null || data.get(0).getSubItem() == null || data.get(0).getSubItem().size() == 0) {
                return false;
            }
        } else if (data.size() == 2) {
            if (data.get(0) == null && data.get(1) == null) {
                return false;
            }
            // Reached only when at least one entry is non-null; a null entry on either side fails.
            if (data.get(0) == null || data.get(0).getSubItem() == null || data.get(1) == null) {
                return false;
            }

            // When the first category's items are empty, the second must supply a non-null,
            // non-empty list. When the first list has items, the second list is not inspected and
            // may be null. Example: [[], [x]] passes, [[], []] fails and [[x], null list] passes.
            if (data.get(0).getSubItem().size() == 0) {
                if (data.get(1).getSubItem() == null) {
                    return false;
                } else {
                    if (data.get(1).getSubItem().size() == 0) {
                        return false;
                    }
                }
            }

        }


        return true;
    }
}
