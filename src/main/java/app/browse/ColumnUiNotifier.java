/*
 * Runnable posted by CacheSubscriber that hands the cached rows and the data set's hasNext flag to
 * onCacheColumnLoaded on the handler's thread.
 */
package app.browse;

import com.ralsadex.waterfall.overseas.bean.v3.ColumnDataSet;

import java.util.List;

public final class ColumnUiNotifier implements Runnable {

    public final CacheSubscriber subscriber;

    public final List rows;

    public final ColumnDataSet dataSet;

    public ColumnUiNotifier(CacheSubscriber cacheSubscriber, List rows, ColumnDataSet dataSet) {
        this.subscriber = cacheSubscriber;
        this.rows = rows;
        this.dataSet = dataSet;
    }

    @Override
    public final void run() {
        CacheSubscriber cacheSubscriber = this.subscriber;
        List rows = this.rows;
        ColumnDataSet dataSet = this.dataSet;
        // mListener itself is not null-checked here. CacheSubscriber posts this only after
        // checking it, and setListener only ever replaces it.
        if (cacheSubscriber.presenter.mListener.get() != null) {
            cacheSubscriber.presenter.mListener.get().onCacheColumnLoaded(rows, dataSet.isHasNext());
        }
    }
}
