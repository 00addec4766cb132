/*
 * Runnable whose kind picks the action: 0 adds media bar items on a MainActivity, and any other
 * kind calls updateState(0) on a UserInfoCallback's fragment.
 */
package main;

import com.ralsadex.waterfall.overseas.main.MainActivity;

import privacy.listeners.UserInfoCallback;

public final class MainTask implements Runnable {

    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        // The target is cast according to kind, so a target of the wrong type for its kind throws
        // ClassCastException when run.
        switch (kind) {
            case 0:
                ((MainActivity) target).addMediaBarItems();
                break;
            default:
                ((UserInfoCallback) target).fragment.updateState(0);
                break;
        }
    }

    public MainTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
