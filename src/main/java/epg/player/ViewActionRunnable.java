/*
 * Runnable whose kind picks the action: 0 reports player info for an EpgPlayFragment, 1 turns on
 * marquee and selection for a HistoryTabView title, and any other kind refreshes a
 * VideoControlBar's progress. The target is cast to the type for its kind, so a mismatch throws
 * ClassCastException.
 */
package epg.player;

import com.ralsadex.waterfall.overseas.player.EpgPlayFragment;
import com.ralsadex.waterfall.overseas.ui.personal.HistoryTabView;
import com.ralsadex.waterfall.overseas.widget.VideoControlBar;

public final class ViewActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EpgPlayFragment.reportPlayerInfo((EpgPlayFragment) this.target);
                break;
            case 1:
                ((HistoryTabView) this.target).titleView.setMarquee(true);
                ((HistoryTabView) this.target).titleView.setSelected(true);
                break;
            default:
                ((VideoControlBar) this.target).updateProgress();
                break;
        }
    }

    public ViewActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
