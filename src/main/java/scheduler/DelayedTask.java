/*
 * MainFragment's deferred task (kind 3): the tabs now on screen are reported as exposed.
 */
package scheduler;

import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;

public final class DelayedTask implements Runnable {

    public final MainFragment fragment;
    public final int kind;

    public DelayedTask(MainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 3) {
            fragment.reportTabExposure();
        }
    }
}
