/*
 * Gson model for the data block of the tab JSON. Only some fields reach the Tabs message through
 * DefaultTabsCreator.
 */
package com.ralsadex.database.json.tab;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {
    @SerializedName(value = "templateId")
    public int templateId;
    @SerializedName(value = "hasKidsMode")
    public boolean hasKidsMode;
    @SerializedName(value = "ugStatus")
    public int ugStatus;
    @SerializedName(value = "mainPage")
    public int mainPage;
    @SerializedName(value = "tabOrder")
    public int[] tabOrder;
    @SerializedName(value = "hasTabSubcribe")
    public boolean hasTabSubcribe;
    @SerializedName(value = "searchTabSwitch")
    public boolean searchTabSwitch;
    @SerializedName(value = "waterFallTabs")
    public List<WaterFallTab> waterFallTabs;
    /**
     * Gson skips transient fields by default, so this is never read from JSON and keeps the value
     * 1 despite the annotation.
     */
    @SerializedName(value = "versionCode")
    public transient int versionCode = 1;
    @SerializedName(value = "signature")
    public String signature;
    @SerializedName(value = "adStrategy")
    public int adStrategy;
}
