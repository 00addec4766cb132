package ic;

import com.ralsadex.waterfall.overseas.live.EpgLiveController;
import com.ralsadex.waterfall.overseas.live2.view.EPGItemView2;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;
import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHome;

import jc.ChannelItem;

/** A click on a channel row of the live tab plays the channel full screen. */
public final class RowPresenterListener implements EPGItemView2.OnItemClickListener {
    public final EPGLiveFragmentHome fragment;

    public RowPresenterListener(EPGLiveFragmentHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(WaterfallMedia media) {
        // the fragment's own play path for the clicked channel (it skips the channel already playing)
        ChannelItem row = ((EpgLiveController) fragment.presenter).findItem(fragment.getChannelGroups(), media.channelId, true, true);
        if (row != null) {
            fragment.startPlay(row);
        }
        fragment.switchToFullScreen(media);
    }
}
