package com.ralsadex.waterfall.overseas.live2;

import android.text.TextUtils;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.PresenterSelector;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.live.TVChannelInfo;
import com.ralsadex.waterfall.overseas.bean.live.TVShowInfo;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;

import jc.ChannelGroups;
import mvp.BasePresenter;
import jc.ChannelItem;
import jc.ProgramInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The base of the live controllers: the names of the fixed channel groups and row tags, and the
 * building of a channel row from the server's channel: its media, its programmes sized on the
 * time line at value_18 pixels a minute (the pace of the home time marker), and their adapter.
 */
public class EpgConstants extends BasePresenter {
    public static final String LIVE_GROUP = "Recent";
    public static final String DEFAULT_GROUP = "Favorites";
    public static final String PLAYLIST_GROUP = "Playlist";
    public static final String COLLECTED_CATEGORY = "collected";
    public static final String TAG_LIVE = "live";
    public static final String TAG_FAVORITE = "favorite";
    public static final String TAG_RECENT = "recent";
    public static final String channelTag = "epgChannel";

    public interface RefreshCallback {
        void notifyDataChanged();
    }

    public ChannelItem buildItem(PresenterSelector selector, TVChannelInfo info, Date nowTime, int playType,
                                 int genreId, String genreName, String genres, String tag) {
        ChannelItem item = new ChannelItem();
        item.channelId = info.getVideoId();
        item.videoId = info.getVideoId();
        item.title = info.getTitle();
        item.channelName = info.getTitle();
        item.posterUrl = info.getPoster();
        item.playType = playType;
        item.genreId = genreId;
        item.groupName = genreName;
        item.rowTypeName = genres;
        item.rowType = 1;
        item.kind = 2;
        item.tag = tag;
        WaterfallMedia media = WaterfallMedia.create(info.getVideoId(), info.getTitle(), info.getPoster(), null,
                playType, genreName, genres, info.getPlayUrl(), genres, null, null, 0);
        media.channelId = item.channelId;
        media.videoId = item.videoId;
        media.mediaId = item.videoId;
        media.groupName = genreName;
        media.tag = tag;
        item.media = media;
        long now = nowTime != null ? nowTime.getTime() : System.currentTimeMillis();
        float pxPerMinute = LauncherApp.getInstance().application.getResources().getDimension(R.dimen.value_18);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        List<ProgramInfo> programs = new ArrayList<>();
        if (info.getTvShowList() != null) {
            for (TVShowInfo show : info.getTvShowList()) {
                if (show.getStartTime() == null || show.getEndTime() == null) {
                    continue;
                }
                ProgramInfo program = new ProgramInfo();
                program.programId = show.getVideoId();
                program.title = show.getTitle();
                program.programName = show.getTitle();
                program.videoId = item.videoId;
                program.mediaId = show.getVideoId(); // the programme's own media, which the watch-now page loads
                program.channelId = item.channelId;
                program.channelName = item.channelName;
                program.channelPosterUrl = item.posterUrl;
                program.posterUrl = show.getProgramPoster();
                program.description = show.getDescription();
                program.contentDescription = show.getDescription();
                program.classification = show.getClassification();
                program.sourceName = program.licenseName = show.getSourceName(); // the licence (provider) of the programme
                program.sourceId = program.licenseId = show.getSourceId();
                program.playType = playType;
                program.media = media;
                program.startDate = show.getStartTime();
                program.endDate = show.getEndTime();
                program.startTime = format.format(show.getStartTime());
                program.endTime = format.format(show.getEndTime());
                program.started = show.getStartTime().getTime() <= now;
                // a programme whose data names the level of its media has a watch-now page
                program.hasWatchNow = show.getLevel() > 0;
                program.contentType = playType;
                // the cell state bits: 2 = on now (playing icon), 4 = another programme (its time shown)
                program.status = program.flags = program.started && show.getEndTime().getTime() > now ? 2 : 4;
                program.width = Math.round((show.getEndTime().getTime() - show.getStartTime().getTime()) / 60000f * pxPerMinute);
                programs.add(program);
            }
        }
        item.programs = programs;
        item.originalPrograms = new ArrayList<>(programs);
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(selector);
        adapter.addAll(0, programs);
        item.adapter = adapter;
        return item;
    }

    /** Puts the playlist section's channel rows into the playlist group. */
    public void refreshSections(ChannelGroups channelGroups) {
        if (channelGroups == null || channelGroups.groups == null || channelGroups.sectionItems == null) {
            return;
        }
        for (ChannelGroups.ChannelGroup group : channelGroups.groups) {
            if (TextUtils.equals(group.name, PLAYLIST_GROUP)) {
                group.channels.clear();
                for (ChannelItem channelItem : channelGroups.sectionItems) {
                    if (channelItem.rowType == 1) {
                        group.addItem(channelItem);
                    }
                }
            }
        }
    }

    /** Marks the favourite rows as favourites of their section. */
    public void attachFavorites(List<ChannelItem> channelItems, List<ChannelItem> favorites) {
        if (favorites == null) {
            return;
        }
        for (ChannelItem favorite : favorites) {
            if (favorite.rowType == 1) {
                favorite.favorite = true;
                favorite.tag = TAG_FAVORITE;
            }
        }
    }

    /** Makes the rows the groups' channel list and fills the favourite group from them. */
    public void bindChannels(ChannelGroups channelGroups, List<ChannelItem> channelItems) {
        channelGroups.channels = channelItems;
        updateGroups(channelGroups);
    }

    /** Refills the favourite group from the favourite section. */
    public void updateGroups(ChannelGroups channelGroups) {
        if (channelGroups == null || channelGroups.groups == null || channelGroups.favoriteItems == null) {
            return;
        }
        for (ChannelGroups.ChannelGroup group : channelGroups.groups) {
            if (TextUtils.equals(group.name, DEFAULT_GROUP)) {
                group.channels.clear();
                for (ChannelItem channelItem : channelGroups.favoriteItems) {
                    if (channelItem.rowType == 1) {
                        group.addItem(channelItem);
                    }
                }
            }
        }
    }
}
