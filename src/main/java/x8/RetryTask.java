/*
 * Parked by a browse page whose first load failed while hidden (kind 2): once shown, the page
 * loads its columns again.
 */
package x8;

import com.ralsadex.waterfall.overseas.main.fragment.CustomBrowseFragment;

public final class RetryTask implements Runnable {

    public final CustomBrowseFragment fragment;
    public final int kind;

    public RetryTask(CustomBrowseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        fragment.pendingTask = null;
        fragment.requestLoadColumns();
    }
}
