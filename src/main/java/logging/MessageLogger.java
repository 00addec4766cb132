package logging;

import id.Logger;

/**
 * Logs a message with one value appended, under the given tag.
 */
public final class MessageLogger {
    public static void log(String message, String value, String tag) {
        Logger.log(tag, message + value);
    }
}
