/*
 * Switches the history/favorites grid into or out of delete mode. It first sets the flag on both
 * presenter factories of the row adapter's MediaLaneTypePresenterSelector, so that views bound
 * later use the new mode. It then walks the grid's current children and toggles the two lane item
 * types whose state differs. The fragment's gridView must already exist, since it is read without
 * a null check.
 */
package history2;

import android.view.View;

import androidx.leanback.widget.ObjectAdapter;

import com.ralsadex.waterfall.overseas.leanback.home.MediaLaneTypePresenterSelector;
import com.ralsadex.waterfall.overseas.ui.personal.HistoryOrFavFragment;
import com.ralsadex.waterfall.overseas.widget.v3.lane.LaneTypeBottomMultiTitle;
import com.ralsadex.waterfall.overseas.widget.v3.lane.LaneTypeLiveItem;

import id.Logger;

public final class HistoryDeleteModeTask implements Runnable {
    public final HistoryOrFavFragment fragment;
    /**
     * Target state: true puts the items into delete mode, false takes them out.
     */
    public final boolean deleteMode;

    public HistoryDeleteModeTask(HistoryOrFavFragment historyOrFavFragment, boolean deleteMode) {
        this.fragment = historyOrFavFragment;
        this.deleteMode = deleteMode;
    }

    @Override
    public final void run() {
        HistoryOrFavFragment fragment = this.fragment;
        boolean deleteMode = this.deleteMode;

        ObjectAdapter objectAdapter = fragment.rowAdapter;
        // Only this selector type carries the factories; with any other selector the flag is left
        // alone and only existing views change.
        if (objectAdapter != null && (fragment.rowAdapter.getPresenterSelector() instanceof MediaLaneTypePresenterSelector)) {
            MediaLaneTypePresenterSelector presenterSelector = (MediaLaneTypePresenterSelector)fragment.rowAdapter.getPresenterSelector();
            presenterSelector.typePresenterFactory.deleteMode = deleteMode;
            presenterSelector.hybridTypePresenterFactory.deleteMode = deleteMode;
        }
        if (fragment.gridView.getAdapter() != null) {
            int itemCount = fragment.gridView.getAdapter().getItemCount();
            android.support.v4.media.d_2.b("itemCount: ", itemCount, "HistoryOrFavFragment");
            // itemCount comes from the adapter but getChildAt indexes attached child views; an
            // index past the last child returns null, which matches neither instanceof check and
            // is skipped.
            for (int i = 0; i < itemCount; i++) {
                View childAt = fragment.gridView.getChildAt(i);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("childAt: ");
                sb2.append(childAt);
                Logger.d("HistoryOrFavFragment", sb2.toString());
                if (childAt instanceof LaneTypeBottomMultiTitle) {
                    LaneTypeBottomMultiTitle laneTypeBottomMultiTitle = (LaneTypeBottomMultiTitle) childAt;
                    // Comparing first avoids reapplying the mode to a view already in that state.
                    if (laneTypeBottomMultiTitle.isDeleteStatus() != deleteMode) {
                        Logger.d("HistoryOrFavFragment", "set status: " + deleteMode);
                        laneTypeBottomMultiTitle.setDeleteMode(deleteMode);
                    } else {
                        Logger.d("HistoryOrFavFragment", "has set");
                    }
                } else if (childAt instanceof LaneTypeLiveItem) {
                    LaneTypeLiveItem laneTypeLiveItem = (LaneTypeLiveItem) childAt;
                    if (laneTypeLiveItem.isDeleteStatus() != deleteMode) {
                        Logger.d("HistoryOrFavFragment", "set status: " + deleteMode);
                        laneTypeLiveItem.setDeleteMode(deleteMode);
                    } else {
                        Logger.d("HistoryOrFavFragment", "has set");
                    }
                }
            }
        }
    }
}
