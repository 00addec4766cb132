package ic;

import com.ralsadex.waterfall.overseas.bean.v3.TabData;
import com.ralsadex.waterfall.overseas.live.EpgLiveController;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;

import jc.ChannelGroups;
import jc.ChannelItem;

import java.util.List;

/**
 * What the home live tab shares with the player and the home screen: its controller, the loaded
 * channel data and playlist section, the live tab and the media the full-screen player left playing (to resume).
 */
public final class ChannelDataHolder {
    public static EpgLiveController presenter;
    public static ChannelGroups channelGroups;
    public static List<ChannelItem> sectionItems;
    public static TabData.DataBean.WaterFallTabsBean currentTab;
    public static WaterfallMedia resumeMedia;

    private ChannelDataHolder() {
    }
}
