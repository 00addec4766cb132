/*
 * Runnable posted when the first page from the server matches the cached copy. It tells the
 * listener with null rows (the rows field is always null), hasNext true and code 408.
 */
package app.browse;

import java.util.List;

public final class EmptyPageNotifier implements Runnable {

    public final BrowsePresenter presenter;

    public final List rows = null;

    public final int pageNum;

    public EmptyPageNotifier(BrowsePresenter browsePresenter, int pageNum) {
        this.presenter = browsePresenter;
        this.pageNum = pageNum;
    }

    @Override
    public final void run() {
        BrowsePresenterBase browsePresenterBase = this.presenter;
        List rows = this.rows;
        int pageNum = this.pageNum;
        if (browsePresenterBase.mListener != null && browsePresenterBase.mListener.get() != null) {
            browsePresenterBase.mListener.get().onColumnLoaded(rows, true, 408, pageNum);
        }
    }
}
