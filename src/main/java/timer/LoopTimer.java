/*
 * A repeating timer on the main thread: after each interval it runs its listener and its
 * callback, for the given number of ticks (-1 = until cancelled). start restarts the count;
 * cancel and stop end it.
 */
package timer;

import android.os.Handler;
import android.os.Looper;

public class LoopTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long interval;
    private final int count;
    private int ticks;
    private boolean running;

    public Runnable listener;
    public Runnable callback;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            ticks++;
            if (listener != null) {
                listener.run();
            }
            if (callback != null) {
                callback.run();
            }
            if (count < 0 || ticks < count) {
                handler.postDelayed(this, interval);
            } else {
                running = false;
            }
        }
    };

    public LoopTimer(long interval, int count) {
        this.interval = interval;
        this.count = count;
    }

    public void start() {
        cancel();
        running = true;
        ticks = 0;
        handler.postDelayed(tick, interval);
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void stop() {
        cancel();
    }
}
