/*
 * Replaces the row adapter's items with the fragment's current channels, letting
 * EPGRowAdapterDiffcallback work out the differences between the old and new lists. A null row
 * adapter skips the update.
 */
package epg.live.tasks;

import com.ralsadex.waterfall.overseas.live2.EPGLiveFragment2;
import com.ralsadex.waterfall.overseas.live2.util.EPGRowAdapterDiffcallback;

public final class SetItemsTask implements Runnable {
    public final EPGLiveFragment2 fragment;

    public SetItemsTask(EPGLiveFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.getRowAdapter() != null) {
            fragment.getRowAdapter().setItems(fragment.getChannelGroups().channels, new EPGRowAdapterDiffcallback());
        }
    }
}
