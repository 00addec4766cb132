package com.ralsadex.waterfall.overseas.bean.live;

import java.util.Date;
import java.util.List;

/**
 * The channels of one genre ("gernes" as the server names it), with the server's time of the
 * answer.
 */
public class TypedTVChannels {
    private int gernesId;
    private String gernes;
    private String icon;
    private Date nowTime;
    private List<TVChannelInfo> liveMenuList;

    public int getGernesId() {
        return gernesId;
    }

    public String getGernes() {
        return gernes;
    }

    public String getIcon() {
        return icon;
    }

    public Date getNowTime() {
        return nowTime;
    }

    public List<TVChannelInfo> getLiveMenuList() {
        return liveMenuList;
    }
}
