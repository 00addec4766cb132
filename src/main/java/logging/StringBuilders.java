package logging;

import id.Logger;

/**
 * Logs a built message with one flag appended, under the given tag.
 */
public final class StringBuilders {
    public static void logBuilder(StringBuilder builder, boolean value, String tag) {
        builder.append(value);
        Logger.log(tag, builder.toString());
    }
}
