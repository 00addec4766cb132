/*
 * The server answered that page 1 equals the cache while the browse page was hidden: once shown,
 * the page moves past page 1 and restores the column focus.
 */
package zd;

import java.util.List;

import com.ralsadex.waterfall.overseas.main.fragment.CustomBrowseFragment;

public final class CacheSameTask implements Runnable {

    public final CustomBrowseFragment fragment;
    public final List columns;
    public final boolean hasMore;

    public CacheSameTask(CustomBrowseFragment fragment, List columns, boolean hasMore) {
        this.fragment = fragment;
        this.columns = columns;
        this.hasMore = hasMore;
    }

    @Override
    public final void run() {
        fragment.pendingTask = null;
        if (fragment.contentList != null && fragment.contentList.getChildCount() > 0) {
            fragment.pageNum++;
            fragment.requestColumnFocus();
        }
    }
}
