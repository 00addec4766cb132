package app.ads;

/**
 * One video ad request of a slot: its id and tag, the ad URL (or the alternative URL once it is
 * used), the ad type (1 pre-roll, 2 mid-roll, 4 home) and a description for the reports.
 */
public class AdMetadata {
    public String requestId;
    public String tag;
    public String adId;
    public String altUrl;
    public boolean useAltUrl;
    public int adType;
    public String description;
}
