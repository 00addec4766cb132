package lambda;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.ui.episodeSelect.EpisodeSelectActivity;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailItemView;

/** Click handler of the detail row; kind 1 (the Episodes option) opens the episode picker for request 101. */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public IndexedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            MediaDetailItemView itemView = (MediaDetailItemView) target;
            MediaDetail detail = itemView.mediaDetail;
            if (detail != null && itemView.getContext() instanceof Activity) {
                String rootId = TextUtils.isEmpty(detail.getRootId()) ? detail.getVideoId() : detail.getRootId();
                String rootLevel = TextUtils.isEmpty(detail.getRootLevel()) ? detail.getLevel() : detail.getRootLevel();
                EpisodeSelectActivity.start((Activity) itemView.getContext(), rootId, rootLevel,
                        detail.getLastSeason(), detail.getLastEpisode());
            }
        }
    }
}
