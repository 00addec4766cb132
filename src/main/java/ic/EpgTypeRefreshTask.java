package ic;

import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHome;

/** Marks again, after a merge, the group of the selected channel in the group list. */
public final class EpgTypeRefreshTask implements Runnable {
    public final EPGLiveFragmentHome fragment;
    public final int kind;

    public EpgTypeRefreshTask(EPGLiveFragmentHome fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.getChannelList() != null) {
            fragment.publishSelectedRow(fragment.getChannelList().getSelectedPosition());
        }
    }
}
