/*
 * Applies the shimmer's current offset and asks the host view to redraw on alternate animation
 * frames, with frameCount acting as a two-state counter.
 */
package app.shimmer;

import android.animation.ValueAnimator;

import com.ralsadex.ff.component.animer.shimmer.FocusedShimmerView;

public final class ShimmerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ShimmerDrawable owner;

    public ShimmerUpdateListener(ShimmerDrawable owner) {
        this.owner = owner;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        ShimmerDrawable shimmerDrawable = this.owner;
        if (shimmerDrawable.view != null) {
            // Only every other animation frame moves the gradient and redraws
            int parity = shimmerDrawable.frameCount % 2;
            if (parity == 0) {
                shimmerDrawable.updateMatrix();
                // Assumes the drawable's view is a FocusedShimmerView; any other view type throws
                // ClassCastException here.
                FocusedShimmerView focusedShimmerView = (FocusedShimmerView) this.owner.view;
                if (focusedShimmerView.getParentView() != null) {
                    focusedShimmerView.hostView.postInvalidateOnAnimation();
                }
                // Resetting and then incrementing keeps the counter at 1 or 2. A value of 1 skips
                // the redraw and rises to 2; a value of 2 redraws and returns to 1.
                this.owner.frameCount = 0;
            }
            this.owner.frameCount++;
        }
    }
}
