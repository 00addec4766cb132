/*
 * Scrolls the fragment's channel list to the position given at construction, at whatever time the
 * Runnable is run.
 */
package epg.live.tasks;

import com.ralsadex.waterfall.overseas.live2.EPGLiveFragment2;

public final class ScrollToPositionTask implements Runnable {
    public final EPGLiveFragment2 fragment;
    public final int position;

    public ScrollToPositionTask(EPGLiveFragment2 fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        fragment.getChannelList().scrollToPosition(position);
    }
}
