/*
 * Retry of the left layer's focus in kids mode once its views are laid out (kind 1): the kids
 * entry takes focus while the drawer is open.
 */
package fallback;

import com.ralsadex.waterfall.overseas.main.MainActivity;

public final class LeftBarFallbackTask implements Runnable {

    public final MainActivity activity;
    public final int kind;

    public LeftBarFallbackTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1 && activity.drawerLayout != null && activity.drawerLayout.isOpen()
                && activity.leftLayerContainer != null) {
            activity.leftLayerContainer.requestFocusOnContent();
        }
    }
}
