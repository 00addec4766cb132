/*
 * The cached first page that arrived while the browse page was hidden; shown once it is visible.
 */
package zd;

import java.util.List;

import com.ralsadex.waterfall.overseas.main.fragment.CustomBrowseFragment;

public final class CacheLoadedTask implements Runnable {

    public final CustomBrowseFragment fragment;
    public final List columns;
    public final boolean hasMore;

    public CacheLoadedTask(CustomBrowseFragment fragment, List columns, boolean hasMore) {
        this.fragment = fragment;
        this.columns = columns;
        this.hasMore = hasMore;
    }

    @Override
    public final void run() {
        fragment.onCacheColumnLoaded(columns, hasMore);
    }
}
