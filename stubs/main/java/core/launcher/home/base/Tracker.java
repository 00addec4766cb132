/*
 * Stand-in for the home screen's BI event tracker (the reporting server is not available here):
 * a single instance that accepts the reports and sends nothing.
 */
package core.launcher.home.base;

public final class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    private Tracker() {
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }
}
