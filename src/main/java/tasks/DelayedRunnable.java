package tasks;

import com.ralsadex.waterfall.overseas.ui.setting.MoviesModeActivity;

import account.AccountManager;

/**
 * Asks, once the mode screen is up, whether a PIN is set; the answer ends its loading.
 */
public final class DelayedRunnable implements Runnable {
    public final MoviesModeActivity activity;
    public final int kind;

    public DelayedRunnable(MoviesModeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AccountManager.getInstance().getActionClient(activity).checkPasswordSet(activity, activity);
    }
}
