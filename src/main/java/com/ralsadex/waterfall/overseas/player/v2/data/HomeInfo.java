package com.ralsadex.waterfall.overseas.player.v2.data;

import java.io.Serializable;

/** Where on the home screen a played item came from (tab, column, block, card size), for the play reports. */
public class HomeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String tabId;
    public String tabName;
    public String tabTitle;
    public String appTabTitle;
    public String columnId;
    public String columnName;
    public String columnTitle;
    public String appColumnTitle;
    public String columnBlockId;
    public String blockId;
    public int width;
    public int height;
    public int posterWidth;
    public int posterHeight;
    public int savedPosterWidth;
    public int savedPosterHeight;
}
