/*
 * Gson model for one waterfall tab entry. DefaultTabsCreator copies only some of its fields into a
 * Tab message.
 */
package com.ralsadex.database.json.tab;

import com.google.gson.annotations.SerializedName;

public class WaterFallTab {
    @SerializedName(value = "tabId")
    public int tabId;
    @SerializedName(value = "title")
    public String title;
    @SerializedName(value = "active")
    public boolean active;
    @SerializedName(value = "row")
    public int row;
    @SerializedName(value = "isWeb")
    public boolean isWeb;
    @SerializedName(value = "column")
    public int column;
    @SerializedName(value = "resourceId")
    public int resourceId;
    @SerializedName(value = "tabName")
    public String tabName;
    /**
     * isLane is held as text and is passed unchanged to Tab.setIsLane.
     */
    @SerializedName(value = "isLane")
    public String isLane;
    //title style
    @SerializedName(value = "titleDisplayStyle")
    public int titleDisplayStyle;
    @SerializedName(value = "tabAd")
    public int tabAd;
}
