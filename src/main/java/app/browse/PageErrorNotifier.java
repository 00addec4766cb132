/*
 * Runnable posted when a response body cannot be read. It reports null rows, no next page and code
 * 410 to a live listener, and leaves mLoading unchanged.
 */
package app.browse;

public final class PageErrorNotifier implements Runnable {

    public final BrowsePresenter presenter;

    public final int pageNum;

    public PageErrorNotifier(BrowsePresenter browsePresenter, int pageNum) {
        this.presenter = browsePresenter;
        this.pageNum = pageNum;
    }

    @Override
    public final void run() {
        BrowsePresenterBase browsePresenterBase = this.presenter;
        int pageNum = this.pageNum;
        if (browsePresenterBase.mListener != null && browsePresenterBase.mListener.get() != null) {
            browsePresenterBase.mListener.get().onColumnLoaded(null, false, 410, pageNum);
        }
    }
}
