package ic;

import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHome;

import jc.ChannelGroups;

/** Shows loaded guide data on the live tab (on its thread). */
public final class EpgDataLoadedTask implements Runnable {
    public final EPGLiveFragmentHome fragment;
    public final ChannelGroups channelData;
    public final int kind;

    public EpgDataLoadedTask(EPGLiveFragmentHome fragment, ChannelGroups channelData, int kind) {
        this.fragment = fragment;
        this.channelData = channelData;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.processEpgData(channelData);
    }
}
