/*
 * Sends the app's named events (poster clicks, row views, button presses) to Firebase Analytics,
 * through the instance AnalyticsHelper holds once the app has set it up.
 */
package analytics;

import android.os.Bundle;

public final class Analytics {

    private Analytics() {
    }

    public static void logEvent(String name) {
        logEvent(name, null);
    }

    public static void logEvent(String name, Bundle params) {
        if (AnalyticsHelper.analytics != null) {
            AnalyticsHelper.analytics.logEvent(name, params);
        }
    }

    public static void logBundleEvent(String name, Bundle params) {
        logEvent(name, params);
    }

    public static void report(String name, Bundle params) {
        logEvent(name, params);
    }
}
