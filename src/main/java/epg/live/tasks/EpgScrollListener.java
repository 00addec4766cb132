/*
 * Forwards every scroll-state change of the EPG list to the view model's scroll-state LiveData and
 * to the timeline view, so the timeline follows the list whenever it goes idle, is dragged, or
 * settles.
 */
package epg.live.tasks;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.waterfall.overseas.live2.EPGLiveFragment2;

public final class EpgScrollListener extends RecyclerView.OnScrollListener {
    public final EPGLiveFragment2 fragment;

    public EpgScrollListener(EPGLiveFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        fragment.getViewModel().getEpgListScrollState().setValue(i);
        fragment.getTimeLineView().syncScrollState(i);
    }
}
