/*
 * Static, process-wide slots for the live screen's current channels, tab bean, channel groups and
 * controller; SetCurrentTabTask writes currentTabs, and SidebarListRefreshTask reads it for the
 * sidebar tag.
 */
package epg.live.tasks;

import com.ralsadex.waterfall.overseas.bean.v3.TabData;
import com.ralsadex.waterfall.overseas.live.EpgLiveController;

import jc.ChannelGroups;
import jc.ChannelItem;

import java.util.List;

public final class LiveStateHolder {
    public static List<? extends ChannelItem> currentChannels;
    public static TabData.DataBean.WaterFallTabsBean currentTabBean;
    public static ChannelGroups currentTabs;
    public static EpgLiveController liveDataSource;

}
