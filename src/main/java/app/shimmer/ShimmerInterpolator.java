/*
 * Maps progress through a steep early curve and then a power curve; the two meet near 0.118 at
 * fraction 0.142, and the curve ends near 1.088.
 */
package app.shimmer;

import android.view.animation.Interpolator;

public final class ShimmerInterpolator implements Interpolator {

    @Override
    public final float getInterpolation(float fraction) {
        double x;
        if (fraction < 0.142f) {
            x = 1.0d - Math.pow(0.792d - fraction, 8.0d) - 0.85d;
        } else {
            x = Math.pow(fraction, 1.8d) + 0.08835d;
        }
        return (float) x;
    }
}
