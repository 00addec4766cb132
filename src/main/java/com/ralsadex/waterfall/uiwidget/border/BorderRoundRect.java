package com.ralsadex.waterfall.uiwidget.border;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

/**
 * The focus frame of a status bar item: a rounded-rect stroke drawn inside the view's bounds
 * (less the border padding) while the draw flag is set. Style 1 strokes with the three gradient
 * colours from left to right, style 0 with the centre colour alone.
 */
public class BorderRoundRect extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int radius;
    private int style;
    private int startColor;
    private int centerColor;
    private int endColor;
    private boolean needBorderAnimation;
    private boolean drawBorder;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    public BorderRoundRect(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        setWillNotDraw(false);
    }

    public void setBorderRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setBorderStyle(int style) {
        this.style = style;
        invalidate();
    }

    public void setGradientColors(int startColor, int centerColor, int endColor) {
        this.startColor = startColor;
        this.centerColor = centerColor;
        this.endColor = endColor;
        invalidate();
    }

    public void setNeedBorderAnimation(boolean needBorderAnimation) {
        this.needBorderAnimation = needBorderAnimation;
    }

    public void setBorderWidth(int width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    public void setBorderPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        invalidate();
    }

    public void setIsDrawBorderFlag(boolean drawBorder) {
        this.drawBorder = drawBorder;
        invalidate();
    }

    /** Redraws the frame, e.g. after the item changed size. */
    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!drawBorder || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float half = paint.getStrokeWidth() / 2f;
        rect.set(paddingLeft + half, paddingTop + half, getWidth() - paddingRight - half, getHeight() - paddingBottom - half);
        if (style == 1) {
            paint.setShader(new LinearGradient(rect.left, 0, rect.right, 0,
                    new int[]{startColor, centerColor, endColor}, null, Shader.TileMode.CLAMP));
        } else {
            paint.setShader(null);
            paint.setColor(centerColor);
        }
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
