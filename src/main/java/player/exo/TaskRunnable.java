/*
 * Runs one of three small tasks on target, chosen by type. Type 0 updates an ExoMediaPlayer's
 * buffering progress, 1 selects the first grid item of a HistoryOrFavFragment, and any other value
 * fades out a SplashViewV2. The target must be the class its type expects, or the cast throws.
 */
package player.exo;

import com.ralsadex.tuniplayer_exo.ExoMediaPlayer;
import com.ralsadex.waterfall.overseas.ui.personal.HistoryOrFavFragment;
import com.ralsadex.waterfall.overseas.widget.SplashViewV2;

public final class TaskRunnable implements java.lang.Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable(java.lang.Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((ExoMediaPlayer) this.target).updateBufferingProgress();
                return;
            case 1:
                ((HistoryOrFavFragment) this.target).gridView.setSelectedPosition(0);
                return;
            default:
                SplashViewV2.fadeOut((SplashViewV2) this.target);
                return;
        }
    }
}
