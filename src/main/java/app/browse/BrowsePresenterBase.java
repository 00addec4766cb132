/*
 * Holds the state shared between the browse presenter and the Runnables it posts: a weakly held
 * page-load listener and a volatile loading flag. attachView registers the attached view as that
 * listener.
 */
package app.browse;

import mvp.BasePresenter;

import row.ColumnData2;

import java.lang.ref.WeakReference;
import java.util.List;

public class BrowsePresenterBase extends browse.BrowsePresenter {
    /**
     * Held weakly, so each notifier checks get() for null before calling the listener.
     */
    public WeakReference<PageLoadListener> mListener;
    /**
     * Volatile because it is written on background threads (requestPage, the caller of
     * loadColumnAsync) and on the handler's thread by the notifiers.
     */
    public volatile boolean mLoading = false;

    public interface PageLoadListener {
        /** The cached first page; only pages that keep one (the home tabs) take it. */
        default void onCacheColumnLoaded(List<ColumnData2> list, boolean has_next) {
        }
        void onColumnLoaded(List<ColumnData2> data, boolean has_next, int code, int index);
    }

    public final void setListener(PageLoadListener listener) {
        mListener = new WeakReference<>(listener);
    }

    @Override
    public void attachView(BrowseView view) {
        super.attachView(view);
        // Registers the view as the listener as well, which requires BrowseView to be a
        // PageLoadListener.
        setListener(view);
    }
}
