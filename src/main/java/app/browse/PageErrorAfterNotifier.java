/*
 * Runnable posted after a non-200 or missing response. It reports null rows, no next page and code
 * 410. mLoading is cleared only after the callback, and only when the listener is still alive.
 */
package app.browse;

public final class PageErrorAfterNotifier implements Runnable {

    public final BrowsePresenter presenter;

    public final int pageNum;

    public PageErrorAfterNotifier(BrowsePresenter browsePresenter, int pageNum) {
        this.presenter = browsePresenter;
        this.pageNum = pageNum;
    }

    @Override
    public final void run() {
        BrowsePresenterBase browsePresenterBase = this.presenter;
        int pageNum = this.pageNum;
        if (browsePresenterBase.mListener != null && browsePresenterBase.mListener.get() != null) {
            browsePresenterBase.mListener.get().onColumnLoaded(null, false, 410, pageNum);
            browsePresenterBase.mLoading = false;
        }
    }
}
