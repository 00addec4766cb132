package tasks;

import android.view.View;

import com.ralsadex.waterfall.overseas.ui.setting.MoviesModeActivity;

/**
 * Stops and hides the mode screen's loading animation, which lets clicks through again.
 */
public final class HideLoadingRunnable implements Runnable {
    public final MoviesModeActivity activity;
    public final int kind;

    public HideLoadingRunnable(MoviesModeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.loadingAnim.cancelAnimation();
        activity.loadingAnim.setVisibility(View.GONE);
    }
}
