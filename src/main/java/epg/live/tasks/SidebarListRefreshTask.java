/*
 * Merges freshly loaded live channel items into the stored channel groups. The sidebar tag uses
 * LiveStateHolder.currentTabs and the cached media list; any other tag uses
 * ChannelDataHolder.channelGroups and the singleton media list. Changed items leave the channel
 * list, row-type-1 items are swapped for loaded items with the same channelId, also in the media
 * list, and all are appended back. The groups then go to the fragment, and favorite or recent
 * entries are refreshed from the merged items. The listener is notified only when some item was
 * swapped.
 */
package epg.live.tasks;

import android.text.TextUtils;

import channelcopy.ChannelCopier;

import com.ralsadex.waterfall.overseas.live2.EpgConstants;
import com.ralsadex.waterfall.overseas.live2.adapter.EPGItemPresenterSelector2;

import app.media.CachedMediaList;
import app.media.SingletonMediaList;

import id.Logger;

import jc.ChannelGroups;
import jc.ChannelItem;

import ic.ChannelDataHolder;

import java.util.Iterator;
import java.util.List;

public final class SidebarListRefreshTask implements Runnable {
   
    public final EpgConstants fragment;
    public final String tag;
    public final List programs;
    public final EpgConstants.RefreshCallback listener;
    public final EPGItemPresenterSelector2 presenterSelector;

    public SidebarListRefreshTask(EpgConstants fragment, String tag, List programs, EpgConstants.RefreshCallback listener, EPGItemPresenterSelector2 presenterSelector) {
        this.fragment = fragment;
        this.tag = tag;
        this.programs = programs;
        this.listener = listener;
        this.presenterSelector = presenterSelector;
    }

    public final void run() {
        // The chosen holder must be non-null here, because its fields are read without a check.
        ChannelGroups mTabs = TextUtils.equals(this.tag, "sidebar") ? LiveStateHolder.currentTabs : ChannelDataHolder.channelGroups;
        // Nothing happens when there are no channels or when the changed list is null or empty.
        if (mTabs.channels != null && mTabs.changedItems != null && mTabs.changedItems.size() >= 1) {
            List changedItems = mTabs.changedItems;
            // Removed first and re-added after replacement, so the changed items end up at the end
            // of the channel list wherever they were before.
            mTabs.channels.removeAll(changedItems);
            boolean isDataChanged = false;
            for(int index = 0; index < changedItems.size(); ++index) {
                ChannelItem item = (ChannelItem)changedItems.get(index);
                // Only row type 1 items are replaced; items of any other type are appended back
                // unchanged.
                if (item.rowType == 1) {
                    Iterator programIterator = this.programs.iterator();

                    while(programIterator.hasNext()) {
                        ChannelItem liveItem = (ChannelItem)programIterator.next();
                        if (liveItem != null && TextUtils.equals(item.channelId, liveItem.channelId)) {
                           
                            int removeIndex;
                            if (TextUtils.equals(this.tag, "sidebar")) {
                                // The old media's index is read before removal so the new media
                                // takes the same slot. Example: old media at 3 is removed and the
                                // new media is inserted at 3. When the old media is absent, the
                                // index is -1 and nothing is inserted.
                                removeIndex = CachedMediaList.getInstance().indexOf(item.media);
                                CachedMediaList.getInstance().mediaList.remove(item.media);
                                if (removeIndex > -1) {
                                    CachedMediaList.getInstance().insertMedia(liveItem.media, removeIndex);
                                }
                            } else {
                                removeIndex = SingletonMediaList.getInstance().indexOf(item.media);
                                SingletonMediaList.getInstance().mediaList.remove(item.media);
                                if (removeIndex > -1) {
                                    SingletonMediaList.getInstance().insertMedia(liveItem.media, removeIndex);
                                }
                            }
                            // The favorite flag carries over from the old item; when the old flag
                            // is false, the loaded item keeps its own value.
                            if (item.favorite) {
                                liveItem.favorite = true;
                            }

                            // Writing into changedItems itself means the addAll below appends the
                            // loaded item instead of the old one.
                            changedItems.set(index, liveItem);
                            isDataChanged = true;

                        }
                    }
                }
            }
            mTabs.channels.addAll(changedItems);
            this.fragment.updateGroups(mTabs);
            List<ChannelItem> liveTabItems = mTabs.channels;
            for(int index = 0; index < liveTabItems.size(); ++index) {
                ChannelItem liveItem = liveTabItems.get(index);
                // Only entries flagged favorite or recent are refreshed here, matched against the
                // merged changed items by channelId.
                if (liveItem != null && (liveItem.isFavorite() || liveItem.isRecent())) {
                    for(int i = 0; i < changedItems.size(); ++i) {
                        final ChannelItem mediaItem = (ChannelItem)changedItems.get(i);
                        if (mediaItem != null && TextUtils.equals(mediaItem.channelId, liveItem.channelId)) {
                            // After ChannelCopier runs, the entry's tag and its media's tag are
                            // set to favorite when the entry is a favorite and to recent
                            // otherwise.
                            ChannelCopier.copyTo(liveItem, mediaItem, this.presenterSelector);
                            if (liveItem.media != null) {
                                liveItem.media.tag = liveItem.isFavorite() ? EpgConstants.TAG_FAVORITE : EpgConstants.TAG_RECENT;
                            }
                            liveItem.tag = liveItem.isFavorite() ? EpgConstants.TAG_FAVORITE : EpgConstants.TAG_RECENT;
                            liveTabItems.set(index, liveItem);
                            Logger.log("a", "deepClone: " + index + "     " + mediaItem);
                        }
                    }
                }
            }
           
            // The listener fires only when at least one row-type-1 item found a loaded match;
            // otherwise the groups are still updated, but silently.
            if (isDataChanged) {
                this.listener.notifyDataChanged();
            }

        }
    }
}
