package listener;

/**
 * Result of one BI upload.
 */
public interface ReportCallback {
    void onResult(boolean success, String response);
}
