package sdklog;

import android.util.Log;

/**
 * Logs the steps of the player SDK's initialisation.
 */
public final class SdkInitLogger {
    private SdkInitLogger() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
