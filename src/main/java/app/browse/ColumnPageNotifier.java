package app.browse;

import com.ralsadex.waterfall.overseas.bean.v3.ColumnDataSet;

import java.util.List;

/**
 * Delivers freshly built rows on the handler thread with code 200 and the data set's hasNext flag.
 */
public final class ColumnPageNotifier implements Runnable {

    public final BrowsePresenter presenter;

    public final List rows;

    public final ColumnDataSet dataSet;

    public final int pageNum;

    public ColumnPageNotifier(BrowsePresenter browsePresenter, List list, ColumnDataSet columnDataSet, int i) {
        this.presenter = browsePresenter;
        this.rows = list;
        this.dataSet = columnDataSet;
        this.pageNum = i;
    }

    @Override
    public final void run() {
        BrowsePresenterBase browsePresenterBase = this.presenter;
        List list = this.rows;
        ColumnDataSet columnDataSet = this.dataSet;
        int i = this.pageNum;
        if (browsePresenterBase.mListener != null && browsePresenterBase.mListener.get() != null) {
            browsePresenterBase.mListener.get().onColumnLoaded(list, columnDataSet.isHasNext(), 200, i);
        }
    }
}
