package mediadetail;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;

/** Enlarges the recommendations title while the recommendations row (row 1) is selected. */
public final class MediaListSelectedListener extends OnChildViewHolderSelectedListener {
    public final MediaDetailActivity activity;

    public MediaListSelectedListener(MediaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        activity.setRecommendTitleStyle(position == 1);
    }
}
