/*
 * Reruns its callback on the main looper every intervalMillis (1000 by default). It stops when
 * cancelled or once maxRuns runs have finished.
 */
package app.repeat;

import android.os.Handler;
import android.os.Looper;

/**
 * Repeating task
 */
public final class RepeatingTask extends CallbackRunnable {

    // -1 repeats until cancelled
    public int maxRuns   = -1;
    public int intervalMillis;
    public int runCount;

    public Handler handler;
    public boolean cancelled;

    public RepeatingTask() {
        handler = new Handler(Looper.getMainLooper());
        intervalMillis = 1000;
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(this);
    }

    @Override public void run() {
        if (cancelled) return;
        super.run();
        // With maxRuns 3, the runs happen at 0, 1 s and 2 s. After the third run, runCount is 3
        // and nothing more is posted.
        if (maxRuns == -1) {
            handler.postDelayed(this, intervalMillis);
        } else {
            runCount++;
            if (runCount < maxRuns) {
                handler.postDelayed(this, intervalMillis);
            }
        }
    }
}
