package id;

/** The second name the modules use for the app's log helper; it logs through {@link Logger}. */
public class Logger2 extends Logger {
}
