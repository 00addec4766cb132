package tf;

import java.util.Map;

/** Receives the report events of the player's subtitle and quality views. */
public interface ReportListener {
    void report(String action, Map<String, String> params);
}
