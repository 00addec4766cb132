package historyfav;

import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.ui.personal.HistoryOrFavFragment;

/**
 * Selects the card of a resource in the page grid (by video id, from the given start index);
 * nothing moves when the resource is not shown.
 */
public final class ScrollToResourceRunnable implements Runnable {
    public final HistoryOrFavFragment fragment;
    public final BlockResource resource;
    public final int start;

    public ScrollToResourceRunnable(HistoryOrFavFragment fragment, BlockResource resource, int start) {
        this.fragment = fragment;
        this.resource = resource;
        this.start = start;
    }

    @Override
    public final void run() {
        for (int i = start; i < fragment.rowAdapter.size(); i++) {
            Object item = fragment.rowAdapter.get(i);
            if (item instanceof BlockResource
                    && android.text.TextUtils.equals(((BlockResource) item).getVideoId(), resource.getVideoId())) {
                fragment.gridView.setSelectedPosition(i);
                return;
            }
        }
    }
}
