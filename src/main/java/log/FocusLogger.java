package log;

import id.Logger;

/** Focus log lines: a text, the value it describes, and the tag. */
public final class FocusLogger {
    private FocusLogger() {
    }

    public static void log(String text, Object value, String tag) {
        Logger.d(tag, text + value);
    }
}
