/*
 * The tag under which the app's background work logs.
 */
package app.async;

public final class AppLog {

    public static final AppLog INSTANCE = new AppLog();

    public final String tag = "AppLog";
}
