/*
 * Animator update listener that copies the animation's elapsed fraction into a Border and marks
 * the glow as running forward, for BorderValueUpdater to apply on its next drawn frame.
 */
package app.border.animation;

import android.animation.ValueAnimator;

import com.ralsadex.ff.component.animer.glow.view.border.Border;

import java.util.Objects;

public final class BorderForwardListener implements ValueAnimator.AnimatorUpdateListener {
    public final Border border;

    public BorderForwardListener(Border border) {
        this.border = border;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Border border = this.border;

        Objects.requireNonNull(border);
        border.glowFraction = valueAnimator.getAnimatedFraction();
        // Written on every update so the direction stays forward even if a reverse listener ran
        // before.
        border.glowForward = true;
    }
}
