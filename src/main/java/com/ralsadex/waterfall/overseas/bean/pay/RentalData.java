package com.ralsadex.waterfall.overseas.bean.pay;

import java.io.Serializable;

/**
 * One title that the user has rented, from the user-order list: what to show and the licence time
 * left in milliseconds.
 */
public class RentalData implements Serializable {
    private String videoId;
    private String poster;
    private String videoBigImgUrl;
    private String level;
    private String cpLicenseId;
    private String licenseName;
    private long leftTime;
    private boolean waterfall;

    public String getVideoId() {
        return videoId;
    }

    public String getPoster() {
        return poster;
    }

    public String getVideoBigImgUrl() {
        return videoBigImgUrl;
    }

    public String getLevel() {
        return level;
    }

    public String getCpLicenseId() {
        return cpLicenseId;
    }

    public String getLicenseName() {
        return licenseName;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public boolean isWaterfall() {
        return waterfall;
    }
}
