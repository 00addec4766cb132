/*
 * Sets the channel list's selection to the new position when it is valid and different, and
 * otherwise to the earlier selected position. It then refreshes the selected channel when the
 * fragment is resumed.
 */
package epg.live.tasks;

import com.ralsadex.waterfall.overseas.live2.EPGLiveFragment2;

public final class SelectPositionTask implements Runnable {
    public final EPGLiveFragment2 fragment;
    public final int position;
    public final int selectedPosition;

    public SelectPositionTask(EPGLiveFragment2 fragment, int position, int selectedPosition) {
        this.fragment = fragment;
        this.position = position;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public final void run() {
        // Example: position -1 with selected 3 keeps 3, while position 5 with selected 3 selects
        // 5.
        if (position > -1 && position != selectedPosition) {
            fragment.getChannelList().setSelectedPosition(position);
        } else {
            fragment.getChannelList().setSelectedPosition(selectedPosition);
        }
        if (fragment.isResumed()) {
            fragment.refreshSelectedChannel();
        }
    }
}
