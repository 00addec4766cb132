/*
 * Runnable that moves focus to an episode manager's grid and then smoothly scrolls the grid's
 * selection to a stored position. When the manager's grid is null it does nothing. It touches
 * views, so it must run on the main thread.
 */
package episode.select;

import android.view.View;

import androidx.leanback.widget.BaseGridView;

import com.ralsadex.waterfall.overseas.ui.episodeSelect.EpisodeManager;

public final class EpisodeFocusTask implements Runnable {
    public final EpisodeManager manager;
    public final int position;

    @Override
    public final void run() {
        EpisodeManager episodeManager = this.manager;
        int i = this.position;
        View view = episodeManager.gridView;
        if (view != null) {
            view.requestFocus();
        }
        BaseGridView baseGridView = episodeManager.gridView;
        if (baseGridView != null) {
            baseGridView.setSelectedPositionSmooth(i);
        }
    }

    public EpisodeFocusTask(EpisodeManager manager, int position) {
        this.manager = manager;
        this.position = position;
    }
}
