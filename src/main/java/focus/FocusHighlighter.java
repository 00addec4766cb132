package focus;

import android.view.View;

/**
 * Lifts a row of the settings pages while it has focus.
 */
public final class FocusHighlighter {
    private static final float FOCUSED_SCALE = 1.05f;

    public static void onFocusGained(View view) {
        view.animate().scaleX(FOCUSED_SCALE).scaleY(FOCUSED_SCALE).setDuration(150).start();
    }

    public static void onFocusLost(View view) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
    }
}
