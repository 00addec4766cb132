/*
 * Mirrors the focus state of the view it is attached to onto the fragment's icon focus container.
 */
package epg.player;

import android.view.View;

import com.ralsadex.waterfall.overseas.player.EpgPlayFragment;

public final class PlayFragmentFocusListener implements View.OnFocusChangeListener {
    public final EpgPlayFragment playFragment;

    public PlayFragmentFocusListener(EpgPlayFragment playFragment) {
        this.playFragment = playFragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        this.playFragment.iconFocusContainer.setFocused(hasFocus);
    }
}
