/*
 * Runnable whose kind picks the action: 0 hides the EpgPlayFragment control bar, and any other
 * kind turns on marquee and selection for a HistoryTabView title. The target must match the kind
 * or the cast throws.
 */
package epg.player;

import com.ralsadex.waterfall.overseas.player.EpgPlayFragment;
import com.ralsadex.waterfall.overseas.ui.personal.HistoryTabView;

public final class HistoryTabRunnable implements Runnable {
    public final Object target;
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((EpgPlayFragment) this.target).hideControlBar();
                break;
            default:
                ((HistoryTabView) this.target).titleView.setMarquee(true);
                ((HistoryTabView) this.target).titleView.setSelected(true);
                break;
        }
    }

    public HistoryTabRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
