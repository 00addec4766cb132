package app.tasks;

import com.ralsadex.waterfall.overseas.main.fragment.CustomBrowseFragment;

import java.util.List;

/**
 * Deferred onCacheColumnLoaded call; the list and refresh flag are captured when the task is created.
 */
public final class BrowseListTask implements Runnable {
    public final CustomBrowseFragment fragment;
    public final List list;
    public final boolean refresh;
    public BrowseListTask(CustomBrowseFragment fragment, List list, boolean refresh) {
        this.fragment = fragment;
        this.list = list;
        this.refresh = refresh;
    }
    @Override
    public final void run() {
        fragment.onCacheColumnLoaded(this.list, this.refresh);
    }
}
