/*
 * The size of the screen in pixels, from the display metrics of the app.
 */
package display;

import android.graphics.Point;
import android.util.DisplayMetrics;

import com.google.android.gms.internal.ads.AppContext;

public final class ScreenHelper {

    private static final ScreenHelper INSTANCE = new ScreenHelper();

    private ScreenHelper() {
    }

    public static ScreenHelper getInstance() {
        return INSTANCE;
    }

    public Point getScreenSize() {
        DisplayMetrics metrics = AppContext.context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
