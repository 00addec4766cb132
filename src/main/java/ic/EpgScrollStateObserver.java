package ic;

import androidx.lifecycle.Observer;

import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHome;

/** Passes the channel list's scroll state on to the time line. */
public final class EpgScrollStateObserver implements Observer<Integer> {
    public final EPGLiveFragmentHome fragment;

    public EpgScrollStateObserver(EPGLiveFragmentHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer state) {
        if (fragment.getTimeLineView() != null && state != null) {
            fragment.getTimeLineView().syncScrollState(state);
        }
    }
}
