/*
 * Builds an error event from the stored name and params, passing "_err" and "auto" to createEvent,
 * and logs it on the MeasurementEngine obtained by casting service.f.
 */
package app.analytics;

import android.os.Bundle;

import clock.DeviceClock;

import com.google.android.gms.internal.ads.lc2;
import com.google.android.gms.measurement.internal.zzaw;

import java.util.Objects;

public final class ErrorEventTask implements Runnable {
    public final lc2 service;
    public final String name;
    public final Bundle params;

    @Override
    public final void run() {
        EventUtils utils = ((MeasurementEngine)this.service.f).getEventUtils();
        String name = this.name;
        Bundle params = this.params;
        DeviceClock clock = (DeviceClock)((MeasurementEngine)this.service.f).getClock();
        clock.getClass();
        // The timestamp is System.currentTimeMillis(), that is, wall-clock time.
        zzaw event = utils.createEvent(name, "_err", params, "auto", System.currentTimeMillis(), false);
        MeasurementEngine engine = (MeasurementEngine)this.service.f;
        // A null from createEvent stops here with NullPointerException "null reference", before
        // anything is logged.
        Objects.requireNonNull(event, "null reference");
        engine.logEvent(event, this.name);
    }

    public ErrorEventTask(lc2 service, String name, Bundle params) {
        super();
        this.service = service;
        this.name = name;
        this.params = params;
    }
}
