/*
 * Logs focus changes of views: the message, the new focus state and the view's tag.
 */
package logging;

import id.Logger2;

public final class FocusLogger {

    private FocusLogger() {
    }

    public static void log(String message, boolean hasFocus, String tag) {
        Logger2.log(tag, message + hasFocus);
    }
}
