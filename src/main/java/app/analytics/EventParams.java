/*
 * Plain holder of an event's name, origin, parameter bundle and timestamp, with conversion from
 * and to zzaw.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzaw;

public final class EventParams {

    @NonNull
    public final String name;
    @NonNull
    public final String origin;
    public final long timestamp;
    @NonNull
    public final Bundle params;

    public static EventParams fromInternal(zzaw ep) {
        // Arguments follow the constructor's order: name, origin, params, timestamp.
        return new EventParams(ep.f, ep.m, ep.j.C(), ep.n);
    }

    @Override
    public final String toString() {
        String origin = this.origin;
        String name = this.name;
        String params = this.params.toString();
        return androidx.constraintlayout.core.parser.a_2.b("origin=", origin, ",name=", name, ",params=")
                .append(params).toString();
    }

    /**
     * params is stored without a null check.
     */
    public EventParams(@NonNull String name, @NonNull String origin, @Nullable Bundle params, long timestamp) {
        super();
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.timestamp = timestamp;
    }

    /**
     * Wraps a new Bundle copied from params, so keys added to this object's bundle afterwards do
     * not reach the returned zzaw.
     */
    public final zzaw toInternal() {
        return new zzaw(this.name, new zzau(new Bundle(this.params)), this.origin, this.timestamp);
    }
}
