/*
 * Stand-in for the log of the TV platform's IPC library (lib.tcl.ttvs.ipc): writes to the Android log.
 */
package lib.tcl.ttvs.ipc.util;

import android.util.Log;

public final class IpcLog {
    private IpcLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
