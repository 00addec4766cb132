package tips;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** A tip over the player that hides itself when no key was pressed for a while; each key press restarts the wait. */
public class CountTipHelper {
    public final View tipView;
    public final long timeoutMs;
    public boolean isShowing;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideTask = this::hide;

    public CountTipHelper(View tipView, long timeoutMs) {
        this.tipView = tipView;
        this.timeoutMs = timeoutMs;
    }

    public void hide() {
        handler.removeCallbacks(hideTask);
        isShowing = false;
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
    }

    public void restartTimer() {
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, timeoutMs);
    }
}
