package com.ralsadex.ff.component.adsdkbi.bean;

/**
 * Identity of the reporting app, read once from its manifest meta-data.
 */
public final class BIOptions {
    public static String project_id;
    public static String user_id;
    public static String channel_Name;

    private BIOptions() {
    }
}
