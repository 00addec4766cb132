/*
 * Runnable that calls the fragment's refreshData when run, for use wherever a posted or scheduled
 * task is expected.
 */
package epg.live.tasks;

import com.ralsadex.waterfall.overseas.live2.EPGLiveFragment2;

public final class EpgReloadTask implements Runnable {
    public final EPGLiveFragment2 fragment;

    public EpgReloadTask(EPGLiveFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.refreshData();
    }
}
