/*
 * A text view used as a dialog button that grows on focus with a spring and settles back to normal
 * size on blur, and switches its text between white and sixty percent alpha white. Each
 * constructor creates the two scale springs, and onFocusChanged retargets and starts both.
 */
package com.ralsadex.waterfall.overseas.score;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import base.app.res.R;

public class DialogTextButton extends AppCompatTextView {

    /**
     * 1.08 means eight percent larger; onFocusChanged reads it on each focus gain, so a new value
     * takes effect at the next focus.
     */
    public float focusScale = 1.08f;

    public SpringAnimation scaleXAnimation;
    public SpringAnimation scaleYAnimation;

    public final void initSpringAnimations() {
        scaleXAnimation = new SpringAnimation(
                this,
                DynamicAnimation.SCALE_X,
                focusScale
        );
        // A damping ratio below 1 lets the scale overshoot slightly before it settles.
        scaleXAnimation.getSpring().setDampingRatio(0.6f).setStiffness(300);
        scaleYAnimation = new SpringAnimation(
                this,
                DynamicAnimation.SCALE_Y,
                focusScale
        );
        scaleYAnimation.getSpring().setDampingRatio(0.6f).setStiffness(300);
    }

    public DialogTextButton(@NonNull Context context) {
        super(context);
        initSpringAnimations();
    }

    public DialogTextButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initSpringAnimations();
    }

    public DialogTextButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSpringAnimations();
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        // The running springs are retargeted instead of replaced, so a quick focus change
        // continues from the current scale.
        if (gainFocus) {
            scaleXAnimation.getSpring().setFinalPosition(focusScale);
            scaleYAnimation.getSpring().setFinalPosition(focusScale);
        } else {
            scaleXAnimation.getSpring().setFinalPosition(1.0f);
            scaleYAnimation.getSpring().setFinalPosition(1.0f);
        }

        scaleYAnimation.start();
        scaleXAnimation.start();

        setTextColor((gainFocus ? getContext().getColor(R.color.white)
                : getContext().getColor(R.color.sixty_percent_alpha_white))
        );
    }
}
