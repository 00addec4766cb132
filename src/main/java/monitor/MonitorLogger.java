package monitor;

import java.util.HashMap;

/**
 * Receives the engine's playback events (method, value and optional monitor data).
 */
public interface MonitorLogger {
    void report(String method, String value, HashMap<String, String> monitor);
}
