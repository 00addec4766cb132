/*
 * Holds one service object, accepting either an ExternalService or a MeasurementService.
 */
package app.analytics;

import android.util.Log;

import external.ExternalService;

public final class ServiceHolder {
    public Object service;

    public ServiceHolder(ExternalService service) {
        super();
        this.service = service;
    }

    /**
     * Casts the held object to MeasurementService, and returns true only when that service is
     * enabled and its logger's tag is loggable at level 3, Log.DEBUG.
     */
    public final boolean isLoggable() {
        if(!((MeasurementService)service).isEnabled() || !Log.isLoggable(((MeasurementService)service).getLogger().getTag(), 3)) {
            return false;
        }

        return true;
    }

    public ServiceHolder(MeasurementService service) {
        super();
        this.service = service;
    }
}
