package ic;

import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHome;

import jc.ChannelGroups;

/** Resumes the live tab once the cached guide data is shown again. */
public final class ResumeEpgTask implements Runnable {
    public final EPGLiveFragmentHome fragment;
    public final ChannelGroups channelData;
    public final int kind;

    public ResumeEpgTask(EPGLiveFragmentHome fragment, ChannelGroups channelData, int kind) {
        this.fragment = fragment;
        this.channelData = channelData;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (channelData != null && fragment.isAdded()) {
            fragment.handleResume();
        }
    }
}
