package app.analytics;

import android.os.Bundle;

/**
 * Logs a screen_view event for a screen change, leaving the screen keys out of the params.
 */
public final class ScreenViewEvent implements Runnable {
    public final ScreenTracker service;
    public final Bundle params;
    public final ScreenEvent previous;
    public final ScreenEvent current;
    public final long timestamp;

    @Override
    public final void run() {
        ScreenTracker tracker = this.service;
        Bundle p = this.params;
        ScreenEvent pr = this.previous;
        ScreenEvent cu = this.current;
        long time = this.timestamp;

        // These are removed before building params; this changes the caller's Bundle.
        p.remove("screen_name");
        p.remove("screen_class");

        tracker.onScreenChange(pr, cu, time, true,
                tracker.service.getEventUtils().buildEventParams(null, "screen_view", p, null, false));
    }

    public ScreenViewEvent(ScreenTracker service, Bundle params, ScreenEvent previous, ScreenEvent current, long timestamp) {
        super();
        this.service = service;
        this.params = params;
        this.previous = previous;
        this.current = current;
        this.timestamp = timestamp;
    }
}
