/*
 * Video ad host backed by the EPG play fragment: it hands out the fragment's player, has no ad
 * container (returns null), and resetting does nothing.
 */
package epg.player;

import android.widget.FrameLayout;

import app.player.Player;
import com.ralsadex.waterfall.overseas.player.EpgPlayFragment;
import videoad.VideoAdHost;

public final class EpgVideoAdHost implements VideoAdHost {
    public final EpgPlayFragment playFragment;

    public EpgVideoAdHost(EpgPlayFragment playFragment) {
        this.playFragment = playFragment;
    }

    @Override
    public final void resetHost() {

    }

    @Override
    public final Player getVideoPlayer() {
        return this.playFragment.player;
    }

    @Override
    public final FrameLayout getVideoAdContainer() {
        return null;
    }
}
