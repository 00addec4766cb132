/*
 * TimerTask that refreshes its TimeManager's formatted time on every tick.
 */
package app.time;

import java.util.TimerTask;

public final class MinuteTickTask extends TimerTask {
    public final TimeManager owner;

    public MinuteTickTask(TimeManager owner) {
        super();
        this.owner = owner;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        // Runs on the Timer's thread, so the listener is called there too.
        owner.updateTime();
    }
}
