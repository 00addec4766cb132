/*
 * Shows the given channel groups in the fragment, stores them there, and publishes them in
 * LiveStateHolder.currentTabs, where SidebarListRefreshTask reads them for the sidebar tag.
 */
package epg.live.tasks;

import com.ralsadex.waterfall.overseas.live2.EPGLiveFragment2;

import jc.ChannelGroups;

public final class SetCurrentTabTask implements Runnable {
    public final EPGLiveFragment2 fragment;
    public final ChannelGroups tab;

    public SetCurrentTabTask(EPGLiveFragment2 fragment, ChannelGroups tab) {
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public final void run() {
        fragment.showChannelGroups(tab);
        fragment.setChannelGroups(tab);
        LiveStateHolder.currentTabs = tab;
    }
}
