/*
 * Runs a one-shot exit animation over four views. The left view slides left and fades, the right
 * view slides down and fades, and the title and badge fade out; when the set ends, every view is
 * put back to full opacity and zero offset. Callers assign the view fields, call prepareAnimations
 * to build the six ObjectAnimators, and then call startAnimations to play them together in one
 * AnimatorSet. prepareAnimations must run first, because startAnimations only plays whatever
 * animators the fields currently hold.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ralsadex.uicompat.TCLTextView;

import id.Logger;

import interpolator.CubicBezierInterpolator;

public final class AnimationManager {
    public TCLTextView titleView;
    public View badgeView ;
    public View rightView ;
    public View leftView;

    /**
     * A single set is reused for every run, so each new start first strips and cancels what the
     * previous run left on it.
     */
    public final AnimatorSet animatorSet = new AnimatorSet();

    public ObjectAnimator titleFadeAnimator ;
    public ObjectAnimator badgeFadeAnimator;
    public ObjectAnimator rightFadeAnimator;
    public ObjectAnimator leftFadeAnimator;

    public ObjectAnimator translateYAnimator;
    public ObjectAnimator translateXAnimator;
    public AnimationEndListener endListener;

    public final void startAnimations () {
        Logger.log("AnimManager", "doAnimTogether");
        // Listeners are removed before cancel because cancelling a running AnimatorSet also
        // delivers onAnimationEnd. Without this order, a restart would fire the old endListener
        // call and resetViews for the run being cut short.
        animatorSet.removeAllListeners();
        animatorSet.cancel();
        // All six start at the same moment. Each one's own duration, and the badge's start delay,
        // decide when it finishes.
        animatorSet.playTogether(
                translateXAnimator, translateYAnimator,
                leftFadeAnimator,
                rightFadeAnimator,
                titleFadeAnimator, badgeFadeAnimator
        );
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                Logger.log("AnimManager", "onAnimationEnd");
                // The set ends when its longest child ends, here at 1000 ms. The slides and side
                // fades take 1000 ms, the title fade 200 ms, and the badge 233 + 767 = 1000 ms.
                if (AnimationManager.this.endListener != null) {
                    AnimationManager.this.endListener.onAnimationEnd();
                }

                // The reset runs after the listener, so the listener still sees the faded, shifted
                // views before they snap back.
                AnimationManager.this.resetViews();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                Logger.log("AnimManager", "onAnimationCancel");
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Logger.log("AnimManager", "doAnimTogether");
            }

            @Override
            public void onAnimationStart(Animator animator) {
                Logger.log("AnimManager", "onAnimationStart");
            }
        });
        animatorSet.start();

    }

    /**
     * Builds fresh animators on every call, replacing those in the fields. Each one starts from a
     * fixed value (offset 0, alpha 1), not from the view's current value.
     */
    public final void prepareAnimations () {

        Logger.log(
                "AnimManager", "moveByAnimationHorizontal" + (this.leftView != null ? this.leftView.getTranslationX() : null) +
                        "recox=" + (this.rightView != null ? this.rightView.getTranslationX() : null) + ""
        );
        // Moves the left view from 0 to -100 px on X, which is 100 px to the left of its laid-out
        // position.
        this.translateXAnimator = ObjectAnimator.ofFloat(this.leftView, "translationX", new float[]{0.0f, -100.0f});
        if (this.translateXAnimator != null) {
            this.translateXAnimator.setInterpolator(new CubicBezierInterpolator(
                    0.23F,
                    0.0F,
                    0.0F,
                    1.0F
                    )
            );
        }

        ObjectAnimator animator = this.translateXAnimator;
        if (animator != null) {
            animator.setDuration(1000L);
        }

        this.leftFadeAnimator = ObjectAnimator.ofFloat(this.leftView, "alpha", new float[]{1.0f, 0.0f});
        if (this.leftFadeAnimator != null) {
            this.leftFadeAnimator.setInterpolator(new CubicBezierInterpolator(
                            0.23F,
                            0.0F,
                            0.0F,
                            1.0F
                    )
            );
        }

        animator = this.leftFadeAnimator;
        if (animator != null) {
            animator.setDuration(1000L);
        }

        // No interpolator is set here, so the Y slide keeps the ValueAnimator default
        // (accelerate-decelerate), unlike the curves on the other moving views.
        this.translateYAnimator = ObjectAnimator.ofFloat(this.rightView, "translationY", new float[]{0.0f, 100.0f});
        animator = this.translateYAnimator;
        if (animator != null) {
            animator.setDuration(1000L);
        }

        this.rightFadeAnimator = ObjectAnimator.ofFloat(this.rightView, "alpha", new float[]{1.0f, 0.0f});
        if (this.rightFadeAnimator != null) {
            this.rightFadeAnimator.setInterpolator(new CubicBezierInterpolator(
                            0.23F,
                            0.0F,
                            0.0F,
                            1.0F
                    )
            );
        }

        animator = this.rightFadeAnimator;
        if (animator != null) {
            animator.setDuration(1000L);
        }

        // The title fades linearly in 200 ms, so it is gone long before the 1000 ms slides finish.
        this.titleFadeAnimator = ObjectAnimator.ofFloat(this.titleView, "alpha", new float[]{1.0f, 0.0f});
        if (this.titleFadeAnimator != null) {
            this.titleFadeAnimator.setInterpolator(new LinearInterpolator());
        }

        animator = this.titleFadeAnimator;
        if (animator != null) {
            animator.setDuration(200L);
        }

        this.badgeFadeAnimator = ObjectAnimator.ofFloat(this.badgeView, "alpha", new float[]{1.0f, 0.0f});
        if (this.badgeFadeAnimator != null) {
            this.badgeFadeAnimator.setInterpolator(new CubicBezierInterpolator(
                            0.23F,
                            0.0F,
                            0.0F,
                            1.0F
                    )
            );
        }

        animator = this.badgeFadeAnimator;
        if (animator != null) {
            animator.setDuration(767L);
        }

        // The delay of 233 ms plus the duration of 767 ms makes the badge fade end at 1000 ms,
        // together with the slides.
        animator = this.badgeFadeAnimator;
        if (animator != null) {
            animator.setStartDelay(233L);
        }

    }

    /**
     * Restores every property the animators change: alpha 1 on all four views, translationY 0 on
     * the right view and translationX 0 on the left view. Any view that is null is skipped.
     */
    public final void resetViews () {
        if (this.titleView != null) {
            this.titleView.setAlpha(1.0F);
        }

        if (this.badgeView != null) {
            this.badgeView.setAlpha(1.0F);
        }
        if (this.rightView != null) {
            this.rightView.setAlpha(1.0F);
        }
        if (this.rightView != null) {
            this.rightView.setTranslationY(0.0F);
        }
        // Sets translationX back to 0, so the left view returns to its start position.
        if (this.leftView != null) {
            this.leftView.setTranslationX(0.0F);
        }
        if (this.leftView != null) {
            this.leftView.setAlpha(1.0F);
        }

    }
    
    /**
     * The stored listener is called from onAnimationEnd. Passing null stops the callback, but the
     * view reset still runs.
     */
    public final void setMAnimaEndListener(AnimationEndListener listener) {
        this.endListener = listener;
    }

    public interface AnimationEndListener {
        void onAnimationEnd();
    }
}
