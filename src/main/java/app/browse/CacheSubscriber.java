/*
 * Receives the cached first page of a tab and starts the network request that follows it.
 * onSubscribe asks for one item. onNext posts the cached rows through ColumnUiNotifier when the
 * cached tab id matches. It then calls requestPage with that cached page so that an unchanged
 * server page can be recognised. onError, which is reached when there is no cache, calls
 * requestPage with no cached page. The fields only carry LoadColumnTask's arguments through to
 * those calls.
 */
package app.browse;

import android.os.Handler;

import com.ralsadex.waterfall.overseas.bean.v3.ColumnData;
import com.ralsadex.waterfall.overseas.bean.v3.ColumnDataSet;
import com.ralsadex.waterfall.overseas.bean.v3.PageData;

import id.Logger;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class CacheSubscriber implements Subscriber<Object> {

    public final BrowsePresenter presenter;

    public final int tabId;

    public final String tabName;

    public final String tabTitle;

    public final int tabIndex;

    public final int pageNum;

    public final int tabPosition;

    public final Handler handler;

    public CacheSubscriber(BrowsePresenter browsePresenter, int tabId, String tabName, String tabTitle, int tabIndex, int pageNum, int tabPosition, Handler handler) {
        this.presenter = browsePresenter;
        this.tabId = tabId;
        this.tabName = tabName;
        this.tabTitle = tabTitle;
        this.tabIndex = tabIndex;
        this.pageNum = pageNum;
        this.tabPosition = tabPosition;
        this.handler = handler;
    }

    @Override
    public final void onComplete() {
        Logger.log("BrowseFragmentPresenter", "cache on success");
    }

    @Override
    public final void onError(Throwable th) {
        StringBuilder sb = new StringBuilder("No cache data: ");
        sb.append(th.getMessage());
        Logger.log("BrowseFragmentPresenter", sb.toString());
        // Falls back to a plain network load on the thread that delivered the error.
        this.presenter.requestPage(null, this.tabId, this.pageNum, this.tabName, this.tabTitle, this.handler, this.tabPosition, this.tabIndex);
    }

    @Override
    public final void onNext(Object obj) {
        PageData pageData = (PageData) obj;
        StringBuilder sb = new StringBuilder("cache page data = ");
        sb.append(pageData);
        Logger.log("BrowseFragmentPresenter", sb.toString());
        // If the page is null or the listener is gone, neither cached rows nor a network request
        // follow.
        if (pageData != null && this.presenter.mListener != null && this.presenter.mListener.get() != null) {
            // Cached rows are shown only when the cache holds this tab's page. Otherwise only the
            // network request below runs.
            if (this.tabId == pageData.getTabId()) {
                pageData.setup(this.tabName, this.tabTitle, false, this.tabIndex, this.tabId, this.pageNum);
                ColumnDataSet data = pageData.getData();
                List<ColumnData> columns = data.getColumns();
                if (columns != null) {
                    this.handler.post(new ColumnUiNotifier(this, this.presenter.buildRows(this.tabName, this.tabId, columns), data));
                }
            }
            // Runs after the cache rows have been posted, on this same background thread, so the
            // network result reaches the UI after the cached one.
            this.presenter.requestPage(pageData, this.tabId, this.pageNum, this.tabName, this.tabTitle, this.handler, this.tabPosition, this.tabIndex);
        }
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        // Requests exactly one item; no further emissions are requested.
        subscription.request(1L);
        Logger.log("BrowseFragmentPresenter", "cache on subscribe");
    }
}
