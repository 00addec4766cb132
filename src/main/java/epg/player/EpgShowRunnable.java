/*
 * Runnable that runs for kind 0 on an EpgPlayFragment and for any other kind on a
 * MediaLibraryActivity, casting the target to match. For kind 0 it enters live-in-EPG mode;
 * otherwise it moves focus to the media grid.
 */
package epg.player;

import android.view.View;

import com.ralsadex.waterfall.overseas.player.EpgPlayFragment;
import com.ralsadex.waterfall.overseas.ui.personal.MediaLibraryActivity;

public final class EpgShowRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public EpgShowRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EpgPlayFragment playFragment = (EpgPlayFragment) this.target;

                // Syncs the current media first, then shows the favourite container, sets the live
                // flag and finally builds the media list.
                playFragment.syncLiveMedia(playFragment.media);
                playFragment.favContainer.setVisibility(View.VISIBLE);
                ((EpgPlayFragment) this.target).isLiveInEpg = true;
                playFragment.initMediaList();
                break;
            default:
                ((MediaLibraryActivity) this.target).mediaGrid.requestFocus();
                break;
        }
    }
}
