/*
 * Draws a filled triangle arrow across the whole view in 90% alpha white, pointing in one of four
 * directions set by setDirection. The left and right directions follow the layout direction, so in
 * right-to-left layouts they point toward the start and end instead of fixed sides. The paint and
 * path are created in every constructor through initPaint, and onDraw traces the outline into that
 * path and fills it. A direction outside 1 to 4 draws nothing.
 */
package com.ralsadex.waterfall.overseas.player.ui.live;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.LayoutDirection;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralsadex.waterfall.overseas.R;

public class TriangleView extends View {
    
    public Paint paint;
    public Path path;
    /**
     * The default of 0 matches no case, so a view whose direction is never set stays empty.
     */
    public int direction;//1:top, 2:left, 3: bottom, 4: right

    /**
     * Every constructor calls this, so paint and path are never null when onDraw runs.
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.ninty_percent_alpha_white));
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
    }

    public TriangleView(Context context) {
        super(context);
        initPaint();
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width;
        int height;
        // Each case puts the tip at the middle of one edge and the base along the opposite edge.
        // For a 14 by 20 view with direction 2 in left-to-right layout, the points are (0,10),
        // (14,0) and (14,20).
        path.reset();
        switch (this.direction) {
            case 1:
                width = getWidth();
                height = getHeight();

                path.moveTo(width / 2f, 0);
                path.lineTo(0, height);
                path.lineTo(width, height);
                path.close();

                canvas.drawPath(path, paint);
                break;
            case 2:
                width = getWidth();
                height = getHeight();

                // In right-to-left layout, direction 2 mirrors and points right, which is still
                // toward the start side.
                if (getLayoutDirection() == LayoutDirection.LTR) {
                    path.moveTo(0, (float) height / 2);
                    path.lineTo(width, 0);
                    path.lineTo(width, height);
                } else {
                    path.moveTo(width, (float) height / 2);
                    path.lineTo(0, 0);
                    path.lineTo(0, height);
                }
                path.close();

                canvas.drawPath(path, paint);
                break;
            case 3:
                width = getWidth();
                height = getHeight();

                path.moveTo(0, 0);
                path.lineTo(width / 2f, height);
                path.lineTo(width, 0);
                path.close();

                canvas.drawPath(path, paint);
                break;
            case 4:
                width = getWidth();
                height = getHeight();

                // Direction 4 points toward the end side: right in left-to-right layouts, left in
                // right-to-left ones.
                if (getLayoutDirection() == LayoutDirection.LTR) {
                    path.moveTo(width, (float) height / 2);
                    path.lineTo(0, 0);
                    path.lineTo(0, height);
                } else {
                    path.moveTo(0, (float) height / 2);
                    path.lineTo(width, 0);
                    path.lineTo(width, height);
                }
                path.close();

                canvas.drawPath(path, paint);
                break;
        }
    }
}
