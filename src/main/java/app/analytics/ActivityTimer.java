/*
 * Records a name and a start moment from SystemClock.elapsedRealtime, which counts from boot and
 * includes deep sleep.
 */
package app.analytics;

import android.os.SystemClock;

import clock.DeviceClock;

public final class ActivityTimer {
    public long startTime;
    public final String name;

    public ActivityTimer(MeasurementEngine timing, String name) {
        super();
        this.name = name;
        ((DeviceClock)timing.getClock()).getClass();
        this.startTime = SystemClock.elapsedRealtime();
    }
}
