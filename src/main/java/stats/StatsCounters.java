/*
 * Two static byte counters, rxBytes and txBytes, shared by all code in the process.
 */
package stats;

public final class StatsCounters {
    public static long rxBytes;
    public static long txBytes;
}
