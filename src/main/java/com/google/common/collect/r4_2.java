package com.google.common.collect;

import id.Logger2;

/**
 * Logs a message with one value appended, under the given tag.
 */
public final class r4_2 {
    public static void a(String message, Object value, String tag) {
        Logger2.log(tag, message + value);
    }
}
