/*
 * MainActivity's "show side bar" task (kind 2): posted on resume and cancelled on pause, it sets
 * the left bar to the page and mode the home screen is in.
 */
package tasks;

import com.ralsadex.waterfall.overseas.main.MainActivity;

import config2.ActionFlags;

public final class ActivityRunnable implements Runnable {

    public final MainActivity activity;
    public final int kind;

    public ActivityRunnable(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 2 && activity.leftIconContainer != null) {
            activity.updateBarItemVisibility(ActionFlags.mode);
        }
    }
}
