/*
 * Static helpers that build a message and pass it to a tagged logger: a builder plus boolean, or
 * two concatenated strings.
 */
package ad.handler;

import id.Logger;

import tracelog.TraceLog;

public final class LogUtil {

    public static void logBuilder(StringBuilder builder, boolean value, String logTag) {
        builder.append(value);

        Logger.log(logTag, builder.toString());
    }

    public static void logWithTag(String prefix, String suffix, String tag) {
        TraceLog.log(tag, prefix + suffix);
    }
}
