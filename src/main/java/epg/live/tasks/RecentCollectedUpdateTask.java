package epg.live.tasks;

import android.text.TextUtils;

import com.ralsadex.waterfall.overseas.live2.EPGLiveFragment2;
import com.ralsadex.waterfall.overseas.live2.EpgConstants;
import com.ralsadex.waterfall.overseas.live2.EpgPresenter;

import app.media.WaterfallMediaList;

import favorite.FavoriteManager;

import id.Logger;

import jc.ChannelItem;

/**
 * Applies recent and favorite list changes to the channel groups and then restores the selection
 * on the grid.
 */
public final class RecentCollectedUpdateTask implements Runnable {
    public final EPGLiveFragment2 fragment;

    public RecentCollectedUpdateTask(EPGLiveFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.rowAdapter != null && fragment.itemAdapter != null && fragment.gridView != null) {
            // The selection is read before any change so it can be used as the fallback.
            int lastSelect = fragment.gridView.getSelectedPosition();
            ChannelItem currentChannel = fragment.getCurrentChannel();
            boolean recentUpdate = ((EpgPresenter) fragment.presenter).hasRecentChanged(fragment.channelGroups);
            boolean collectedUpdate = ((EpgPresenter) fragment.presenter).hasCollectedChanged(fragment.channelGroups);
            int changePos = ((EpgPresenter) fragment.presenter).indexOfItem(fragment.channelGroups, currentChannel);
            // If the current channel is a favorite copy that is no longer a favorite, its position
            // is taken from the channel's non-favorite entry instead.
            if (currentChannel != null && !FavoriteManager.getInstance().isFavorite(currentChannel.id) && TextUtils.equals(currentChannel.tag, EpgConstants.TAG_FAVORITE)) {
                ChannelItem realUpdateChannel = ((EpgPresenter) fragment.presenter).findItem(fragment.channelGroups, currentChannel.id, false);
                changePos = ((EpgPresenter) fragment.presenter).indexOfItem(fragment.channelGroups, realUpdateChannel);
            }
            Logger.log("EPGLiveFragment2", "recentDataUpdate: " + recentUpdate + "   collectedUpdate： " + collectedUpdate);
            // Nothing is applied or redrawn unless recent or favorite data changed.
            if (recentUpdate || collectedUpdate) {
                ((EpgPresenter) fragment.presenter).applyChanges(fragment.channelGroups);
                if (fragment.playFragment != null) {
                    WaterfallMediaList liveDataSource = fragment.playFragment.liveDataSource;
                    if (liveDataSource != null) {
                        // The player's media list is re-read so it matches the updated groups.
                        fragment.playFragment.mediaList = fragment.playFragment.liveDataSource.getMediaList();
                    }
                }
                // The item update and reselection are both posted to the grid so they run in that
                // order; the adapter notify goes through the fragment's own handler.
                fragment.gridView.post(new SetItemsTask(fragment));
                fragment.postHandler.post(new NotifyRunnable(fragment, 0));
                fragment.gridView.post(new RecentFavoriteUpdateTask(fragment, changePos, lastSelect));
            }
        }
    }
}
