/*
 * Keeps the shimmer's animating flag in step with its animator: true from start until end.
 */
package app.shimmer;

import android.animation.Animator;

public final class ShimmerAnimatorListener implements Animator.AnimatorListener {
    public final ShimmerDrawable owner;

    public ShimmerAnimatorListener(ShimmerDrawable owner) {
        this.owner = owner;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        this.owner.animating = true;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        this.owner.animating = false;
    }

    /**
     * Nothing is done on cancel, because Animator.cancel also delivers onAnimationEnd, which
     * clears the flag.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
    }

    /**
     * Repeats leave the flag true.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
    }
}
