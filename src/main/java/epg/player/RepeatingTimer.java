/*
 * Handler-based timer on the main looper that runs its DelayedTask callback at a fixed interval.
 * It stops after maxTicks runs, or never stops when maxTicks is -1. With (2000, 5) the callback
 * fires at 2, 4, 6, 8 and 10 s after start.
 */
package epg.player;

import android.os.Handler;
import android.os.Looper;

public final class RepeatingTimer extends DelayedTask {
    public int intervalMs;
    public Handler handler;
    public int maxTicks;
    public int tickCount;
    public boolean stopped;

    public RepeatingTimer(int intervalMs, int maxTicks) {
        Handler handler = new Handler(Looper.getMainLooper());
        this.maxTicks = maxTicks;
        this.handler = handler;
        this.intervalMs = intervalMs;
    }

    /**
     * Each call posts another run, so calling it twice without cancel queues two chains.
     */
    public final void schedule(int delay) {
        this.stopped = false;
        if (this.handler != null) {
            this.handler.postDelayed(this, (long) delay);
        }
    }

    public final void start() {
        this.schedule(this.intervalMs);
    }

    /**
     * tickCount is reset only here, so callers cancel before restarting to get the full tick
     * budget.
     */
    public final void cancel() {
        this.tickCount = 0;
        this.stopped = true;
        this.handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        // The stopped check covers a run already taken off the queue when cancel was called.
        if (!this.stopped) {
            super.run();
            // -1 repeats forever
            if (this.maxTicks == -1) {
                this.handler.postDelayed(this, (long) this.intervalMs);
            } else {
                ++this.tickCount;
                if (this.tickCount < this.maxTicks) {
                    this.handler.postDelayed(this, (long) this.intervalMs);
                }
            }
        }
    }
}
