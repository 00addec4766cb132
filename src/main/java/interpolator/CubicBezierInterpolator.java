package interpolator;

import android.view.animation.PathInterpolator;

/** A cubic Bezier easing curve from (0,0) to (1,1) with the control points (x1,y1) and (x2,y2). */
public class CubicBezierInterpolator extends PathInterpolator {

    /** The second control point's y is 1, as in the usual ease-out curves. */
    public CubicBezierInterpolator(float x1, float y1, float x2) {
        this(x1, y1, x2, 1f);
    }

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        super(x1, y1, x2, y2);
    }
}
