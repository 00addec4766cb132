/*
 * Updates the main fragment's no-internet hint and the home view's live-tab flag for a result
 * status code. The hint is hidden first and shown again only for 410 when no tabs are loaded.
 */
package app.tasks;

import android.view.View;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.main.adapter.TabAdapter;
import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;

public final class MainErrorTask implements Runnable{

    public final MainFragment fragment;
    public final int code;

    public MainErrorTask(final MainFragment fragment, final int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public final void run() {
        MainFragment fragment = this.fragment;
        int resultStatus = this.code;

        if (fragment.noInternetTips != null) {
            fragment.noInternetTips.setVisibility(View.GONE);
        }

        if (resultStatus == 410) {
            TabAdapter tabAdapter = fragment.tabAdapter;
            if (tabAdapter == null || tabAdapter.getItemCount() == 0) {
                fragment.noInternetTips.setVisibility(View.VISIBLE);
            }
        }



        // Any code but 413 clears the live-tab flag; for 413 the flag keeps its value, as it does
        // when homeViewManager is null.
        if (LauncherApp.getInstance().homeViewManager != null && resultStatus!=413){
            LauncherApp.getInstance().homeViewManager.setHasLiveTab(false);
        }
    }
}
