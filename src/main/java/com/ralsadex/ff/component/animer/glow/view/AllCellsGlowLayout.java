package com.ralsadex.ff.component.animer.glow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Focus cell: on focus it scales up to the scale value and draws a rounded border line around the
 * whole cell (less the border padding) or, with child view size on, around its first child.
 */
public class AllCellsGlowLayout extends RelativeLayout {
    private static final long SCALE_DURATION = 200L;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF borderRect = new RectF();
    private final int[] borderPadding = new int[4];
    private boolean needBorder = true;
    private boolean needShimmerView;
    private boolean needChildViewSize;
    private boolean glowing;
    private int borderRadius;
    private float scaleValue = 1.0f;
    private GlowParam glowTypeParam;

    public AllCellsGlowLayout(Context context) {
        this(context, null);
    }

    public AllCellsGlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllCellsGlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        setWillNotDraw(false);
    }

    public void setNeedBorder(boolean needBorder) {
        this.needBorder = needBorder;
        invalidate();
    }

    public void setGlowTypeParam(GlowParam param) {
        glowTypeParam = param;
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public int getBorderRadius() {
        return borderRadius;
    }

    public void setBorderCircleRadius(int radius) {
        borderRadius = radius;
        invalidate();
    }

    public void setBorderStrokeWidth(int width) {
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBorderPadding(int left, int top, int right, int bottom) {
        borderPadding[0] = left;
        borderPadding[1] = top;
        borderPadding[2] = right;
        borderPadding[3] = bottom;
        invalidate();
    }

    public void setScaleValue(float scale) {
        scaleValue = scale;
    }

    public float getScaleEndValue() {
        return scaleValue;
    }

    public void setNeedShimmerView(boolean need) {
        needShimmerView = need;
    }

    public void setNeedChildViewSize(boolean need) {
        needChildViewSize = need;
        invalidate();
    }

    /** Scales up and shows the border when on, back to normal size without border when off. */
    public void focusChange(boolean focused) {
        glowing = focused;
        float scale = focused ? scaleValue : 1.0f;
        animate().cancel();
        animate().scaleX(scale).scaleY(scale).setDuration(SCALE_DURATION).start();
        invalidate();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        focusChange(gainFocus);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!glowing || !needBorder) {
            return;
        }
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (needChildViewSize && child != null) {
            borderRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
        } else {
            borderRect.set(borderPadding[0], borderPadding[1], getWidth() - borderPadding[2],
                    getHeight() - borderPadding[3]);
        }
        float half = borderPaint.getStrokeWidth() / 2;
        borderRect.inset(-half, -half);
        canvas.drawRoundRect(borderRect, borderRadius, borderRadius, borderPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        animate().cancel();
        super.onDetachedFromWindow();
    }
}
