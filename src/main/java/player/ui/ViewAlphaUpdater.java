/*
 * Sets a ControlViewLayoutManager's background, center and minimal views to the alpha of each
 * animation frame, keeping the three in step.
 */
package player.ui;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ControlViewLayoutManager target;

    public ViewAlphaUpdater(ControlViewLayoutManager target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ControlViewLayoutManager target = this.target;
        // The animator must supply Float values, such as one built with ofFloat, or this cast
        // fails. Null views are skipped.
        float alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();

        View v = target.backgroundView;
        if (v != null) {
            v.setAlpha(alpha);
        }
        v = target.centerView;
        if (v != null) {
            v.setAlpha(alpha);
        }
        v = target.minimalView;
        if (v != null) {
            v.setAlpha(alpha);
        }
    }
}
