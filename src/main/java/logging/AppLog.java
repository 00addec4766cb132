package logging;

import android.util.Log;

/** Debug log of the app's background work, under the tag "AppLog" or a given one. */
public final class AppLog {
    private AppLog() {
    }

    public static void log(String message) {
        Log.d("AppLog", message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
