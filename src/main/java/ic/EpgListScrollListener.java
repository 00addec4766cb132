package ic;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHome;

/** Publishes the channel list's scroll state in the view model. */
public final class EpgListScrollListener extends RecyclerView.OnScrollListener {
    public final EPGLiveFragmentHome fragment;

    public EpgListScrollListener(EPGLiveFragmentHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (fragment.getViewModel() != null) {
            fragment.getViewModel().getEpgListScrollState().setValue(newState);
        }
    }
}
