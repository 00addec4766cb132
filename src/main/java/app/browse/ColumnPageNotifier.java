/*
 * Runnable posted after a page is built from the network. On the handler's thread it passes the
 * rows, the data set's hasNext flag, code 200 and the page number to onColumnLoaded. Nothing
 * happens if the listener has been cleared or collected.
 */
package app.browse;

import com.ralsadex.waterfall.overseas.bean.v3.ColumnDataSet;

import java.util.List;

public final class ColumnPageNotifier implements Runnable {

    public final BrowsePresenter presenter;

    public final List rows;

    public final ColumnDataSet dataSet;

    public final int pageNum;

    public ColumnPageNotifier(BrowsePresenter browsePresenter, List rows, ColumnDataSet dataSet, int pageNum) {
        this.presenter = browsePresenter;
        this.rows = rows;
        this.dataSet = dataSet;
        this.pageNum = pageNum;
    }

    @Override
    public final void run() {
        BrowsePresenterBase browsePresenterBase = this.presenter;
        List rows = this.rows;
        ColumnDataSet dataSet = this.dataSet;
        int pageNum = this.pageNum;
        if (browsePresenterBase.mListener != null && browsePresenterBase.mListener.get() != null) {
            browsePresenterBase.mListener.get().onColumnLoaded(rows, dataSet.isHasNext(), 200, pageNum);
        }
    }
}
