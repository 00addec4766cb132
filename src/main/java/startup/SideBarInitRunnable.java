/*
 * The retry of the left bar build: once the global config has arrived, the bar is built from it,
 * unless it already holds its items.
 */
package startup;

import com.ralsadex.waterfall.overseas.main.MainActivity;

public final class SideBarInitRunnable implements Runnable {

    public final MainActivity activity;
    public final int kind;

    public SideBarInitRunnable(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (activity.isDestroyed() || activity.configInfo == null) {
            return;
        }
        if (activity.leftIconContainer != null && activity.leftIconContainer.itemContainer.getChildCount() == 0) {
            activity.initSideBar(activity.configInfo);
        }
    }
}
