/*
 * Click handler for the EPG play fragment. The first click shows the control bar. Once the bar is
 * showing, a click leaves to the live screen: screen mode -1 finishes the activity and screen mode
 * 1 selects "guide" on the live fragment. After either branch, the media is stored in LiveState
 * and MainActivity is launched for live.
 */
package epg.player;

import android.view.View;

import app.analytics.LiveState;
import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHome;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.player.EpgPlayFragment;
import exposure.ItemSelectionListener;

public final class PlayFragmentClickListener implements View.OnClickListener {
    public final EpgPlayFragment playFragment;

    public PlayFragmentClickListener(EpgPlayFragment playFragment) {
        this.playFragment = playFragment;
    }

    @Override
    public final void onClick(View it) {
        // A controlBarState of 0 only brings the bar up; nothing is launched.
        if (this.playFragment.controlBarState == 0) {
            this.playFragment.showControlBar();
        } else {
            if (this.playFragment.screenMode == -1) {
                this.playFragment.requireActivity().finish();
            } else if (this.playFragment.screenMode == 1) {
                ItemSelectionListener listener = this.playFragment.liveFragment;
                if (listener != null) {
                    if (listener instanceof EPGLiveFragmentHome) {
                        // Only an EPGLiveFragmentHome gets the fragment's listeners detached
                        // before the guide is selected.
                        this.playFragment.detachListeners();
                    }

                    this.playFragment.liveFragment.onSelected("guide");
                }

            }

            // Reached for every non-zero control bar state, even right after finish, so
            // MainActivity can pick up the current media from LiveState.
            LiveState.liveMedia = this.playFragment.media;
            MainActivity.startForLive(this.playFragment.getContext());
        }
    }
}
