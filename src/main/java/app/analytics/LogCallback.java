/*
 * Callback interface that receives one log result, marked for a worker thread.
 */
package app.analytics;

import androidx.annotation.WorkerThread;

import java.util.Map;

@WorkerThread
public interface LogCallback {
    void onLogEvent(String event, int priority, Throwable t, byte[] bytes, Map map);
}
