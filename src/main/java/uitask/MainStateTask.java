/*
 * Posted by MainFragment when the tab request answers 412 (kind 1): the tabs did not change, so
 * the pages stay and the no-network tips go away.
 */
package uitask;

import android.view.View;

import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;

public final class MainStateTask implements Runnable {

    public final MainFragment fragment;
    public final int kind;

    public MainStateTask(MainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1 && fragment.noInternetTips != null) {
            fragment.noInternetTips.setVisibility(View.GONE);
        }
    }
}
