package com.ralsadex.waterfall.overseas.live2;

import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHome;
import com.ralsadex.waterfall.overseas.live.EpgLiveController;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;

import jc.ChannelGroups;
import jc.ChannelItem;
import jc.ProgramInfo;

import java.lang.ref.WeakReference;

/**
 * The live guide as the second page of the home screen's vertical pager: the live tab's guide,
 * with the selection state (channel, programme) and the actions the guide's tasks use.
 */
public class EPGLiveFragment2 extends EPGLiveFragmentHome {
    public ProgramInfo currentProgram;
    public int selectedChannelIndex = -1;
    public int selectedProgramIndex = -1;

    /** A weak handle on the page for tasks that outlive it. */
    public static final class FragmentRef {
        public final WeakReference<EPGLiveFragment2> fragmentReference;

        public FragmentRef(EPGLiveFragment2 fragment) {
            fragmentReference = new WeakReference<>(fragment);
        }
    }

    public ChannelItem getCurrentChannel() {
        return selectedRowItem();
    }

    /** Plays the channel of the guide's video window full screen. */
    public void playMedia(WaterfallMedia media) {
        switchToFullScreen(media);
    }

    public void resetPlayer() {
        stopPlayer();
    }

    public boolean isPlayerFullScreen() {
        return isFullScreen();
    }

    /** Redraws the rows and groups from the current data. */
    public void refreshData() {
        refreshAdapters(getChannelGroups());
    }

    /** Loads the guide data again. */
    public void reloadData() {
        if (presenter instanceof EpgLiveController) {
            ((EpgLiveController) presenter).requestMoreData();
        }
    }

    public void refreshSelectedChannel() {
        updateChannelInfo(getCurrentChannel());
    }

    public void selectChannel(int position) {
        selectedChannelIndex = position;
        setSelectedRow(position);
        if (getChannelList() != null) {
            getChannelList().setSelectedPosition(position);
        }
    }

    public void showChannelGroups(ChannelGroups tab) {
        processEpgData(tab);
    }

    public void showProgramDetails(ChannelItem item) {
        updateChannelInfo(item);
    }
}
