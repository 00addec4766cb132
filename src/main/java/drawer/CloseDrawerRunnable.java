/*
 * Closes the left layer of MainActivity (kind 2) and gives focus back to the column that had it.
 */
package drawer;

import com.ralsadex.waterfall.overseas.main.MainActivity;

public final class CloseDrawerRunnable implements Runnable {

    public final MainActivity activity;
    public final int kind;

    public CloseDrawerRunnable(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 2) {
            return;
        }
        if (activity.leftLayerContainer != null) {
            activity.leftLayerContainer.collapseLayer();
        }
        if (activity.drawerLayout != null && activity.drawerLayout.isOpen()) {
            activity.drawerLayout.close();
        }
        if (activity.lastColumnsFocusView != null) {
            activity.lastColumnsFocusView.requestFocus();
        }
    }
}
