/*
 * Background Runnable that starts one column load. Only the first page of the tab at position 0
 * goes through the disk cache first; every other load calls requestPage directly with no cached
 * page. The fields only carry loadColumnAsync's arguments.
 */
package app.browse;

import android.os.Handler;
import android.util.Log;

import com.ralsadex.database.CacheManager;
import com.ralsadex.waterfall.overseas.LauncherApp;

import io.reactivex.schedulers.Schedulers;

import config2.ActionFlags;

public final class LoadColumnTask implements Runnable {

    public final BrowsePresenter presenter;

    public final String tabName;

    public final int pageNum;

    public final int tabPosition;

    public final int tabId;

    public final String tabTitle;

    public final int tabIndex;

    public final Handler handler;

    public LoadColumnTask(BrowsePresenter browsePresenter, String tabName, int pageNum, int tabPosition, int tabId, String tabTitle, int tabIndex, Handler handler) {
        this.presenter = browsePresenter;
        this.tabName = tabName;
        this.pageNum = pageNum;
        this.tabPosition = tabPosition;
        this.tabId = tabId;
        this.tabTitle = tabTitle;
        this.tabIndex = tabIndex;
        this.handler = handler;
    }

    @Override
    public final void run() {
        BrowsePresenter browsePresenter = this.presenter;
        String tabName = this.tabName;
        int pageNum = this.pageNum;
        int tabPosition = this.tabPosition;
        int tabId = this.tabId;
        String tabTitle = this.tabTitle;
        int tabIndex = this.tabIndex;
        Handler handler = this.handler;
        StringBuilder sb = new StringBuilder("Start to load column : ");
        sb.append(tabName);
        sb.append(" | ");
        sb.append(pageNum);
        sb.append(" | ");
        sb.append(tabPosition);
        Log.v("BrowseFragmentPresenter", sb.toString());
        // Example: tabPosition 0 with pageNum 2 goes to the network, tabPosition 1 with pageNum 1
        // goes to the network, and only 0 with 1 reads the cache.
        if (tabPosition != 0 || pageNum != 1) {
            browsePresenter.requestPage(null, tabId, pageNum, tabName, tabTitle, handler, tabPosition, tabIndex);
        } else {
            // The cache read is non-blocking here. Its values are mapped to PageData and delivered
            // on an RxJava io thread, so CacheSubscriber's blocking requestPage stays off the main
            // thread. It uses the same ActionFlags.COLUMN_MODE key that requestPage writes to, so
            // it reads what was saved there.
            CacheManager.getInstance().getColumnCacheManager(ActionFlags.COLUMN_MODE, LauncherApp.getInstance().application).getData().map(PageDataCaster.INSTANCE).observeOn(Schedulers.io()).subscribe(new CacheSubscriber(browsePresenter, tabId, tabName, tabTitle, tabIndex, pageNum, tabPosition, handler));
        }
    }
}
