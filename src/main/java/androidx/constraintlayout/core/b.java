/*
 * The app's own log helper under a short name (not the constraint-layout library): logs a message
 * and its value under a tag.
 */
package androidx.constraintlayout.core;

import id.Logger;

public final class b {

    private b() {
    }

    public static void a(String message, boolean value, String tag) {
        Logger.log(tag, message + value);
    }
}
