/*
 * Helpers for EPG reporting and timing. They send a program-click event built from a channel's
 * fields, walk up the view tree to the enclosing EPG row and assemble an EPGReportInfo for a
 * program with its channel and group positions. They also compute minutes left and live state from
 * a program's dates. buildReportInfo reads shared channel data from ChannelDataHolder for the
 * "home_epg" page and from LiveStateHolder for any other page, and finds the program with
 * contains(), so ProgramInfo equality decides each match.
 */
package app.epg2;

import android.view.View;
import android.view.ViewGroup;

import ic.ChannelDataHolder;
import jc.ChannelGroups;
import jc.ChannelItem;
import jc.ProgramInfo;
import favorite.FavoriteManager;
import logging.ErrorLogger;
import app.report.Reporter;

import com.ralsadex.waterfall.overseas.bean.live.report.EPGList;
import com.ralsadex.waterfall.overseas.live2.view.EPGItemView2;
import com.ralsadex.waterfall.overseas.live2.view.EPGRowContainerView2;

import epg.live.tasks.LiveStateHolder;

import java.util.Date;
import java.util.List;

public final class EpgReportUtils {
    public static final int DEFAULT_VALUE = 0;


    
    /**
     * A null item reports nothing; videoId is turned into a string before the event is built.
     */
    public static void reportProgramClick(ChannelItem channelItem) {
        if (channelItem == null) return;
        String channelUuid = channelItem.channelUuid;
        String deepLinkType = channelItem.deepLinkType;
        String epgid = channelItem.epgId;
        String videoId = String.valueOf(channelItem.videoId);
        String name = channelItem.name;
        String categoryId = channelItem.categoryId;
        int jumpType = channelItem.jumpType;
        String jumpParams = channelItem.jumpParams;
        
        Reporter.report(Reporter.buildProgramClick(channelUuid, deepLinkType, epgid, videoId, name, categoryId,
                jumpType, jumpParams));
    }

    
    /**
     * Returns the nearest EPGRowContainerView2 ancestor, recursing one parent at a time; it stops
     * with null at the first parent that is not a ViewGroup, including the root's null parent.
     */
    public static EPGRowContainerView2 findRowContainer(View view) {
        if (view == null)
            return null;
        if (!(view.getParent() instanceof ViewGroup))
            return null;
        if (view.getParent() instanceof EPGRowContainerView2)
            return (EPGRowContainerView2) view.getParent();
        return findRowContainer((View) view.getParent());
    }

    /**
     * Returns null for null data; sourcePage must not be null, because equals() is called on it.
     */
    public EPGList.EPGReportInfo buildReportInfo(ProgramInfo data, boolean isSubscribe, String sourcePage) {
        if (data != null) {
            EPGList.EPGReportInfo epgReportInfo = new EPGList.EPGReportInfo();
            epgReportInfo.setCategory(data.category);
            epgReportInfo.setChannelName(data.channelName);
            epgReportInfo.setTvShowName(data.tvShowName);
            epgReportInfo.setSourceId(data.sourceId);
            epgReportInfo.setSourceName(data.sourceName);
            epgReportInfo.setVideoId(data.videoId);
            epgReportInfo.setTvshowId(data.tvshowId);
            epgReportInfo.setReportStr(data.reportStr);
            // Only liveType 1 maps to "deeplink"; every other value maps to "url".
            String liveType = data.liveType == 1 ? "deeplink" : "url";
            epgReportInfo.setLiveType(liveType);
            epgReportInfo.setTypeName(data.typeName);
            String sourceOfPlay = sourcePage.equals("home_epg") ? "epgChannel" : "sidebar";
            epgReportInfo.setSourceOfPlay(sourceOfPlay);
            // The favorite flag is looked up and set only for subscribe reports.
            if (isSubscribe) {
                ErrorLogger.log(new StringBuilder(" get report data : ").append(data.sourceId).append(" , video id : "),
                        data.tvshowId, "b");
                boolean subscribe = FavoriteManager.getInstance().isFavorite(data.tvshowId);
                epgReportInfo.setAddFavorite(subscribe);
            }

            ChannelItem channelItem = null;
            List<ChannelItem> channelItemList = null;
            if (sourcePage.equals("home_epg")) {
                if (ChannelDataHolder.channelGroups != null) {
                    channelItemList = ChannelDataHolder.channelGroups.channels;
                }
            } else {
                if (LiveStateHolder.currentTabs != null) {
                    channelItemList = LiveStateHolder.currentTabs.channels;
                }
            }

            // Index in the flat channel list of the first channel whose programs contain the data,
            // or -1 when none does.
            int verticalIndex = -1;
            if (channelItemList != null) {
                for (ChannelItem itemTemp : channelItemList) {
                    if(itemTemp.programs != null && itemTemp.programs.contains(data)) {
                        channelItem = itemTemp;
                        verticalIndex = channelItemList.indexOf(channelItem);
                        break;
                    }
                }


            }

            int columnindex = -1;
            List<ChannelGroups.ChannelGroup> groupChannelList = null;
            // The group search needs both holders to be non-null, even though it uses only one;
            // otherwise columnindex stays -1.
            if (ChannelDataHolder.channelGroups != null && LiveStateHolder.currentTabs != null) {
                groupChannelList = (sourcePage.equals("home_epg") ? ChannelDataHolder.channelGroups.groups : LiveStateHolder.currentTabs.groups);
            }
            if (groupChannelList != null) {
                columnindex = -1;
                // The inner break leaves only the channel loop, and the check below then leaves
                // the group loop, so the first matching group index wins.
                for (int i = 0; i < groupChannelList.size(); i++) {
                    ChannelGroups.ChannelGroup itemTemp = groupChannelList.get(i);
                    if (itemTemp.channels != null && itemTemp.channels.size() > 0) {
                        for (ChannelItem temp : itemTemp.channels) {
                            if (temp.programs != null && temp.programs.size() > 0 && temp.programs.contains(data)) {
                                columnindex = i;
                                break;
                            }
                        }
                    }

                    if (columnindex > -1) {
                        break;
                    }
                }
            }

            // Both indexes are stored as strings, and "-1" means not found.
            epgReportInfo.setColumnIndex(String.valueOf(columnindex));
            epgReportInfo.setChannelIndex(String.valueOf(verticalIndex));
            return epgReportInfo;
        }
        return null;
    }

    
    /**
     * True only when the program sits at index 0 of the row container's channel program list;
     * false when there is no container or no row data.
     */
    public boolean isFirstInRow(EPGItemView2 epgItemView, ProgramInfo programInfo) {

        EPGRowContainerView2 rowContainerView = findRowContainer(epgItemView);
        if (rowContainerView == null) return false;
        ChannelItem channelItem = rowContainerView.getRowData();
        boolean is_first = false;
        if (channelItem == null) return false;
        if (channelItem.programs != null && channelItem.programs.size() > 0) {
            if (channelItem.programs.indexOf(programInfo) == 0) {
                is_first = true;
            }
        }
        return is_first;
    }


    /**
     * Rounds the time left up to whole minutes using truncated seconds. For example, 150.5 s gives
     * 2 plus 1 for the 30 s remainder, so 3, while 120.7 s gives 2. After the end, the value is
     * negative, such as -1 for -90 s.
     */
    public static int minutesLeft(ProgramInfo programInfo) {
        double value = ((programInfo.endDate.getTime() - System.currentTimeMillis()) / 1000.0);
        double leftMinute_c = (value / 60);
        int leftMinute = (int) leftMinute_c;
        double leftMinute_r = (value %  60);
        if ((int) leftMinute_r > 0) {
            leftMinute += 1;
        }
        return leftMinute;
    }

    /**
     * Program is live when it has started, or starts within 1 second, and has not ended yet
     *
     * @param program program
     * @return true if program is live
     */
    public static boolean isProgramLive(ProgramInfo program) {
        if (program == null) return false;
        final long NOTIFY_BEFORE_START_SECONDS = 1;
        // The absolute difference lets a start up to 1000 ms in the future count, while the first
        // clause covers past starts; a start 1500 ms ahead gives false.
        long now = new Date().getTime();
        // program start time <= now, or at most 1 second away
        boolean isLive = (program.startDate.getTime() <= now)
                || (Math.abs(now - program.startDate.getTime()) <= (NOTIFY_BEFORE_START_SECONDS * 1000));
        // and not ended yet
        isLive = isLive && (now < program.endDate.getTime());

        return isLive;
    }
}
