package logging;

import id.Logger;

/** The app's "text + value" log helpers (one class for all modules): each logs the text and the value under the tag. */
public class LogHelper {
    public static void appendAndLog(StringBuilder text, Object value, String tag) {
        Logger.d(tag, text.append(value));
    }

    public static void log(StringBuilder text, Object value, String tag) {
        appendAndLog(text, value, tag);
    }

    public static void logAppended(StringBuilder text, Object value, String tag) {
        appendAndLog(text, value, tag);
    }

    public static void logValue(StringBuilder text, Object value, String tag) {
        appendAndLog(text, value, tag);
    }

    public static void logError(StringBuilder text, Object value, String tag) {
        Logger.e(tag, text.append(value));
    }

    public static void logConcat(String text, Object value, String tag) {
        Logger.d(tag, text + value);
    }

    public static void logWithCode(String text, int code, String tag) {
        Logger.d(tag, text + code);
    }
}
