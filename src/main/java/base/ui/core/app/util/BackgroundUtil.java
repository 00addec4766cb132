package base.ui.core.app.util;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Rounded frame backgrounds drawn in code.
 */
public final class BackgroundUtil {

    private BackgroundUtil() {
    }

    /**
     * Gives the view a rounded rectangle with a stroke of the given colour and width over the
     * given fill colour; a dash width above 0 dashes the stroke with gaps of the same length.
     */
    public static void applyBackground(View view, int radius, int strokeColor, int strokeWidth,
                                       int fillColor, int dashWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashWidth);
        view.setBackground(drawable);
    }
}
