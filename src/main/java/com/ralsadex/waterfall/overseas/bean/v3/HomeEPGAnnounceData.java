package com.ralsadex.waterfall.overseas.bean.v3;

import com.ralsadex.waterfall.overseas.bean.live.TVChannelInfo;

/**
 * One tile of the home live lane: its block resource and the channel it announces.
 */
public class HomeEPGAnnounceData {
    private BlockResource resource;
    private TVChannelInfo tvChannelInfo;

    public BlockResource getResource() {
        return resource;
    }

    public TVChannelInfo getTvChannelInfo() {
        return tvChannelInfo;
    }
}
