/*
 * Top-level Gson model of the tab JSON. md5 is typed Object, so any JSON value type parses into
 * it.
 */
package com.ralsadex.database.json.tab;

import com.google.gson.annotations.SerializedName;

public class GeneratedTypeTab {

    @SerializedName(value = "code")
    public int code;
    @SerializedName(value = "msg")
    public String msg;
    @SerializedName(value = "success")
    public boolean success;
    @SerializedName(value = "timestamp")
    public long timestamp;
    @SerializedName(value = "data")
    public Data data;
    @SerializedName(value = "md5")
    public Object md5;
}
