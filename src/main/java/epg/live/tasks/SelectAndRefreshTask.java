/*
 * Selects the channel at the stored position, then refreshes the selected channel, so the refresh
 * runs after the selection has changed.
 */
package epg.live.tasks;

import com.ralsadex.waterfall.overseas.live2.EPGLiveFragment2;

public final class SelectAndRefreshTask implements Runnable {
    public final EPGLiveFragment2 fragment;
    public final int position;

    public SelectAndRefreshTask(EPGLiveFragment2 fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        fragment.selectChannel(position);
        fragment.refreshSelectedChannel();
    }
}
