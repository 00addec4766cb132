/*
 * Draws a four-bar level indicator. onCreateAnimators gives each bar a looping animator that moves
 * its entry in scaleYFloats from 1.0 down to 0.4 and back. draw renders each bar scaled vertically
 * by its current entry. Staggered start delays keep the bars out of step. scaleYFloats is shared
 * by the animator callbacks and draw, and its initial values set the bar heights before animation
 * starts.
 */
package com.ralsadex.waterfall.overseas.widget.live;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

import anim.AnimationConstants;

public class TopLineScaleIndicator extends Indicator {

    public static final float SCALE = 1.0f;
    public static final int VIEW_COUNT = 4;
    public static final int CURDE = 4;
    public static final int DURATION_TIME = 800;
    public static final int SPACING = AnimationConstants.INDICATOR_SPACING;

    public float[] scaleYFloats = new float[]{0.7f, 1.0f, 0.9f, 0.8f};

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float width = getWidth();
        float height = getHeight();
        float translateX = width / 3;
        float translateY = height / 3;
        for (int i = 0; i < VIEW_COUNT; i++) {
            canvas.save();
            // Each bar sits SPACING px further right than the previous one, plus 3 px, and all
            // bars share a downward shift of a third of the height.
            canvas.translate(SPACING * i + 3, translateY);
            // The pivot y equals height, so vertical scaling keeps each bar's bottom fixed and
            // moves only its top; with an x scale of 1.0 the pivot x has no effect.
            canvas.scale(SCALE, scaleYFloats[i], -getWidth(), height);
            // Before scaling, a bar spans from -width/30 to width/18 horizontally and from -5 to
            // the full height vertically.
            RectF rectF = new RectF(-translateX / 10, -5,
                    translateX / 6, height);
            canvas.drawRect(rectF, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        // Start delays in ms, one per bar; with an 800 ms cycle, these offsets keep the bars at
        // different heights at any moment.
        long[] durations = new long[]{400, 100, 200, 300};
        for (int i = 0; i < 4; i++) {
            final int index = i;
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(SCALE, 0.4f, SCALE);
            scaleAnim.setDuration(DURATION_TIME);
            // -1 is ValueAnimator.INFINITE, so each bar keeps pulsing until its animator is
            // stopped.
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(durations[i]);
            addUpdateListener(scaleAnim, valueAnimator -> {
                // Each listener writes only the slot captured in index, then calls postInvalidate
                // to trigger a redraw with the new heights.
                scaleYFloats[index] = (float) valueAnimator.getAnimatedValue();
                postInvalidate();
            });
            animators.add(scaleAnim);
        }
        return animators;
    }
}
