/*
 * Handles the player's empty callback. When no video id is playing, it shows the default
 * background and removes the player binding and the listeners from the EPG play fragment. When an
 * id is still set, nothing happens.
 */
package epg.live.tasks;

import android.text.TextUtils;
import android.view.View;

import com.ralsadex.waterfall.overseas.live2.EPGLiveFragment2;

import utils.PlayCallbacks;

public final class PlaybackEmptyListener implements PlayCallbacks.EmptyListener {
    public final EPGLiveFragment2 fragment;

    public PlaybackEmptyListener(EPGLiveFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEmpty() {
        if (TextUtils.isEmpty((CharSequence) fragment.getViewModel().getPlayingVideoId().getValue())) {
            // The default background shows while the player view is taken out.
            fragment.getDefaultBgView().setVisibility(View.VISIBLE);
            fragment.getEpgPlayFragment().unbindPlayer();
            fragment.getEpgPlayFragment().detachListeners();
        }
    }
}
