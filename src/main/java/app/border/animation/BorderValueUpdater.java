/*
 * Drives a Border's glow redraw from an Integer animator: it stores the animated value, applies
 * the latest fraction and direction, and invalidates the view.
 */
package app.border.animation;

import android.animation.ValueAnimator;

import com.ralsadex.ff.component.animer.glow.view.border.Border;

public final class BorderValueUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Border view;

    public BorderValueUpdater(Border border) {
        view = border;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Border border = this.view;

        // frameCounter alternates 0, 1, 2→0, so the count never grows past 2.
        int n = border.frameCounter;

        // Only redraws on every second animation frame.
        if (n % 2 == 0) {
            border.glowValue = (Integer) valueAnimator.getAnimatedValue();
            float f = border.glowFraction;
            // A negative glowFraction skips applyFraction, but the value is still stored and the
            // view still redrawn.
            if (f >= 0.0f) {
                border.applyFraction(f, border.glowForward);
            }
            // Reset before the increment below, so the next frame sees 1 and is skipped.
            border.frameCounter = 0;
            border.invalidate();
        }
        border.frameCounter++;
    }
}
