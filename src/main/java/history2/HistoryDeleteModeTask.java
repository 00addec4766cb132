package history2;

import android.view.View;

import androidx.leanback.widget.ObjectAdapter;

import com.ralsadex.waterfall.overseas.leanback.home.MediaLaneTypePresenterSelector;
import com.ralsadex.waterfall.overseas.ui.personal.HistoryOrFavFragment;
import com.ralsadex.waterfall.overseas.widget.v3.lane.LaneTypeBottomMultiTitle;
import com.ralsadex.waterfall.overseas.widget.v3.lane.LaneTypeLiveItem;

import id.Logger;

/**
 * Applies or leaves delete mode: presenter factories cover rows bound later, the loop updates rows
 * already shown.
 */
public final class HistoryDeleteModeTask implements Runnable {
    public final HistoryOrFavFragment fragment;
    public final boolean deleteMode;

    public HistoryDeleteModeTask(HistoryOrFavFragment historyOrFavFragment, boolean z) {
        this.fragment = historyOrFavFragment;
        this.deleteMode = z;
    }

    @Override
    public final void run() {
        HistoryOrFavFragment h = this.fragment;
        boolean z = this.deleteMode;

        ObjectAdapter objectAdapter = h.rowAdapter;
        if (objectAdapter != null && (h.rowAdapter.getPresenterSelector() instanceof MediaLaneTypePresenterSelector)) {
            MediaLaneTypePresenterSelector presenterSelector = (MediaLaneTypePresenterSelector)h.rowAdapter.getPresenterSelector();
            presenterSelector.typePresenterFactory.deleteMode = z;
            presenterSelector.hybridTypePresenterFactory.deleteMode = z;
        }
        if (h.gridView.getAdapter() != null) {
            int itemCount = h.gridView.getAdapter().getItemCount();
            android.support.v4.media.d_2.b("itemCount: ", itemCount, "HistoryOrFavFragment");
            // getChildAt takes attached child positions, not adapter positions, so with more items
            // than views it returns null past the visible ones, which the instanceof checks skip.
            for (int i = 0; i < itemCount; i++) {
                View childAt = h.gridView.getChildAt(i);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("childAt: ");
                sb2.append(childAt);
                Logger.d("HistoryOrFavFragment", sb2.toString());
                if (childAt instanceof LaneTypeBottomMultiTitle) {
                    LaneTypeBottomMultiTitle laneTypeBottomMultiTitle = (LaneTypeBottomMultiTitle) childAt;
                    // Only rows whose state differs are changed, so repeated calls are harmless.
                    if (laneTypeBottomMultiTitle.isDeleteStatus() != z) {
                        Logger.d("HistoryOrFavFragment", "set status: " + z);
                        laneTypeBottomMultiTitle.setDeleteMode(z);
                    } else {
                        Logger.d("HistoryOrFavFragment", "has set");
                    }
                } else if (childAt instanceof LaneTypeLiveItem) {
                    LaneTypeLiveItem laneTypeLiveItem = (LaneTypeLiveItem) childAt;
                    if (laneTypeLiveItem.isDeleteStatus() != z) {
                        Logger.d("HistoryOrFavFragment", "set status: " + z);
                        laneTypeLiveItem.setDeleteMode(z);
                    } else {
                        Logger.d("HistoryOrFavFragment", "has set");
                    }
                }
            }
        }
    }
}
