/*
 * Deletes the currently selected item from the history or favorites page; a favorite also loses
 * its per-video preference key. The item at selectedPosition is taken out of resourceList. If that
 * empties the list, the page leaves delete mode, redraws its tabs, reports itself empty and asks
 * the presenter to delete the current tab's records. Otherwise only that item is removed from the
 * row adapter.
 */
package history2;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.ui.personal.BaseLibraryFragment;
import com.ralsadex.waterfall.overseas.ui.personal.HistoryOrFavFragment;
import com.ralsadex.waterfall.overseas.ui.personal.MediaLibraryTabListener;

import id.Logger;
import id.SpUtils;

public final class HistoryDeleteTask implements Runnable {
    public final HistoryOrFavFragment fragment;
    public final BlockResource resource;

    public HistoryDeleteTask(HistoryOrFavFragment historyOrFavFragment, BlockResource blockResource) {
        this.fragment = historyOrFavFragment;
        this.resource = blockResource;
    }

    @Override
    public final void run() {
        HistoryOrFavFragment fragment = this.fragment;
        BlockResource resource = this.resource;
        if (!fragment.isHistory) {
            SpUtils.remove(fragment.getContext(), "sp_key_media_favorite_" + resource.getVideoId());
        }
        // selectedPosition must be a valid index of resourceList, or remove throws; the returned
        // element is what the adapter drops below.
        BlockResource removed = (BlockResource) fragment.resourceList.remove(fragment.selectedPosition);
        if(removed != null) {
            if (fragment.resourceList.size() == 0) {
                Logger.d("HistoryOrFavFragment", "delete single 1");
                fragment.setDeleteMode(false);
                fragment.refreshTabs(false, (int) fragment.getResources().getDimension(R.dimen.media_top_two_tab_size));
                BaseLibraryFragment.TabListener listener = fragment.tabListener;
                if (listener != null) {
                    ((MediaLibraryTabListener) listener).onEmpty();
                }
                ((PersonalDataLoader) fragment.presenter).deleteRecords(fragment.tabType);
            } else {
                Logger.d("HistoryOrFavFragment", "delete resource");
                fragment.rowAdapter.remove(removed);
            }
        }
    }
}
