package app.mediadetail;

import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailRecommendView;

import epg.player.DelayedTask;

/**
 * Flips the recommendation panel: expands it when collapsed, collapses it when expanded.
 */
public final class RecommendToggleTask implements DelayedTask.Callback2  {
    public final MediaDetailRecommendView recommendView;
    @Override
    public final void execute() {
        MediaDetailRecommendView v = recommendView;
        if (!v.expanded) {
            v.expand();
        } else {
            v.collapse();
        }
    }

    public RecommendToggleTask(MediaDetailRecommendView a) {
        recommendView = a;
    }
}
