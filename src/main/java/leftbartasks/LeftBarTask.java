/*
 * Retry of the left layer's focus once its views are laid out (kind 2): the last entry (live) of
 * the layer takes focus while the drawer is open.
 */
package leftbartasks;

import com.ralsadex.waterfall.overseas.main.MainActivity;

public final class LeftBarTask implements Runnable {

    public final MainActivity activity;
    public final int kind;

    public LeftBarTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 2 && activity.drawerLayout != null && activity.drawerLayout.isOpen()
                && activity.leftLayerContainer != null) {
            activity.leftLayerContainer.requestLastItemFocus();
        }
    }
}
