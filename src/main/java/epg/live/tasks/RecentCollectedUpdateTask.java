/*
 * Asks the fragment's EpgLiveController presenter whether the recent or collected channel groups
 * changed. If so, it applies the changes, resyncs the play fragment's media list, and posts three
 * follow-up tasks: new row items, a type-adapter notify, and a selection restore. The selected
 * position and current channel are captured before the changes, so the old selection can be
 * compared once the rows are replaced.
 */
package epg.live.tasks;

import android.text.TextUtils;

import com.ralsadex.waterfall.overseas.live2.EPGLiveFragment2;
import com.ralsadex.waterfall.overseas.live2.EpgConstants;
import com.ralsadex.waterfall.overseas.live.EpgLiveController;

import app.media.WaterfallMediaList;

import favorite.FavoriteManager;

import id.Logger;

import jc.ChannelItem;

public final class RecentCollectedUpdateTask implements Runnable {
    public final EPGLiveFragment2 fragment;

    public RecentCollectedUpdateTask(EPGLiveFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Without the row adapter, the type adapter and the channel list there is nothing to
        // update, so the whole task is skipped.
        if (fragment.getRowAdapter() != null && fragment.getTypeAdapter() != null && fragment.getChannelList() != null) {
            int lastSelect = fragment.getChannelList().getSelectedPosition();
            ChannelItem currentChannel = fragment.getCurrentChannel();
            boolean recentUpdate = ((EpgLiveController) fragment.presenter).hasRecentChanged(fragment.getChannelGroups());
            boolean collectedUpdate = ((EpgLiveController) fragment.presenter).hasCollectedChanged(fragment.getChannelGroups());
            int changePos = ((EpgLiveController) fragment.presenter).indexOfItem(fragment.getChannelGroups(), currentChannel);
            // When the current channel carries the favorite tag but FavoriteManager no longer
            // lists it, the change position is taken from the item that findItem returns for its
            // id, with the flag false, rather than from the current channel itself.
            if (currentChannel != null && !FavoriteManager.getInstance().isFavorite(currentChannel.channelId) && TextUtils.equals(currentChannel.tag, EpgConstants.TAG_FAVORITE)) {
                ChannelItem realUpdateChannel = ((EpgLiveController) fragment.presenter).findItem(fragment.getChannelGroups(), currentChannel.channelId, false);
                changePos = ((EpgLiveController) fragment.presenter).indexOfItem(fragment.getChannelGroups(), realUpdateChannel);
            }
            Logger.log("EPGLiveFragment2", "recentDataUpdate: " + recentUpdate + "   collectedUpdate： " + collectedUpdate);
            if (recentUpdate || collectedUpdate) {
                ((EpgLiveController) fragment.presenter).applyChanges(fragment.getChannelGroups());
                if (fragment.getEpgPlayFragment() != null) {
                    WaterfallMediaList liveDataSource = fragment.getEpgPlayFragment().liveDataSource;
                    if (liveDataSource != null) {
                        // Refreshes the play fragment's media list from its data source after the
                        // groups were changed, and only when that source is non-null.
                        fragment.getEpgPlayFragment().mediaList = fragment.getEpgPlayFragment().liveDataSource.getMediaList();
                    }
                }
                // SetItemsTask and RecentFavoriteUpdateTask are both posted to the channel list,
                // so they run in that order and the selection is set after the new items are in
                // place.
                fragment.getChannelList().post(new SetItemsTask(fragment));
                fragment.getMUiHandler().post(new NotifyRunnable(fragment, 0));
                fragment.getChannelList().post(new RecentFavoriteUpdateTask(fragment, changePos, lastSelect));
            }
        }
    }
}
