/*
 * Runnable posted when a parsed page has no data. It clears mLoading first, whether or not a
 * listener exists, then reports null rows, no next page and code 410.
 */
package app.browse;

public final class PageErrorResetNotifier implements Runnable {

    public final BrowsePresenter presenter;

    public final int pageNum;

    public PageErrorResetNotifier(BrowsePresenter browsePresenter, int pageNum) {
        this.presenter = browsePresenter;
        this.pageNum = pageNum;
    }

    @Override
    public final void run() {
        BrowsePresenterBase browsePresenterBase = this.presenter;
        int pageNum = this.pageNum;
        browsePresenterBase.mLoading = false;
        if (browsePresenterBase.mListener != null && browsePresenterBase.mListener.get() != null) {
            browsePresenterBase.mListener.get().onColumnLoaded(null, false, 410, pageNum);
        }
    }
}
