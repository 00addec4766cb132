/*
 * Frame layout that can stroke a rounded focus border over its children. The border is drawn in
 * dispatchDraw after the children, so it sits on top of them, and only while the public drawFocus
 * flag is true. initView sets up the paint once, with the focused-background color and the shared
 * stroke width.
 */
package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.shared.res.ResColor;
import app.tv.launcher.core.config.Dimens;

public class FocusContainer extends FrameLayout {
    public Rect offsetRect;

    public Paint focusPaint;
    public Rect maskMargin;
    public Point maskSize;
    public int paddingHorizontal = 0;
    public int paddingVertical = 0;

    public void setFocusPadding(int paddingHorizontal, int paddingVertical) {
        this.paddingHorizontal = paddingHorizontal;
        this.paddingVertical = paddingVertical;
        // The fields record the padding and the view's actual padding is set to match, so content
        // is inset by equal amounts on opposite sides.
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
    }

    public  void setDefaultRadius(float dimension) {

    }

    public  void setMaskGravity(int gravity) {

    }

    public  void setMaskShape(int type) {

    }

    public  void setOffsetExtra(int offsetExtra) {
        // The same value goes to all four sides: 6 gives left, top, right and bottom of 6.
        this.offsetRect.left = offsetExtra;
        this.offsetRect.top = offsetExtra;
        this.offsetRect.right = offsetExtra;
        this.offsetRect.bottom = offsetExtra;
    }

    public View getMaskView() {
        return null;
    }

    public void setMaskMargin(Rect rect) {
        this.maskMargin = rect;
    }

    public void setMaskSize(Point point) {
        this.maskSize =point;
    }

    public FocusContainer(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FocusContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        // Clip-to-padding is turned off so children may draw into the padding area.
        setClipToPadding(false);
        this.offsetRect = new Rect();
        setPadding(0, 0, 0, 0);
        // WRAP_CONTENT in both directions; a parent layout may replace these params later.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        this.focusPaint = new Paint();
        this.focusPaint.setColor(context.getResources().getColor(ResColor.common_focused_bg_color));
        this.focusPaint.setAntiAlias(true);
        this.focusPaint.setStyle(Paint.Style.STROKE);
        this.focusPaint.setStrokeWidth(Dimens.FOCUS_STROKE_WIDTH);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Setting this field does not trigger a redraw, so callers must invalidate for the border to
     * appear or disappear.
     */
    public boolean drawFocus;

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.drawFocus) {
            canvas.save();
            // The rect is inset by one stroke width on each side. A stroke straddles its path, so
            // a 2 px stroke on a 100 x 60 view runs around 2,2 to 98,58 with its outer edge at 1
            // px.
            RectF rectF = new RectF(focusPaint.getStrokeWidth(), focusPaint.getStrokeWidth(),
                    getMeasuredWidth() - focusPaint.getStrokeWidth(),
                    getMeasuredHeight() - focusPaint.getStrokeWidth());
            canvas.drawRoundRect(rectF, Dimens.FOCUS_RADIUS, Dimens.FOCUS_RADIUS, focusPaint);
            canvas.restore();
        }

    }
}
