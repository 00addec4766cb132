package tracelog;

import android.util.Log;

/**
 * Trace lines of the ad player handlers.
 */
public final class TraceLog {
    private TraceLog() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
