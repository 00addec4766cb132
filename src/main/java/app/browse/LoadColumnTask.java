package app.browse;

import android.os.Handler;
import android.util.Log;

import com.ralsadex.database.CacheManager;
import com.ralsadex.waterfall.overseas.LauncherApp;

import io.reactivex.schedulers.Schedulers;

import config2.ActionFlags;

/**
 * Worker-thread task that loads one page of a tab's columns.
 */
public final class LoadColumnTask implements Runnable {

    public final BrowsePresenter presenter;

    public final String tabName;

    public final int pageNum;

    public final int tabIndex;

    public final int tabId;

    public final String tabKey;

    public final int tabType;

    public final Handler handler;

    public LoadColumnTask(BrowsePresenter browsePresenter, String str, int i, int i2, int i3, String str2, int i4, Handler handler) {
        this.presenter = browsePresenter;
        this.tabName = str;
        this.pageNum = i;
        this.tabIndex = i2;
        this.tabId = i3;
        this.tabKey = str2;
        this.tabType = i4;
        this.handler = handler;
    }

    @Override
    public final void run() {
        BrowsePresenter browsePresenter = this.presenter;
        String str = this.tabName;
        int i = this.pageNum;
        int i2 = this.tabIndex;
        int i3 = this.tabId;
        String str2 = this.tabKey;
        int i4 = this.tabType;
        Handler handler = this.handler;
        StringBuilder sb = new StringBuilder("Start to load column : ");
        sb.append(str);
        sb.append(" | ");
        sb.append(i);
        sb.append(" | ");
        sb.append(i2);
        Log.v("BrowseFragmentPresenter", sb.toString());
        // Only page 1 of the first tab (index 0) reads the column cache first; every other page
        // goes straight to the network.
        if (i2 != 0 || i != 1) {
            browsePresenter.requestPage(null, i3, i, str, str2, handler, i2, i4);
        } else {
            // The cache result is used to show rows quickly and is then passed to requestPage, so
            // an unchanged first page can skip a rebuild.
            CacheManager.getInstance().getColumnCacheManager(ActionFlags.COLUMN_MODE, LauncherApp.getInstance().application).getData().map(PageDataCaster.INSTANCE).observeOn(Schedulers.io()).subscribe(new CacheSubscriber(browsePresenter, i3, str, str2, i4, i, i2, handler));
        }
    }
}
