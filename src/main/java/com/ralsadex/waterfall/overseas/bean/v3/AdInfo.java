/*
 * The ad a home resource carries: how it plays (3 = VAST tag, 4 = live ad stream), the live ad
 * stream URL and the ad's description used in exposure reports.
 */
package com.ralsadex.waterfall.overseas.bean.v3;

import java.io.Serializable;

public class AdInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int playType;
    private String liveAdUrl;
    private String description;

    public int getPlayType() {
        return playType;
    }

    public String getLiveAdUrl() {
        return liveAdUrl;
    }

    public String getDescription() {
        return description;
    }
}
