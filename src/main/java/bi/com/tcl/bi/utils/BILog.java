package bi.com.tcl.bi.utils;

import android.util.Log;

/** The BI SDK's log lines (tag "BI_SDK"); debug lines only while the app's log switch is on. */
public final class BILog {
    private static final String TAG = "BI_SDK";

    private BILog() {
    }

    public static void d(String msg) {
        id.Logger.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
