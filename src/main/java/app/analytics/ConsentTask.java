/*
 * Deferred consent step. When run, it applies the stored bundle with the stored timestamp only if
 * the app info has no Google app id; otherwise it just logs that developer consent alone is used.
 */
package app.analytics;

import android.os.Bundle;
import android.text.TextUtils;

public final class ConsentTask implements Runnable {
    public final ConsentManager service;
    public final Bundle params;
    public final long timestamp;

    @Override
    public final void run() {
        ConsentManager manager = this.service;
        Bundle params = this.params;
        long ts = this.timestamp;

        // TextUtils.isEmpty counts both null and "" as missing, so either value leads to
        // applyConsent.
        if(TextUtils.isEmpty(manager.service.getAppInfo().getGoogleAppId())) {
            manager.applyConsent(params, 0, ts);
        }
        else {
            manager.service.getLogger().verbose.log("Using developer consent only; google app id found");
        }
    }

    public ConsentTask(ConsentManager service, Bundle params, long timestamp) {
        super();
        this.service = service;
        this.params = params;
        this.timestamp = timestamp;
    }
}
