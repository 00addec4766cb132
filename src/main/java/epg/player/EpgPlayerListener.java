/*
 * Media-list observer that keeps a reference to the EPG play fragment it reports to.
 */
package epg.player;

import app.media.SingletonMediaList;
import com.ralsadex.waterfall.overseas.player.EpgPlayFragment;

public final class EpgPlayerListener implements SingletonMediaList.MediaListObserver {
    public final EpgPlayFragment playFragment;

    public EpgPlayerListener(EpgPlayFragment playFragment) {
        this.playFragment = playFragment;
    }
}
