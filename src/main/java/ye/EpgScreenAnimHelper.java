package ye;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * The sizes and timing of the live tab's switch between its video window and full screen (pixels
 * of the 1920 x 1080 screen): the window's and the screen's size, how far the top views slide and
 * the side bar's width (measured when it slides out).
 */
public final class EpgScreenAnimHelper {
    public int fullWidth = 1920;
    public int fullHeight = 1080;
    public int smallWidth = 640;
    public int smallHeight = 360;
    public int moveLength = 240;
    public int slideBarWidth;
    public final Interpolator interpolator = new DecelerateInterpolator();

    public long getShortDuration(boolean animate) {
        return animate ? 200L : 0L;
    }

    public long getLongDuration(boolean animate) {
        return animate ? 400L : 0L;
    }
}
