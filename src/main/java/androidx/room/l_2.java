/*
 * Deferred action chosen by f on the object in j. Kind 0 hands j to a QueryInterceptorDatabase
 * lambda, kind 1 replaces the EPG fragment's row items with its channel groups, and any other kind
 * resets a search screen's tab and focus.
 */
package androidx.room;

import androidx.leanback.widget.ArrayObjectAdapter;

import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHome;
import com.ralsadex.waterfall.overseas.live2.util.EPGRowAdapterDiffcallback;
import com.ralsadex.waterfall.overseas.ui.searchV2.SearchActivityV2;

/**
 * Posted task; {@code f} selects the work done on {@code j}.
 */
public final class l_2 implements Runnable {
    public final int f;
    public final Object j;

    public l_2(Object target, int kind) {
        this.f = kind;
        this.j = target;
    }

    @Override
    public final void run() {
        int kind = this.f;
        if (kind == 0) {
            LibraryLambdas.run(QueryInterceptorDatabase.class, "beginTransactionNonExclusive$lambda$1", this.j);
        } else if (kind != 1) {
            SearchActivityV2 searchActivityV2 = (SearchActivityV2) this.j;
            searchActivityV2.tabLayout.setDefaultPosition(2);
            searchActivityV2.searchInputView.requestFocus();
        } else {
            EPGLiveFragmentHome ePGLiveFragmentHome = (EPGLiveFragmentHome) this.j;
            ArrayObjectAdapter arrayObjectAdapter = ePGLiveFragmentHome.getRowAdapter();
            if (arrayObjectAdapter != null) {
                // setItems with a DiffCallback lets the leanback adapter compare old and new rows
                // and notify only the changes; with no row adapter yet, nothing happens.
                arrayObjectAdapter.setItems(ePGLiveFragmentHome.getChannelGroups().channels, new EPGRowAdapterDiffcallback());
            }
        }
    }
}
