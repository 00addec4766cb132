/*
 * Turns paged live-channel responses from the server into one flat list of EPG rows plus named
 * groups, and keeps the recent, favorite and playlist sections of that list in step with the
 * cached favorites, the stored recent-channel ids and LiveStateHolder. requestMoreData starts a
 * background load that posts the request, parses the pages and hands them to buildChannelData.
 * buildChannelData assembles the rows, refreshes the shared SingletonMediaList and publishes the
 * result through ChannelDataHolder and the registered DataListeners. The rows run recent section,
 * favorite section, genre rows, then playlist rows, and the index helpers rely on that order.
 * Later refresh calls change the same ChannelGroups in place, and each section keeps its own list
 * of the rows it occupies so those rows can be removed and put back.
 */
package com.ralsadex.waterfall.overseas.live;

import android.content.Context;
import android.support.v4.media.d_2;
import android.support.v4.media.e_2;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;

import channelcopy.ChannelCopier;

import com.google.android.gms.internal.ads.h0_2;
import com.google.android.gms.internal.ads.RecentLiveChannels;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.live.TVChannelInfo;
import com.ralsadex.waterfall.overseas.bean.live.TVDataInfo;
import com.ralsadex.waterfall.overseas.bean.live.TypedTVChannels;
import com.ralsadex.waterfall.overseas.live2.EpgConstants;
import com.ralsadex.waterfall.overseas.live2.adapter.EPGItemPresenterSelector2;
import com.ralsadex.waterfall.overseas.live2.timeline.TimeLineAdapter;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;
import com.ralsadex.waterfall.overseas.player.EpgPlayFragment;
import com.ralsadex.waterfall.overseas.player.v2.MediaPlayerActivity;
import com.ralsadex.waterfall.overseas.player.v2.data.PlayerMedia;

import config.UrlConfig;

import ic.ChannelDataHolder;
import epgdata.SameChannelFilter;
import epgdata.UnlistedChannelFilter;

import epggroup.GroupTypes;

import jc.ChannelGroups;
import jc.ChannelItem;
import jc.ProgramInfo;

import epg.player.EpgPlayerListener;
import epg.player.EpgShowRunnable;

import epg.EpgCache;

import id.Logger;
import util.TaskExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import helper.JsonParser;

import epg.live.tasks.LiveStateHolder;

import logging.ErrorLogger;

import app.media.SingletonMediaList;

import app.http.HttpClientUtils;

import okhttp3.Response;

import config2.ActionFlags;

/**
 * Builds the EPG live channel rows and keeps the favorite, recent and playlist sections in sync.
 */
public final class EpgLiveController extends EpgConstants {

    /**
     * Created on first use by getPresenterSelector, so every adapter and copy built here shares
     * the one selector.
     */
    public EPGItemPresenterSelector2 presenterSelector;
    /**
     * Holds DataListener instances; notifyListeners casts each element to DataListener, so any
     * other kind of object added here fails there.
     */
    public ArrayList listeners = new ArrayList<>();
    /**
     * Set by requestMoreData before the load is queued and cleared at the end of loadMoreData;
     * volatile so the reset made on the worker thread is seen by the thread that calls
     * requestMoreData.
     */
    public volatile boolean loading = false;

    /**
     * Called with every rebuilt ChannelGroups, and with null when a load fails before any groups
     * have been published.
     */
    public interface DataListener {
        void onDataChanged(ChannelGroups channelGroups);
    }


    /**
     * Describes a favorite change: the rows added as the favorite section and, from
     * updateSelectedState, the row positions whose favorite flag was set or cleared.
     */
    public static final class ChannelUpdate {
        public List<ChannelItem> channels;//used for live favorite change, add favorite item
        /**
         * Positions in channels whose favorite flag updateSelectedState set to true; the list is
         * created on first use, so null means there were none.
         */
        public ArrayList<Integer> selectedIndices;
        /**
         * Positions whose favorite flag was cleared; null when none were cleared.
         */
        public ArrayList<Integer> unselectedIndices;
        public List<ChannelItem> changedChannels;
    }


    /**
     * play Waterfall Media
     */
    public static void playMedia(Context context, WaterfallMedia media) {
        // The home view is made inactive before the player starts, but only when a home view
        // manager exists.
        if (LauncherApp.getInstance().homeViewManager != null) {
            LauncherApp.getInstance().homeViewManager.setActive(false);
        }
        MediaPlayerActivity.start(context, new PlayerMedia(null, media), false);
    }


    /**
     * construct all channels
     */
    public final ChannelGroups buildChannelData(List<TypedTVChannels> responseList) {
        // This list becomes channelGroups.channels, so every later insertion into either name
        // shows up in the row list.
        ArrayList<ChannelItem> channelItems = new ArrayList<>();
        // get origin favorite items
        List<ChannelItem> originFavoriteList = EpgCache.getFavorites();
        //build channel data
        ChannelGroups channelGroups = new ChannelGroups();
        channelGroups.groups = new ArrayList<>();
        channelGroups.channels = channelItems;
        //add default group at first position
        ChannelGroups.ChannelGroup channelGroup = new ChannelGroups.ChannelGroup();
        channelGroup.name = EpgConstants.DEFAULT_GROUP;
        // The default group holds group index 0 until the live group is pushed in front of it near
        // the end of this method.
        channelGroups.groups.add(0, channelGroup);
        int favSize = 0;
        if (originFavoriteList != null && originFavoriteList.size() > 0) {
            // Reversed in place, so the last stored favorite is shown first.
            Collections.reverse(originFavoriteList);
            favSize = originFavoriteList.size();
            // recentItems and favoriteItems are still unset here, so getFavIndex returns 0 and the
            // favorite rows start the list.
            addFavoriteSection(channelGroups, originFavoriteList);
        }
        d_2.b("originFavoriteList size : ", favSize, "a");
        // Server time of the first page that reports one; every channel built in this call uses
        // it.
        Date nockTime = null;
        for (int i = 0; i < responseList.size(); i++) {
            TypedTVChannels onePageBean = responseList.get(i);
            int geneId = onePageBean.getGernesId();
            String geneStr = onePageBean.getGernes();
            List<TVChannelInfo> liveMenuList = onePageBean.getLiveMenuList();
            if (i == 0) {
                onePageBean.getNowTime();
            }
            if (nockTime == null) {
                nockTime = onePageBean.getNowTime();
            }
            // One group per page, named after the page's genre; the group gets only channel rows,
            // while genre header rows go only into the flat list.
            ChannelGroups.ChannelGroup currentGroup = new ChannelGroups.ChannelGroup();
            currentGroup.icon = onePageBean.getIcon();
            currentGroup.name = onePageBean.getGernes();
            channelGroups.groups.add(currentGroup);
            if (liveMenuList != null) {
                for (int index = 0; index < liveMenuList.size(); index++) {
                    TVChannelInfo tvChannelInfo = liveMenuList.get(index);
                    ChannelItem channelItem = buildItem(getPresenterSelector(), tvChannelInfo, nockTime, tvChannelInfo.getPlayType(), geneId, geneStr, onePageBean.getGernes(), "epgChannel");
                    // A genre header row (rowType 2) is placed before the page's first channel, so
                    // a page with a null or empty channel list gets a group but no header row.
                    if (index == 0) { // first item add genre
                        ChannelItem genre = new ChannelItem();
                        genre.rowType = 2;
                        genre.title = onePageBean.getGernes();
                        genre.genreId = onePageBean.getGernesId();
                        channelItems.add(genre);
                    }
                    channelItems.add(channelItem);
                    currentGroup.addItem(channelItem);
                }
            }
        }
        if (nockTime != null) { // the server time of this load is where the home time line starts
            // Left unchanged when no page reported a server time.
            app.analytics.EpgTimeState.syncTime = app.analytics.EpgTimeState.currentTime = nockTime.getTime();
        }
        // Appends the playlist group and rows before the live group and divider are pushed in at
        // the front, so the playlist group stays last; syncHeaderRows relies on that when it
        // removes the last group.
        syncHeaderRows(channelGroups, null);
        if (originFavoriteList != null && originFavoriteList.size() != 0) {
            //merge favorite
            for (ChannelItem channel : channelItems) {
                if (channel.adapter == null) {
                    continue;
                }
                if (originFavoriteList.size() > 0) {
                    for (int i = 1; i < originFavoriteList.size(); i++) {
                        ChannelItem favorite = originFavoriteList.get(i);
                        if (!favorite.isSameChannel(channel)) {
                            continue;
                        }
                        channel.favorite = true;
                        // Fills the favorite row from the matched channel, with the argument order
                        // used wherever a fresh item is filled, then tags it with the default
                        // group name in rowTypeName, which indexOfItem compares, so the favorite
                        // copy and the genre row of one channel get different indices.
                        ChannelCopier.copyTo(favorite, channel, getPresenterSelector());
                        if (favorite.media != null) {
                            favorite.media.trailerUrl = EpgConstants.DEFAULT_GROUP;
                        }
                        favorite.rowTypeName = EpgConstants.DEFAULT_GROUP;
                    }
                }
            }
            // Favorite channel rows (rowType 1) that still have no adapter after the merge get one
            // holding the cached unavailable placeholder programs; header rows are skipped.
            for (ChannelItem favoriteItem : originFavoriteList) {
                if (favoriteItem == null || favoriteItem.rowType != 1) {
                    continue;
                }
                if (favoriteItem.adapter == null) {
                    ArrayObjectAdapter adapter = new ArrayObjectAdapter(getPresenterSelector());
                    favoriteItem.programs = EpgCache.createUnavailableList();
                    adapter.addAll(0, favoriteItem.programs);
                    favoriteItem.adapter = adapter;
                }
            }
        }
        attachFavorites(channelItems, originFavoriteList);
        bindChannels(channelGroups, channelItems);
        // Copies of the recent channels, built from the groups and the stored recent ids; null or
        // empty means no recent section is added.
        List<ChannelItem> channelItemList = RecentLiveChannels.copiesOf(channelGroups, RecentLiveChannels.ids(), getPresenterSelector());
        ChannelGroups.ChannelGroup liveGroup = new ChannelGroups.ChannelGroup();
        liveGroup.name = EpgConstants.LIVE_GROUP;
        // The live group is pushed to index 0, moving the default group to index 1.
        channelGroups.groups.add(0, liveGroup);
        if (channelItemList != null && channelItemList.size() != 0) {
            addRecentSection(channelGroups, channelItemList);
        }
        // With at least three groups the divider (type 1) lands at index 2, right after the live
        // and default groups; getGroupName skips type 1 groups.
        if (channelGroups.groups != null && channelGroups.groups.size() >= 3) {
            ChannelGroups.ChannelGroup divider = new ChannelGroups.ChannelGroup();
            divider.type = 1;
            channelGroups.groups.add(2, divider);
        }
        updatePlayList(channelGroups);
        Logger.log("a", "EPR ROW SIZE  : " + channelItems.size());
        // When a player is observing the shared media list and its current media is in the rebuilt
        // list, an EpgShowRunnable for that fragment is posted. The observer is cast to
        // EpgPlayerListener, so an observer of any other type fails here.
        SingletonMediaList.MediaListObserver mediaListObserver = SingletonMediaList.getInstance().listener;
        if (mediaListObserver != null) {
            EpgPlayFragment playFragment = ((EpgPlayerListener) mediaListObserver).playFragment;
            for (WaterfallMedia media : SingletonMediaList.getInstance().mediaList) {
                if (media != null) {
                    WaterfallMedia currentMedia = playFragment.media;
                    if (currentMedia != null && TextUtils.equals(currentMedia.mediaId, media.mediaId)) {
                        Logger.log("EpgPlayFragment", "current media in EPGMediaList");
                        TaskExecutor.post(new EpgShowRunnable(playFragment, 0));
                        break;
                    }
                }
            }
        }
        // Publishes the finished groups to ChannelDataHolder and to every listener.
        notifyListeners(channelGroups);
        return channelGroups;
    }

    /**
     * Collects, in row order, the media of rows whose kind is 2. The shared list is replaced only
     * when at least one is found; an empty result leaves the previous play list in place.
     */
    public final void updatePlayList(ChannelGroups channelGroups) {
        ArrayList<WaterfallMedia> epgMediaList = new ArrayList<>();
        if (channelGroups != null && channelGroups.channels != null) {
            for (int i = 0; i < channelGroups.channels.size(); i++) {
                ChannelItem channelItem = channelGroups.channels.get(i);
                if (channelItem != null) {
                    WaterfallMedia media = channelItem.media;
                    if (media != null && channelItem.kind == 2) {
                        epgMediaList.add(media);
                    }
                }
            }
            SingletonMediaList singletonMediaList = SingletonMediaList.getInstance();
            if (epgMediaList.size() != 0) {
                singletonMediaList.mediaList.clear();
                singletonMediaList.mediaList.addAll(epgMediaList);
            }
        }
    }

    /** Refreshes the shared play list and returns where the selected row now stands. */
    public final int updatePlayList(ChannelGroups channelGroups, ChannelItem selected) {
        // Returns -1 when selected is null or no row matches both its channelId and rowTypeName.
        updatePlayList(channelGroups);
        return indexOfItem(channelGroups, selected);
    }

    /**
     * Appends a playlist header, then a copy of each channel row (rowType 1) from
     * LiveStateHolder.currentChannels, to channelItems. It adds them to the end of channels and
     * makes channelItems the section list in both channelGroups and ChannelDataHolder. On the
     * rebuild path of syncHeaderRows, channelItems is the cleared section list itself, so that
     * list object is reused.
     */
    public final void fillChannelRows(ChannelGroups channelGroups, List<ChannelItem> channelItems) {
        //add playlist channels
        ChannelItem channelGenre = new ChannelItem();
        channelGenre.title = PLAYLIST_GROUP;
        channelGenre.rowType = 2;//Row type
        channelItems.add(channelGenre);
        for (ChannelItem channelItem : LiveStateHolder.currentChannels) {
            if (channelItem.rowType == 1) {//only channel type
                ChannelItem channelItemNew = new ChannelItem();
                ChannelCopier.copyTo(channelItemNew, channelItem, getPresenterSelector());
                channelItems.add(channelItemNew);
            }
        }
        channelGroups.channels.addAll(channelItems);
        channelGroups.sectionItems = channelItems;
        refreshSections(channelGroups);
        ChannelDataHolder.sectionItems = channelItems;
    }


    /**
     * merge favorite items to epg row.
     * returns false when the current favorite rows already match the stored favorites
     */
    public final boolean mergeFavorites(ChannelGroups channelGroups, ChangeListener changeListener) {
        if (channelGroups == null || channelGroups.channels == null) {
            return false;
        }
        // The playlist section is synced first because the playlist check below reads
        // sectionItems.
        syncHeaderRows(channelGroups, changeListener);
        boolean needUpdate = false;
        if (channelGroups.channels != null) {
            ArrayList<String> favItemIds = new ArrayList<>();
            boolean favoriteInPlaylist = false;
            // Collects the distinct ids of favorite-flagged channel rows that have programs; a
            // genre row and a favorite copy of one channel share an id and count once.
            for (int i = 0; i < channelGroups.channels.size(); i++) {
                ChannelItem channelItem = channelGroups.channels.get(i);
                if (channelItem == null || !channelItem.hasPrograms()) {
                    continue;
                }
                if (channelItem.favorite && channelItem.rowType == 1) {
                    // a favorite channel that is also in the playlist rows forces an update
                    if (EpgCache.isUnavailable(channelItem)) {
                        List<ChannelItem> sectionItems = channelGroups.sectionItems;
                        if (sectionItems != null) {
                            for (ChannelItem item : sectionItems) {
                                if (TextUtils.equals(item.channelId, channelItem.channelId)) {
                                    favoriteInPlaylist = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (favoriteInPlaylist) {
                        break;
                    }
                    if (!favItemIds.contains(channelItem.channelId)) {
                        favItemIds.add(channelItem.channelId);
                    }
                }
            }
            if (favoriteInPlaylist) {
                needUpdate = true;
            } else {
                // Otherwise the collected ids are compared with the cache: a rebuild is needed
                // when the cache is null but ids exist, when the counts differ, or when any cached
                // id is absent. Example: rows flag A and B and the cache holds A and C, so the
                // sizes match but C is missing and a rebuild follows.
                List<ChannelItem> tempCurrentFavorites = EpgCache.getFavorites();
                if (tempCurrentFavorites == null) { //favorite has no item,
                    if (favItemIds.size() != 0) {
                        needUpdate = true;
                    }
                } else {
                    if (tempCurrentFavorites.size() != favItemIds.size()) {
                        needUpdate = true;
                    } else {
                        //check item contains in favorite ids;
                        for (int index = 0; index < tempCurrentFavorites.size(); index++) {
                            ChannelItem item = tempCurrentFavorites.get(index);
                            if (item == null) {
                                continue;
                            }
                            if (favItemIds.contains(item.channelId)) {
                                //contain in ids,do nothing
                            } else {
                                needUpdate = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (!needUpdate) {
            return false;
        }
        // The cache is read again; if it is null here the rows are left untouched and false is
        // returned.
        List<ChannelItem> newFavorites = EpgCache.getFavorites();
        if (newFavorites == null) {
            return false;
        }
        // Reversed as in buildChannelData, so both paths show favorites in the same order.
        Collections.reverse(newFavorites);
        ArrayList<ChannelItem> oldFavoriteList = new ArrayList<>();
        // Unavailable rows of the old section are kept aside for channels that still have no live
        // row, and then every old favorite row is removed from channels.
        List<ChannelItem> oldEpgFavoriteList = channelGroups.favoriteItems;
        if (oldEpgFavoriteList != null) {
            for (ChannelItem channelItem : oldEpgFavoriteList) {
                if (EpgCache.isUnavailable(channelItem)) {
                    oldFavoriteList.add(channelItem);
                }
            }
            channelGroups.channels.removeAll(oldEpgFavoriteList);
        }
        Map<String, ChannelItem> map = new HashMap<>();
        // Maps each channel id to its first available row in list order; the old favorite rows are
        // already gone, so these are recent, genre or playlist rows.
        for (ChannelItem channelItem : channelGroups.channels) {
            if (!map.containsKey(channelItem.channelId) && !EpgCache.isUnavailable(channelItem)) {
                map.put(channelItem.channelId, channelItem);
            }
        }
        //create new favorite items, and update changed state
        ArrayList<ChannelItem> removedFavoriteList = new ArrayList<>();
        ArrayList<String> existIds = new ArrayList<>();
        // For each stored favorite that has a live row, a fresh copy tagged as in buildChannelData
        // is collected, and any kept unavailable row for that channel is dropped. Every stored id
        // goes into existIds whether or not a row was found.
        for (ChannelItem originFavorite : newFavorites) {
            ChannelItem channel = map.get(originFavorite.channelId);
            if (channel != null) {
                ChannelItem favorite = new ChannelItem();
                ChannelCopier.copyTo(favorite, channel,
                        getPresenterSelector());
                favorite.favorite = true;
                favorite.rowTypeName = EpgConstants.DEFAULT_GROUP;
                if (favorite.media != null) {
                    favorite.media.trailerUrl = favorite.rowTypeName;
                }
                removedFavoriteList.add(favorite);
                oldFavoriteList.removeIf(new SameChannelFilter(favorite));
            }
            existIds.add(originFavorite.channelId);
        }
        // Kept unavailable rows whose channel is no longer stored as a favorite are dropped.
        oldFavoriteList.removeIf(new UnlistedChannelFilter(existIds));
        // If any rows remain, the section is the header, then the kept unavailable rows, then the
        // fresh copies; otherwise it stays an empty list. Example: fresh copies [A, B] and kept
        // [C] give [header, C, A, B].
        if (removedFavoriteList.size() != 0) {
            removedFavoriteList.add(0, createFavoriteHeader());
            removedFavoriteList.addAll(1, oldFavoriteList);
        } else {
            if (oldFavoriteList.size() > 0) {
                removedFavoriteList.add(0, createFavoriteHeader());
                removedFavoriteList.addAll(1, oldFavoriteList);
            }
        }

        // The section goes right after the recent section, which sits at the front of the rows.
        int fromIndex = 0;
        List<ChannelItem> recentItems = channelGroups.recentItems;
        if (recentItems != null) {
            fromIndex = recentItems.size();
        }
        channelGroups.favoriteItems = removedFavoriteList;
        channelGroups.channels.addAll(fromIndex, removedFavoriteList);
        // Rebuilds the favorite group's members from the new section; an empty section leaves that
        // group empty.
        refreshFavoriteItems(channelGroups);
        List<ChannelItem> channels = channelGroups.channels;
        if (channels != null) {
            // Every row, including recent and playlist copies, takes its flag from the stored ids.
            for (ChannelItem channel : channels) {
                //update item favorite state
                channel.favorite = existIds.contains(channel.channelId);
            }
        }
        return true;
    }


    /**
     * Builds a header row (rowType 2) with the localized favorite title, the same header
     * addFavoriteSection builds inline.
     */
    public final ChannelItem createFavoriteHeader() {
        ChannelItem channelGenre = new ChannelItem();
        channelGenre.title = LauncherApp.getInstance().application.getResources().getString(R.string.epg_favorite_title);
        channelGenre.rowType = 2;
        return channelGenre;
    }

    /**
     * Inserts a header at index 0 of the caller's list itself, splices that list into channels at
     * getFavIndex and keeps it as favoriteItems, so the caller's list holds the header afterwards.
     * The returned update has only channels set.
     */
    public final ChannelUpdate addFavoriteSection(ChannelGroups channelGroups, List<ChannelItem> originFavoriteList) {
        List<ChannelItem> channels = channelGroups.channels;
        List<ChannelItem> items = originFavoriteList;
        ChannelItem favoriteTitleItem = new ChannelItem();
        favoriteTitleItem.title = LauncherApp.getInstance().application.getResources().getString(R.string.epg_favorite_title);
        favoriteTitleItem.rowType = 2;
        items.add(0, favoriteTitleItem);
        // Computed before favoriteItems is assigned, so for a first insert only the recent
        // section's size counts.
        int favIndex = getFavIndex(channelGroups);
        channels.addAll(favIndex, items);
        ChannelUpdate channelUpdate = new ChannelUpdate();
        channelUpdate.channels = items;
        channelGroups.favoriteItems = items;
        refreshFavoriteItems(channelGroups);
        return channelUpdate;
    }


    /**
     * Builds the recent section at the front of channels: a title (rowType 2), the copies, then a
     * slot row (rowType 3). Example: 3 copies put the title at 0, the copies at 1 to 3 and the
     * slot at 4, and recentItems has 5 entries.
     */
    public final void addRecentSection(ChannelGroups channelGroups, List<ChannelItem> channelItemList) {
        List<ChannelItem> channels = channelGroups.channels;
        List<ChannelItem> currentChannelItems = channelItemList;
        ChannelItem recentTitle = new ChannelItem();
        recentTitle.title = LauncherApp.getInstance().application.getResources().getString(R.string.epg_recent_title);
        recentTitle.rowType = 2;
        ChannelItem recentSolt = new ChannelItem();
        recentSolt.rowType = 3;
        channels.add(0, recentTitle);//first item is title
        channels.addAll(1, currentChannelItems);//add to fill
        channels.add((currentChannelItems.size() + 1), recentSolt);//last is slot
        // A list separate from channels, so refreshRecentList can later remove exactly these rows.
        ArrayList<ChannelItem> recentItems = new ArrayList<>();
        recentItems.add(recentTitle);
        recentItems.addAll(currentChannelItems);
        recentItems.add(recentSolt);
        channelGroups.recentItems = recentItems;
        refreshRecentItems(channelGroups);
    }

    /**
     * Sets the favorite flag on every row with the channel's id, which can be its genre row and
     * its favorite, recent and playlist copies, and records each such row's index in the matching
     * list of channelUpdate; channelUpdate must be non-null.
     */
    public final void updateSelectedState(ChannelGroups channelGroups, ChannelItem channelItem, boolean selected, ChannelUpdate channelUpdate) {
        if (channelGroups.channels != null) {
            for (int i = 0; i < channelGroups.channels.size(); i++) {
                ChannelItem item = channelGroups.channels.get(i);
                if (TextUtils.equals(item.channelId, channelItem.channelId)) {
                    item.favorite = selected;
                    if (selected) {
                        if (channelUpdate.selectedIndices == null) {
                            channelUpdate.selectedIndices = new ArrayList<>();
                        }
                        channelUpdate.selectedIndices.add(i);
                    } else {
                        if (channelUpdate.unselectedIndices == null) {
                            channelUpdate.unselectedIndices = new ArrayList<>();
                        }
                        channelUpdate.unselectedIndices.add(i);
                    }
                }
            }
        }
    }

    /**
     * Sets the timeline range from the start of the first channel row's first program to the end
     * of its last program; any missing piece leaves the range unchanged.
     */
    public final void updateTimeline(TimeLineAdapter timeLineAdapter, ChannelGroups data) {
        if (timeLineAdapter == null) {
            return;
        }
        if (data == null) {
            return;
        }
        if (data.channels == null) {
            return;
        }
        if (data.channels != null && data.channels.size() > 0) {
            ChannelItem selectedFirstChannel = null;
            for (int i = 0; i < data.channels.size(); i++) {
                ChannelItem channel = data.channels.get(i);
                // This picks the first row of type 1. Its first and last programs set the
                // timeline range.
                if (channel.rowType == 1) {
                    selectedFirstChannel = channel;
                    break;
                }
            }
            if (selectedFirstChannel == null) {
                return;
            }
            List<ProgramInfo> programInfoList = selectedFirstChannel.programs;
            if (programInfoList == null || programInfoList.size() <= 0) {
                return;
            }
            ProgramInfo startPro = null;
            ProgramInfo endPro = null;
            startPro = selectedFirstChannel.programs.get(0);
            endPro = selectedFirstChannel.programs.get(selectedFirstChannel.programs.size() - 1);
            if (startPro != null && startPro.startDate != null && endPro != null && endPro.endDate != null) {
                timeLineAdapter.setRange(startPro.startDate.getTime(), endPro.endDate.getTime());
            }
        }
    }


    /**
     * Rebuilds the recent section from fresh copies and returns whether the rows changed.
     */
    public final boolean refreshRecentList(ChannelGroups channelGroups, ChangeListener changeListener) {
        if (channelGroups == null || channelGroups.channels == null) {
            return false;
        }
        // The playlist section is synced first and reported through changeListener when it is
        // rebuilt.
        syncHeaderRows(channelGroups, changeListener);
        List<ChannelItem> channelItemList = RecentLiveChannels.copiesOf(channelGroups, RecentLiveChannels.ids(), getPresenterSelector());
        if (channelItemList == null) {
            return false;
        }
        List<ChannelItem> recentItems = channelGroups.recentItems;
        // A null section is treated as empty; this new list is stored in channelGroups only if
        // addRecentSection runs below.
        if (recentItems == null) {
            recentItems = new ArrayList<>();
        }
        // With no recent section yet, one is built when there are copies.
        if (recentItems.size() == 0) {
            if (channelItemList.size() > 0) {
                addRecentSection(channelGroups, channelItemList);
                return true;
            }
        }
        boolean isChanged = true;
        // The copies are wrapped with the existing title and slot rows so a list of equal size can
        // be compared row by row. Example: section [T, A, B, S] and copies [A, B] give [T, A, B,
        // S], which counts as unchanged unless A or B in the old section is unavailable. An empty
        // copy list stays changed and clears the section.
        if (channelItemList.size() != 0) {
            channelItemList.add(0, recentItems.get(0));
            channelItemList.add(recentItems.get(recentItems.size() - 1));
            if (recentItems.size() == channelItemList.size()) {
                isChanged = false;
                for (int i = 0; i < channelItemList.size(); i++) {
                    ChannelItem organizeItem = channelItemList.get(i);
                    if (organizeItem != null && recentItems.get(i) != null && (!TextUtils.equals(organizeItem.channelId, recentItems.get(i).channelId) || EpgCache.isUnavailable(recentItems.get(i)))) {
                        isChanged = true;
                        break;
                    }
                }
            }
        }
        // The old rows are removed by equality, the same list object is refilled so channelGroups
        // sees the new section, group members are rebuilt and the rows go back at the front.
        if (isChanged) { //some item changed,remove list;
            channelGroups.channels.removeAll(recentItems);
            recentItems.clear();
            recentItems.addAll(channelItemList);
            refreshRecentItems(channelGroups);
            channelGroups.channels.addAll(0, recentItems);
            return true;
        }
        return false;
    }


    /**
     * checks whether the loaded programs are older than 30 minutes
     */
    public final boolean updateDataState(ChannelGroups channelGroups) {
        if (channelGroups == null) {
            return false;
        }
        //get first playable channel;
        ChannelItem firstChannel = findFirstPlayable(channelGroups);
        if (firstChannel == null) {
            return false;
        }
        if (firstChannel.programs == null || firstChannel.programs.size() < 1) {
            return false;
        }
        ProgramInfo programInfo = firstChannel.programs.get(0);
        if (programInfo == null || programInfo.startDate == null) {
            return false;
        }
        long startTime = programInfo.startDate.getTime();
        long nowTime = System.currentTimeMillis();
        // Example: a first program that started 45 minutes ago gives 2,700,000 ms, above
        // 1,800,000, so true; 20 minutes gives false, and a start in the future gives a negative
        // span and false.
        long timeSpan = nowTime - startTime;
        Logger.log("a", e_2.a("timeSpan: ").append(timeSpan / 1000L / 60L).toString());
        if (timeSpan > 30 * 60 * 1000) {
            Logger.log("a", "update new data 12 hours ");
            return true;
        }
        return false;
    }

    /**
     * Refills every favorite group with the channel rows (rowType 1) of the section, skipping the
     * header; each group's channels list must be non-null. Does nothing when favoriteItems is
     * null.
     */
    public final void refreshFavoriteItems(ChannelGroups channelGroups) {
        if (channelGroups == null) {
            return;
        }
        List<ChannelGroups.ChannelGroup> groupList = channelGroups.groups;
        if (groupList == null) {
            return;
        }
        List<ChannelItem> favoriteItems = channelGroups.favoriteItems;
        if (favoriteItems == null) {
            return;
        }
        for (ChannelGroups.ChannelGroup group : groupList) {
            if (GroupTypes.isFavoriteGroup(group)) {
                group.channels.clear();
                for (ChannelItem channelItem : favoriteItems) {
                    if (channelItem.rowType != 1) {
                        continue;
                    }
                    group.addItem(channelItem);
                }
            }
        }
    }

    /**
     * Refills every recent group with the section's channel rows, skipping the title and slot
     * rows; does nothing when recentItems is null.
     */
    public final void refreshRecentItems(ChannelGroups channelGroups) {
        if (channelGroups == null) {
            return;
        }
        List<ChannelGroups.ChannelGroup> groupList = channelGroups.groups;
        if (groupList == null) {
            return;
        }
        List<ChannelItem> recentItems = channelGroups.recentItems;
        if (recentItems == null) {
            return;
        }
        for (ChannelGroups.ChannelGroup group : groupList) {
            if (GroupTypes.isRecentGroup(group)) {
                group.channels.clear();
                for (ChannelItem channelItem : recentItems) {
                    if (channelItem.rowType != 1) {
                        continue;
                    }
                    group.addItem(channelItem);
                }
            }
        }
    }

    /**
     * first visible channel that has programs, an adapter and media
     */
    public final ChannelItem findFirstPlayable(ChannelGroups channelGroups) {
        // Checks rows in list order, so a recent copy at the front wins over its genre row when
        // both qualify.
        if (channelGroups != null && channelGroups.channels != null) {
            List<ChannelItem> channels = channelGroups.channels;
            Iterator<ChannelItem> iterator = channels.iterator();
            while (iterator.hasNext()) {
                ChannelItem channel = iterator.next();
                if (channel != null && channel.programs != null && channel.adapter != null && !channel.isHidden() && channel.media != null) {
                    return channel;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Keeps the playlist section matched with LiveStateHolder.currentChannels; nothing happens
     * while that list is null.
     */
    public final void syncHeaderRows(ChannelGroups channelGroups, @Nullable ChangeListener changeListener) {
        List<ChannelItem> sectionItems = channelGroups.sectionItems;
        // First call: the playlist group is appended to the groups and its rows to the end of
        // channels, and then the listener is told.
        if (sectionItems == null && LiveStateHolder.currentChannels != null) {
            List<ChannelGroups.ChannelGroup> groupList = channelGroups.groups;
            ChannelGroups.ChannelGroup group = new ChannelGroups.ChannelGroup();
            group.name = PLAYLIST_GROUP;
            groupList.add(group);
            fillChannelRows(channelGroups, new ArrayList<>());
            if (changeListener != null) {
                changeListener.onOthersDataUpdate();
            }
        } else {
            if (sectionItems != null && LiveStateHolder.currentChannels != null) {
                // When the section's size differs from the holder's list, its rows are removed,
                // the section is cleared, the last group is dropped as the playlist group and a
                // fresh one is added before refilling. Equal sizes skip the rebuild even when the
                // contents differ.
                if (sectionItems.size() != LiveStateHolder.currentChannels.size()) {
                    channelGroups.channels.removeAll(channelGroups.sectionItems);
                    channelGroups.sectionItems.clear();
                    List<ChannelGroups.ChannelGroup> groupList = channelGroups.groups;
                    groupList.remove(groupList.size() - 1);
                    ChannelGroups.ChannelGroup group = new ChannelGroups.ChannelGroup();
                    group.name = PLAYLIST_GROUP;
                    groupList.add(group);
                    fillChannelRows(channelGroups, channelGroups.sectionItems);
                    if (changeListener != null) {
                        changeListener.onOthersDataUpdate();
                    }
                }
            }
        }
    }


    /**
     * Name of the group shown for the row at channelIndex; an index outside channels throws.
     * Groups are walked in order, dividers skipped, and the last non-empty group not holding the
     * row is remembered.
     */
    public final String getGroupName(ChannelGroups channelGroups, int channelIndex) {
        if (channelGroups == null || channelGroups.groups == null || channelGroups.channels == null) {
            return "";
        }
        ChannelItem channelItem = channelGroups.channels.get(channelIndex);
        if (channelItem == null) {
            return "";
        }
        List<ChannelGroups.ChannelGroup> groupList = channelGroups.groups;
        if (groupList == null) {
            return "";
        }
        ChannelGroups.ChannelGroup channelGroup = null;
        for (ChannelGroups.ChannelGroup group : groupList) {
            if (group.type == 1) {
                continue;
            }
            if (group.channels.contains(channelItem)) {
                // A row in a favorite group gets that group's name when there is no recent
                // section.
                if (GroupTypes.isFavoriteGroup(group)) {
                    List<ChannelItem> recentItems = channelGroups.recentItems;
                    if (recentItems == null || recentItems.size() == 0) {
                        return group.name;
                    }
                }
                // A row first in its group takes the name of the last non-empty group before it.
                // Example: groups [Live (empty), Default [A], News [B, C]] give "Default" for B
                // and "News" for C.
                int i = group.channels.indexOf(channelItem);
                if (i == 0 && channelGroup != null) {
                    return channelGroup.name;
                } else {
                    return group.name;
                }
            } else {
                if (group.channels != null && group.channels.size() > 0) {
                    channelGroup = group;
                }
            }
        }
        // Returns an empty string when no group holds the row.
        return "";
    }

    public final EPGItemPresenterSelector2 getPresenterSelector() {
        if (presenterSelector == null) {
            presenterSelector = new EPGItemPresenterSelector2();
        }
        return presenterSelector;
    }

    /**
     * Marks the media of every channel row with the page that shows it (the play source the
     * player reports); rows without media are skipped.
     */
    public final void registerExposure(Object host, ChannelGroups channelGroups, EPGItemPresenterSelector2 selector, String sourceType) {
        if (channelGroups == null || channelGroups.channels == null) {
            return;
        }
        for (ChannelItem channelItem : channelGroups.channels) {
            if (channelItem != null && channelItem.media != null) {
                // Overwrites any earlier tag on each call.
                channelItem.media.tag = sourceType;
            }
        }
    }

    /**
     * A null argument leaves the groups held in ChannelDataHolder as they were but is still passed
     * to every listener.
     */
    public final void notifyListeners(ChannelGroups channelGroups) {
        if (channelGroups != null) {
            ChannelDataHolder.channelGroups = channelGroups;

        }
        for (DataListener listener : (Iterable<? extends DataListener>) listeners) {
            listener.onDataChanged(channelGroups);
        }
    }

    /**
     * Position for a new favorite section: the recent section's size, plus one when a favorite
     * section already exists. Example: a recent section of title, 3 copies and slot gives 5, or 6
     * with favorites; 0 when neither exists.
     */
    public final int getFavIndex(ChannelGroups channelGroups) {
        if (channelGroups == null || channelGroups.channels == null) {
            return 0;
        }
        List<ChannelItem> recentItems = channelGroups.recentItems;
        List<ChannelItem> favoriteItems = channelGroups.favoriteItems;
        int index = 0;
        if (recentItems != null) {
            index = index + recentItems.size();
        }
        if (favoriteItems != null && favoriteItems.size() > 0) {
            index++;
        }
        if (index > 0) {
            d_2.b("addFavIndex: ", index, "a");
            return index;
        }
        return 0;
    }

    /**
     * Recent section size minus its title and slot rows, which is the number of recent channels.
     * Example: 5 gives 3; a section of 1 or 2 gives 0.
     */
    public final int getFavMediaIndex(ChannelGroups channelGroups) {
        if (channelGroups.channels == null) {
            return 0;
        }
        List<ChannelItem> recentItems = channelGroups.recentItems;
        int index = 0;
        if (recentItems != null && recentItems.size() > 0) {
            index = index + recentItems.size() - 2;
        }
        if (index > 0) {
            d_2.b("addFavMediaIndex: ", index, "a");
            return index;
        }
        return 0;
    }


    /**
     * Returns the first row matching both channelId and rowTypeName, so a favorite copy tagged
     * with the default group and the other rows of that channel give different results; -1 when
     * none match or either argument is null.
     */
    public final int indexOfItem(ChannelGroups channelGroups, ChannelItem channelItem) {
        if (channelGroups == null || channelGroups.channels == null) {
            return -1;
        }
        if (channelItem == null) {
            return -1;
        }
        for (int i = 0; i < channelGroups.channels.size(); i++) {
            ChannelItem candidate = channelGroups.channels.get(i);
            if (candidate == null) {
                continue;
            }
            if (TextUtils.equals(candidate.channelId, channelItem.channelId)) {
                if (TextUtils.equals(candidate.rowTypeName, channelItem.rowTypeName)) {
                    ErrorLogger.log(e_2.a("rowTypeName: "), channelItem.rowTypeName, "a");
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * find item by channel id or program id;
     *
     * @param channelId      could be channel id, or program id
     * @param includeHidden  include hidden item or not
     * @param includeDisplay include selected item or not
     * @return current channel item or null
     */
    public final ChannelItem findItem(ChannelGroups channelGroups, String channelId, boolean includeHidden, boolean includeDisplay) {
        if (channelGroups != null && channelGroups.channels != null) {
            // An empty or null id finds nothing.
            if (TextUtils.isEmpty(channelId)) {
                return null;
            }
            List<ChannelItem> channels = channelGroups.channels;
            for (int i = 0; i < channels.size(); i++) {
                ChannelItem channelItem = channels.get(i);
                if (channelItem != null) {
                    if (!includeHidden && channelItem.isHidden()) {
                        continue;
                    }
                    // With includeDisplay false every favorite-flagged row is skipped;
                    // buildChannelData and mergeFavorites also flag a favorited channel's genre
                    // and other rows, so those are skipped as well.
                    if (!includeDisplay && channelItem.favorite) {
                        continue;
                    }
                    if (TextUtils.equals(channelItem.channelId, channelId)) {
                        return channelItem;
                    }
                    // A match on any program id returns the row that holds that program; the first
                    // row in list order wins.
                    if (channelItem.programs != null) {
                        for (int p = 0; p < channelItem.programs.size(); p++) {
                            ProgramInfo programInfo = channelItem.programs.get(p);
                            if (programInfo != null && TextUtils.equals(programInfo.programId, channelId)) {
                                return channelItem;
                            }
                        }
                    }
                }
            }
            return null;
        }
        return null;
    }

    /**
     * request live program data from the server
     *
     * @param pageSize data size
     */
    /** Refreshes the recent section; whether it changed. */
    public final boolean hasRecentChanged(ChannelGroups channelGroups) {
        // No change listener is passed, so a playlist rebuild during the refresh is not reported.
        return refreshRecentList(channelGroups, null);
    }

    /** Merges the stored favourites into the rows; whether they changed. */
    public final boolean hasCollectedChanged(ChannelGroups channelGroups) {
        // No change listener is passed, so a playlist rebuild during the merge is not reported.
        return mergeFavorites(channelGroups, null);
    }

    /** The channel's row outside the favourite section. */
    public final ChannelItem findItem(ChannelGroups channelGroups, String channelId, boolean includeHidden) {
        // Passing false skips every favorite-flagged row, not only the rows of the favorite
        // section.
        return findItem(channelGroups, channelId, includeHidden, false);
    }

    /** Hands the changed groups to the listeners. */
    public final void applyChanges(ChannelGroups channelGroups) {
        notifyListeners(channelGroups);
    }

    public final TVDataInfo requestProgramData(int pageSize) {
        String serverURL = UrlConfig.liveProgramUrl;
        // The token is read before the request; the body is parsed only when the status is 200 and
        // the token is unchanged afterwards, so a token changed during the request discards this
        // response.
        int actionToken = ActionFlags.requestToken;
        Response response = null;
        response = HttpClientUtils.executePost(serverURL, h0_2.c(pageSize));
        if (response != null && response.code() == 200 && actionToken == ActionFlags.requestToken) {
            try {
                Logger.log("a", "live programs response");
                // OkHttp's string() reads the whole body and closes it.
                String responseContent = response.body().string();
                Logger.log("a", "live programs response string");
                // Only responses shorter than 500 characters are logged in full.
                if (!TextUtils.isEmpty(responseContent) && responseContent.length() < 500) {
                    Logger.log("a", "live programs response string: " + responseContent);
                }
                return JsonParser.fromJson(responseContent, TVDataInfo.class);
            } catch (Exception e) {
                // A read or parse failure is only printed, and null is returned.
                e.printStackTrace();
            }
        } else {
            if (response != null) {
                // A response that is not used is closed before returning null.
                response.close();
            }
            Log.v("a", "epg live programs response empty!");
        }
        return null;
    }


    /**
     * Runs on the TaskExecutor thread and requests 12 pages. On failure, listeners get null only
     * when no groups have ever been published, so listeners holding earlier data keep it. loading
     * is cleared on both paths.
     */
    public final void loadMoreData() {
        TVDataInfo dataInfo = requestProgramData(12);
        Logger.log("a", "load more data end 12");
        if (dataInfo != null && dataInfo.getData() != null) {
            buildChannelData(dataInfo.getData());
        } else {
            if (ChannelDataHolder.channelGroups == null) {
                notifyListeners(null);
            }
        }
        loading = false;
    }

    public final void requestMoreData() {
        // Ignored while a load is running; otherwise the flag is set and loadMoreData is queued on
        // the executor.
        if (loading) {
            Logger.log("a", "get more data, data loading, return");
            return;
        }
        loading = true;
        TaskExecutor.execute(this::loadMoreData);
    }
}
