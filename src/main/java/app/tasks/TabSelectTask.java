/*
 * Moves focus back to the main fragment's tab strip, marks the home content as unfocused and
 * selects a tab.
 */
package app.tasks;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;

public final class TabSelectTask implements Runnable{
    public final MainFragment fragment;
    public final int position;

    public TabSelectTask(MainFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        fragment.tabList.requestFocus();
        LauncherApp.getInstance().homeViewManager.setContentFocused(false);
        // A negative position, e.g. -1, keeps the strip's current selection.
        if (position > -1) {
            fragment.tabList.setSelectedPosition(position);
        }
    }
}
