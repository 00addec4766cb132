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
    public String setting;
    public String guaranteeLink;
    public boolean defaultLoaded;
    public boolean skippable;
    public int requestIndex;
    public int type;
    public int position;

    public AdMetadata() {
    }

    /**
     * A video ad controller's request: its index in the ad group, the roll type (1 pre-roll, 2
     * mid-roll, 3 pause) and the content position in ms it is made at.
     */
    public AdMetadata(int requestIndex, int type, int position) {
        this.requestIndex = requestIndex;
        this.type = type;
        this.position = position;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
