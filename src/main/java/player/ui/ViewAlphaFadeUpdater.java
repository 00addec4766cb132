/*
 * Animator listener that applies each frame's Float value as the alpha of a
 * ControlViewLayoutManager's background, center and minimal views together.
 */
package player.ui;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAlphaFadeUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ControlViewLayoutManager target;

    public ViewAlphaFadeUpdater(ControlViewLayoutManager target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ControlViewLayoutManager target = this.target;
        float alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();

        // Each view is optional. A null one is skipped, and the others still fade.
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
