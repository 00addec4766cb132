/*
 * Redraws a browse page's rows after its history row was added or removed.
 */
package zd;

import com.ralsadex.waterfall.overseas.main.fragment.CustomBrowseFragment;

public final class RefreshHistoryTask implements Runnable {

    public final CustomBrowseFragment fragment;

    public RefreshHistoryTask(CustomBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.contentList != null && fragment.contentList.getAdapter() != null) {
            fragment.contentList.getAdapter().notifyDataSetChanged();
        }
    }
}
