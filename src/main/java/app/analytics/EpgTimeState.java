package app.analytics;

/**
 * The clock of the home EPG: the server time of the last programme load (syncTime), the time the
 * time line shows now (currentTime, moved on while the tab is open), the start of the time line
 * and the time it was last reset to. All in epoch milliseconds.
 */
public final class EpgTimeState {
    public static long currentTime;
    public static long syncTime;
    public static long resetTime;
    public static long startTime;

    public static long getStartTime() {
        return startTime;
    }

    private EpgTimeState() {
    }
}
