/*
 * Holds the settings a measurement client starts with: an application Context, an optional install
 * time and, when a source config is passed, values copied from it.
 */
package app.analytics;

import android.content.Context;
import android.os.BaseBundle;

import androidx.annotation.Nullable;

import checks.Checks;

import com.google.android.gms.internal.measurement.zzcl;

import java.util.Objects;

public final class AppMeasurementConfig {
    public final Context context;
    @Nullable
    public final Long installTime;
    @Nullable
    public String appId;
    @Nullable
    public String gmpAppId;
    @Nullable
    public String appInstanceId;
    @Nullable
    public Boolean dataCollectionEnabled;
    public long lastUpdate;
    @Nullable
    public String appVersion;
    @Nullable
    public zzcl sourceConfig;
    public boolean enabled = true;

    /**
     * Stores the application context rather than the one passed in, so the config never keeps a
     * short-lived context alive. A null context fails at once with NullPointerException "null
     * reference".
     */
    public AppMeasurementConfig(Context context, @Nullable zzcl zzcl, @Nullable Long id) {
        super();
        Objects.requireNonNull(context, "null reference");
        Context appContext = context.getApplicationContext();
        Checks.checkNotNull(appContext);
        this.context = appContext;
        this.installTime = id;
        // Without a source config the fields keep their defaults: null strings, lastUpdate 0,
        // enabled true and dataCollectionEnabled null.
        if(zzcl != null) {
            this.sourceConfig = zzcl;
            this.appId = zzcl.t;
            this.appInstanceId = zzcl.p;
            this.gmpAppId = zzcl.n;
            this.enabled = zzcl.m;
            this.lastUpdate = zzcl.j;
            this.appVersion = zzcl.w;
            BaseBundle extras = zzcl.u;
            // dataCollectionEnabled stays null when the bundle is absent, and becomes true when
            // the bundle lacks the key.
            if(extras != null) {
                this.dataCollectionEnabled = extras.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
