/*
 * Forwards each animation frame's value to setAnimationProgress. The animator must produce Float
 * values, or the cast fails.
 */
package player.ui;

import android.animation.ValueAnimator;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ControlViewLayoutManager target;

    public ProgressAnimatorListener(ControlViewLayoutManager target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.target.setAnimationProgress(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
