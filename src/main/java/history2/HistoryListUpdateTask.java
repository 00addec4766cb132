/*
 * Hands a prepared video list to the fragment's showVideoList. PersonalDataLoader posts it to the
 * UI thread after removing entries aged 90 or more.
 */
package history2;

import com.ralsadex.waterfall.overseas.ui.personal.HistoryOrFavFragment;

import java.util.List;

public final class HistoryListUpdateTask implements Runnable {
    public final HistoryOrFavFragment fragment;
    public final List list;

    public HistoryListUpdateTask(HistoryOrFavFragment historyOrFavFragment, List list) {
        this.fragment = historyOrFavFragment;
        this.list = list;
    }

    @Override
    public final void run() {
        HistoryOrFavFragment historyOrFavFragment = this.fragment;
        List list = this.list;
        historyOrFavFragment.showVideoList(list);
    }
}
