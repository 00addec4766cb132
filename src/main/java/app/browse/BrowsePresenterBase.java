package app.browse;

import base.BasePresenter;

import row.RowModel;

import java.lang.ref.WeakReference;
import java.util.List;

public class BrowsePresenterBase extends BasePresenter {
    /**
     * Held weakly so the presenter does not keep the listener alive; callers must check get() for
     * null.
     */
    public WeakReference<PageLoadListener> mListener;
    /**
     * Volatile because it is set on worker threads and read elsewhere.
     */
    public volatile boolean mLoading = false;

    public interface PageLoadListener {
        void onDataLoaded(List<RowModel> list, boolean has_next);
        void onDataLoadedWithCode(List<RowModel> data, boolean has_next, int code, int index);
    }

    public final void setListener(PageLoadListener listener) {
        mListener = new WeakReference<>(listener);
    }
}
