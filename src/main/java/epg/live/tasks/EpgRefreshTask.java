/*
 * Wraps a single call to the fragment's refreshData so that it can be posted or scheduled as a
 * Runnable.
 */
package epg.live.tasks;

import com.ralsadex.waterfall.overseas.live2.EPGLiveFragment2;

public final class EpgRefreshTask implements Runnable {
    public final EPGLiveFragment2 fragment;

    public EpgRefreshTask(EPGLiveFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.refreshData();
    }
}
