package ic;

import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHome;

import jc.ChannelGroups;

/** Makes new guide data the live tab's data and merges it into the shown lists. */
public final class EpgMergeTask implements Runnable {
    public final EPGLiveFragmentHome fragment;
    public final ChannelGroups channelData;
    public final int kind;

    public EpgMergeTask(EPGLiveFragmentHome fragment, ChannelGroups channelData, int kind) {
        this.fragment = fragment;
        this.channelData = channelData;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.setChannelGroups(channelData);
        ChannelDataHolder.channelGroups = channelData;
        fragment.refreshAdapters(channelData);
    }
}
