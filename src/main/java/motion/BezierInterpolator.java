/*
 * Ease curve of the home animations: a cubic bezier from (0,0) to (1,1) with control points
 * (x1, y1) and (x2, 1).
 */
package motion;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public final class BezierInterpolator implements Interpolator {

    public final Interpolator curve;

    public BezierInterpolator(float x1, float y1, float x2) {
        curve = PathInterpolatorCompat.create(x1, y1, x2, 1f);
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
