/*
 * Deferred screen-view step. When run, it removes screen_name and screen_class from the stored
 * bundle and calls the tracker's onScreenChange with the previous and current screens, the
 * timestamp and parameters built for a "screen_view" event.
 */
package app.analytics;

import android.os.Bundle;

public final class ScreenViewEvent implements Runnable {
    public final ScreenTracker service;
    public final Bundle params;
    public final ScreenEvent previous;
    public final ScreenEvent current;
    public final long timestamp;

    @Override
    public final void run() {
        ScreenTracker tracker = this.service;
        Bundle params = this.params;
        ScreenEvent previous = this.previous;
        ScreenEvent current = this.current;
        long time = this.timestamp;

        // The bundle is changed in place, so any other holder of it also loses both keys.
        params.remove("screen_name");
        params.remove("screen_class");

        // The parameters are built from the bundle after the removals, so neither key reaches the
        // screen_view parameters.
        tracker.onScreenChange(previous, current, time, true,
                tracker.service.getEventUtils().buildEventParams(null, "screen_view", params, null, false));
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
