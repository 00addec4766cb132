package bi.com.tcl.bi.bean;

/** The BI options of the app, read from its manifest meta-data (project id, user id, channel name). */
public final class BIOptions {
    public static String project_id = "";
    public static String user_id = "";
    public static String channel_Name = "";

    private BIOptions() {
    }
}
