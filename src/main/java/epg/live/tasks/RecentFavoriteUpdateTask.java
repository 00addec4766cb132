/*
 * Restores the channel list's selection after its rows were replaced. It prefers the changed
 * position and falls back to the earlier selection. It then refreshes the selected channel only
 * when the fragment is resumed and the player is not full screen.
 */
package epg.live.tasks;

import com.ralsadex.waterfall.overseas.live2.EPGLiveFragment2;

import id.Logger;

public final class RecentFavoriteUpdateTask implements Runnable {
    public final EPGLiveFragment2 fragment;
    public final int changedPosition;
    public final int selectedPosition;

    public RecentFavoriteUpdateTask(EPGLiveFragment2 fragment, int changedPosition, int selectedPosition) {
        this.fragment = fragment;
        this.changedPosition = changedPosition;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public final void run() {
        Logger.log("EPGLiveFragment2", "updateRecentAndFavoriteData changePos: " + changedPosition + "   selectedPos: " + selectedPosition);
        // Example: changed 4 with selected 2 selects 4, while changed -1, or changed equal to
        // selected, keeps 2.
        if (changedPosition > -1 && changedPosition != selectedPosition) {
            fragment.getChannelList().setSelectedPosition(changedPosition);
        } else {
            fragment.getChannelList().setSelectedPosition(selectedPosition);
        }
        if (fragment.isResumed() && !fragment.isPlayerFullScreen()) {
            fragment.refreshSelectedChannel();
        }
    }
}
