/*
 * A page of columns that arrived while the browse page was hidden; applied once it is shown.
 */
package zd;

import java.util.List;

import com.ralsadex.waterfall.overseas.main.fragment.CustomBrowseFragment;

public final class ColumnLoadedTask implements Runnable {

    public final CustomBrowseFragment fragment;
    public final int pageNum;
    public final boolean hasMore;
    public final List columns;

    public ColumnLoadedTask(CustomBrowseFragment fragment, int pageNum, boolean hasMore, List columns) {
        this.fragment = fragment;
        this.pageNum = pageNum;
        this.hasMore = hasMore;
        this.columns = columns;
    }

    @Override
    public final void run() {
        fragment.refreshColumns(pageNum, hasMore, columns, true);
    }
}
