package com.ralsadex.waterfall.overseas.player;

import android.text.TextUtils;

import com.ralsadex.waterfall.overseas.bean.live.report.EPGList;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;
import com.ralsadex.waterfall.overseas.player.core.VideoItem;

import epg.live.tasks.LiveStateHolder;
import ic.ChannelDataHolder;
import jc.ChannelGroups;
import jc.ChannelItem;
import jc.ProgramInfo;
import mvp.BasePresenter;

/**
 * Presenter of the live player: fills a channel's media with the programme on air (title, start
 * and end shown by the control bar) and builds the play record of the channel.
 */
public final class ShortVideoPresenter extends BasePresenter {

    /**
     * Gives the media its play item on first use and copies the programme on air from the channel
     * data of the page that plays it ("sidebar": the live page, else the home live tab).
     */
    public void onMediaChanged(String sourceType, WaterfallMedia media) {
        if (media == null) {
            return;
        }
        if (media.videoItem == null) {
            VideoItem item = new VideoItem();
            item.playUrl = media.playUrl;
            item.videoId = media.videoId;
            item.selectedIndex = -1;
            item.title = media.title;
            media.videoItem = item;
        }
        ChannelGroups groups = TextUtils.equals(sourceType, "sidebar") ? LiveStateHolder.currentTabs : ChannelDataHolder.channelGroups;
        if (groups == null || groups.channels == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (ChannelItem channel : groups.channels) {
            if (channel == null || channel.programs == null || !TextUtils.equals(channel.videoId, media.videoId)) {
                continue;
            }
            for (ProgramInfo program : channel.programs) {
                if (program.startDate != null && program.endDate != null
                        && program.startDate.getTime() <= now && now < program.endDate.getTime()) {
                    media.videoItem.title = program.title;
                    media.videoItem.episodeNumber = program.licenseId;
                    media.videoItem.episodeName = program.licenseName;
                    media.createTime = program.startDate.getTime();
                    media.updateTime = program.endDate.getTime();
                    return;
                }
            }
        }
    }

    /** The play record of a channel: its id, name, group and the page it was played from. */
    public EPGList.EPGReportInfo createPlayRecord(WaterfallMedia media, String sourceType) {
        EPGList.EPGReportInfo info = new EPGList.EPGReportInfo();
        if (media != null) {
            info.setVideoId(media.videoId);
            info.setChannelName(media.channelName);
            info.setTypeName(media.groupName);
            info.setCategory(media.category);
            info.setLiveType("url");
            info.setSourceOfPlay(sourceType);
            if (media.videoItem != null) {
                info.setTvShowName(media.videoItem.title);
            }
        }
        return info;
    }
}
