package ic;

import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHome;

/** Puts the channel list back on the row it was on before a refresh. */
public final class RestoreSelectionTask implements Runnable {
    public final EPGLiveFragmentHome fragment;
    public final int position;

    public RestoreSelectionTask(EPGLiveFragmentHome fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        if (fragment.getChannelList() != null && position >= 0) {
            fragment.getChannelList().setSelectedPosition(position);
        }
    }
}
