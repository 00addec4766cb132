/*
 * Deferred action chosen by f on the object in j. Kind 0 runs a MultiInstanceInvalidationClient's
 * remove-observer runnable, and any kind other than 0 or 1 starts play on a live ad lane view.
 * Kind 1 is the main path: on a visible EPG live fragment it merges the recent and favorite
 * channels into the channel groups and finds where the selected channel now sits. Only when either
 * list changed does it update the play list and post the row rebuild, type list update and scroll
 * restore to the views.
 */
package androidx.room;

import android.text.TextUtils;

import androidx.leanback.widget.BaseGridView;

import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHome;
import com.ralsadex.waterfall.overseas.live.EpgLiveController;
import com.ralsadex.waterfall.overseas.live2.EpgConstants;
import com.ralsadex.waterfall.overseas.player.EpgPlayFragment;
import com.ralsadex.waterfall.overseas.widget.v3.lane.LaneTypeLiveAdNoTitleView;

import jc.ChannelItem;
import common.ActivityRunnableFactory;
import common.EpgScrollRunnable;
import favorite.FavoriteManager;
import id.Logger;
import app.media.WaterfallMediaList;

/**
 * Posted task; {@code f} selects the work done on {@code j}.
 */
public final class f_2 implements Runnable {
    public final int f;
    public final Object j;

    public f_2(Object target, int kind) {
        this.f = kind;
        this.j = target;
    }

    @Override
    public final void run() {
        int kind = this.f;
        if (kind == 0) {
            ((MultiInstanceInvalidationClient) this.j).getRemoveObserverRunnable().run();
            return;
        } else if (kind != 1) {
            LaneTypeLiveAdNoTitleView.startPlay((LaneTypeLiveAdNoTitleView) this.j);
            return;
        } else {
            EPGLiveFragmentHome ePGLiveFragmentHome = (EPGLiveFragmentHome) this.j;
            // Both adapters must exist; until then the task returns without touching anything.
            if (ePGLiveFragmentHome.getRowAdapter() == null || ePGLiveFragmentHome.getTypeAdapter() == null) {
                return;
            }
            // A hidden fragment or a missing channel list also ends the task with no refresh.
            if (ePGLiveFragmentHome.isVisible()) {
                BaseGridView baseGridView = ePGLiveFragmentHome.getChannelList();
                if (baseGridView != null) {
                    // Captured before refreshRecentList and mergeFavorites run, so the scroll
                    // restore starts from the position and item that were selected before the
                    // merge.
                    int selectedPosition = baseGridView.getSelectedPosition();
                    ChannelItem selectedChannel = ePGLiveFragmentHome.selectedRowItem();
                    boolean recentUpdated = ((EpgLiveController) ePGLiveFragmentHome.presenter).refreshRecentList(ePGLiveFragmentHome.getChannelGroups(), ePGLiveFragmentHome);
                    boolean collectedUpdated = ((EpgLiveController) ePGLiveFragmentHome.presenter).mergeFavorites(ePGLiveFragmentHome.getChannelGroups(), ePGLiveFragmentHome);
                    int indexOfItem = ((EpgLiveController) ePGLiveFragmentHome.presenter).indexOfItem(ePGLiveFragmentHome.getChannelGroups(), selectedChannel);
                    // If the selected row sits in the collected category but its channel is no
                    // longer a favorite, the index is looked up again from the item found by
                    // channel id, so the restore targets that channel's other row.
                    if (selectedChannel != null && !FavoriteManager.getInstance().isCollected(selectedChannel.channelId) && TextUtils.equals(selectedChannel.category, EpgConstants.COLLECTED_CATEGORY)) {
                        ChannelItem findItem = ((EpgLiveController) ePGLiveFragmentHome.presenter).findItem(ePGLiveFragmentHome.getChannelGroups(), selectedChannel.channelId, false, false);
                        indexOfItem = ((EpgLiveController) ePGLiveFragmentHome.presenter).indexOfItem(ePGLiveFragmentHome.getChannelGroups(), findItem);
                    }
                    Logger.d("EPGLiveFragmentHome", "recentDataUpdate: " + recentUpdated + "   collectedUpdate\uff1a " + collectedUpdated);
                    if (recentUpdated || collectedUpdated) {
                        ((EpgLiveController) ePGLiveFragmentHome.presenter).updatePlayList(ePGLiveFragmentHome.getChannelGroups());
                        EpgPlayFragment epgPlayFragment = ePGLiveFragmentHome.getEpgPlayFragment();
                        if (epgPlayFragment != null) {
                            WaterfallMediaList waterfallMediaList = epgPlayFragment.liveDataSource;
                            if (waterfallMediaList != null) {
                                // Keeps the player fragment's media list in step with its live
                                // data source after the play list is updated.
                                epgPlayFragment.mediaList = waterfallMediaList.getMediaList();
                            }
                        }
                        // The three updates are posted rather than run inline, so they run later
                        // on the main thread in posting order: row items, then the type list, then
                        // the scroll back to the saved selection.
                        ePGLiveFragmentHome.getChannelList().post(new l_2(ePGLiveFragmentHome, 1));
                        ePGLiveFragmentHome.getTypeList().post(new ActivityRunnableFactory(ePGLiveFragmentHome, 0));
                        ePGLiveFragmentHome.getChannelList().post(new EpgScrollRunnable(ePGLiveFragmentHome, indexOfItem, selectedPosition));
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
    }
}
