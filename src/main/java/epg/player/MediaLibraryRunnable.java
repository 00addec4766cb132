/*
 * Runnable whose kind picks the action: 0 refreshes the EpgPlayFragment favourite icon, and any
 * other kind restores a MediaLibraryActivity grid to its saved selected position. The target must
 * match the kind or the cast throws.
 */
package epg.player;

import com.ralsadex.waterfall.overseas.player.EpgPlayFragment;
import com.ralsadex.waterfall.overseas.ui.personal.MediaLibraryActivity;

public final class MediaLibraryRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public MediaLibraryRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((EpgPlayFragment) this.target).updateFavIcon();
                break;
            default:
                ((MediaLibraryActivity) this.target).mediaGrid.setSelectedPosition(((MediaLibraryActivity) this.target).selectedPosition);
                break;
        }
    }
}
