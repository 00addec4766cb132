/*
 * Resets the history/favorites page after a clear. It shows no videos and redraws the tabs at the
 * two-tab size. When a tab listener is set, it tells that listener the page is empty.
 * HistoryClearTask posts it on the UI thread.
 */
package history2;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.personal.BaseLibraryFragment;
import com.ralsadex.waterfall.overseas.ui.personal.HistoryOrFavFragment;
import com.ralsadex.waterfall.overseas.ui.personal.MediaLibraryTabListener;

public final class HistoryRefreshTask implements Runnable {
    public final HistoryOrFavFragment fragment;

    public HistoryRefreshTask(HistoryOrFavFragment historyOrFavFragment) {
        this.fragment = historyOrFavFragment;
    }

    @Override
    public final void run() {
        HistoryOrFavFragment fragment = this.fragment;
        fragment.showVideoList(null);
        fragment.refreshTabs(false, (int) fragment.getResources().getDimension(R.dimen.media_top_two_tab_size));
        // tabListener is cast to MediaLibraryTabListener; a listener of another type would throw
        // ClassCastException.
        BaseLibraryFragment.TabListener listener = fragment.tabListener;
        if (listener != null) {
            ((MediaLibraryTabListener) listener).onEmpty();
        }
    }
}
