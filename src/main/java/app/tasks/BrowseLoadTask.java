package app.tasks;

import com.ralsadex.waterfall.overseas.main.fragment.CustomBrowseFragment;

import java.util.List;

/**
 * Posts a page load with its arguments captured at construction; the last argument passed to
 * refreshColumns is always true.
 */
public final class BrowseLoadTask implements Runnable {
    public final CustomBrowseFragment fragment;
    public final int page;
    public final boolean refresh;
    public final List list;
    public BrowseLoadTask(CustomBrowseFragment fragment, int page, boolean refresh, List list) {
        this.fragment = fragment;
        this.page = page;
        this.refresh = refresh;
        this.list = list;
    }
    @Override
    public final void run() {
        fragment.refreshColumns(this.page, this.refresh, this.list, true);
    }
}
