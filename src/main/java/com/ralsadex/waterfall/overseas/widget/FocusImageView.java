/*
 * Optionally clips an image view to a rounded rectangle before the image is drawn, with the corner
 * size taken from a static radius that every instance shares.
 */
package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import constants.AnimationConstants;

public class FocusImageView extends AppCompatImageView {

    public static int radius = AnimationConstants.cornerRadius;
    public boolean circleCorner = false;

    public FocusImageView(Context context) {
        super(context);
    }

    public FocusImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (circleCorner) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // A view no larger than the radius in either dimension is drawn without clipping.
            if (width > radius && height > radius) {
                Path path = new Path();
                // Traces the outline clockwise with a quadratic curve at each corner: for radius
                // 10 and a 100 x 60 view it runs from (10,0) to (90,0), bends to (100,10), and so
                // on back to the start.
                path.moveTo(radius, 0);
                path.lineTo(width - radius, 0);
                path.quadTo(width, 0, width, radius);
                path.lineTo(width, height - radius);
                path.quadTo(width, height, width - radius, height);
                path.lineTo(radius, height);
                path.quadTo(0, height, 0, height - radius);
                path.lineTo(0, radius);
                path.quadTo(0, 0, radius, 0);
                canvas.clipPath(path);
            }
        }
        super.onDraw(canvas);
    }

    public void setCircleCornerForFitXY(boolean ok) {
        // Nothing here triggers a redraw, so the new flag takes effect at the next draw.
        circleCorner = ok;
    }
}
