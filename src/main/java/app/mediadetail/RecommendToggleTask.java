/*
 * Delayed task that flips the recommend view between expanded and collapsed, reading its expanded
 * flag on each run so repeated runs alternate.
 */
package app.mediadetail;

import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailRecommendView;

import epg.player.DelayedTask;

public final class RecommendToggleTask implements DelayedTask.Callback2  {
    public final MediaDetailRecommendView recommendView;
    @Override
    public final void execute() {
        MediaDetailRecommendView view = recommendView;
        if (!view.expanded) {
            view.expand();
        } else {
            view.collapse();
        }
    }

    public RecommendToggleTask(MediaDetailRecommendView recommendView) {
        this.recommendView = recommendView;
    }
}
