/*
 * The light sweep over a focused poster: a soft white band that crosses the layer from left to
 * right again and again while the shimmer runs. Cards add the layer on focus, start it, and
 * stop and remove it when focus leaves.
 */
package com.ralsadex.waterfall.overseas.widget.block;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

public class FocusShimmerLayer extends View {

    private static final long SWEEP_DURATION = 1200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public FocusShimmerLayer(Context context) {
        super(context);
    }

    public boolean isShimmering() {
        return animator != null && animator.isStarted();
    }

    /**
     * Starts the sweep without waiting for a layout pass; the band is sized from the current
     * width on each frame.
     */
    public void startShimmerAnimIgnoreLayoutChanges() {
        stopShimmeranim();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(SWEEP_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopShimmeranim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null || getWidth() == 0) {
            return;
        }
        float band = getWidth() / 3f;
        float start = -band + (getWidth() + band) * progress;
        paint.setShader(new LinearGradient(start, 0, start + band, getHeight(),
                new int[]{Color.TRANSPARENT, Color.argb(90, 255, 255, 255), Color.TRANSPARENT},
                null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
