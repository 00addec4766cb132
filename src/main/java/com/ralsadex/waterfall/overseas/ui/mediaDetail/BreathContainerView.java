/*
 * Wraps its children in a frame that can reserve room for a breathing outline drawn around a
 * target rectangle. It keeps a target rect, a shape code and a breath size. On each axis whose
 * measure spec is not EXACTLY, onMeasure adds twice the breath size when the rect is missing, out
 * of bounds, or nearly fills the content. Pending main-thread tasks on the view's own handler are
 * dropped when breathing stops, when focus leaves the container and when the view detaches. This
 * class draws nothing itself, and most of the breath setters do nothing.
 */
package com.ralsadex.waterfall.overseas.ui.mediaDetail;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.waterfall.overseas.LauncherApp;

import java.util.Objects;

import constants.AnimationConstants;

/**
 * 带有呼吸灯效果的view容器。
 */
public class BreathContainerView extends FrameLayout {
    public int breathShape = 1;
    /**
     * Bound to the main looper; cancelPendingCallbacks removes everything posted to this handler
     * instance, but not tasks on other handlers.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public int breathSize = AnimationConstants.defaultBreathSize;
    /**
     * Compares against the current measured size, so inside onMeasure it sees the size from
     * super.onMeasure, before any breath room is added.
     */
    public final boolean isRectOutOfBounds() {
        if (targetRect == null) {
            return true;
        }
        return targetRect.width() > getMeasuredWidth()
                || targetRect.height() > getMeasuredHeight()
                || targetRect.right > getMeasuredWidth()
                || targetRect.bottom > getMeasuredHeight()
                || targetRect.top < 0
                || targetRect.left < 0;
    }
    public BreathContainerView(@NonNull Context context) {
        this(context, null);
    }

    public BreathContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Objects.requireNonNull throws a NullPointerException when the application instance is
        // absent, so construction fails at once.
        Objects.requireNonNull(LauncherApp.getInstance());
    }

    public Rect targetRect;

    /**
     * Left empty here, like the color, gravity, radius and ignore-focus setters; this class only
     * stores the rect, shape and size.
     */
    public void setBreathEffectEnabled(boolean enabled) {

    }

    public void setDefaultRadius(int radius) {
        // 基类忽略
    }

    public void setBreathRect(Rect rect){
        targetRect = rect;
    }

    public void setBreathColor(int color) {


    }

    public void setBreathGravity(int gravity) {
    }

    public void setBreathShape(int shape) {
        breathShape = shape;
    }

    public void setStartBreathIgnoreFocus(boolean ignore) {
    }

    /** Starts the breathing outline around targetRect; the base container draws none. */
    public void startBreath() {
    }

    /** Stops the breathing outline and drops its pending tasks. */
    public void stopBreath() {
        cancelPendingCallbacks();
    }

    public void setBreathSize(int breathSize) {
        this.breathSize = breathSize;
        // 尺寸发生变化了，重新布局
        if(!isInLayout()) {
            requestLayout();
        }
    }

    public int getBreathSize() {
        return breathSize;
    }

    public int getBreathShape() {
        return breathShape;
    }

    public View getChild() {
        return null;
    }

    public final void cancelPendingCallbacks() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final View focusSearch(View focused, int direction) {
        View nextTarget = super.focusSearch(focused, direction);
        // 焦点将移出本容器时，取消待执行的任务
        if (nextTarget != null && indexOfChild(nextTarget) == -1) {
            cancelPendingCallbacks();
        }
        return nextTarget;
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    @Override
    public final void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling after detach keeps queued tasks from running against a view that is no longer
        // in a window.
        cancelPendingCallbacks();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }



    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Example with breathSize 10 and a wrap-content width that measures 200: a rect 185 wide
        // meets 185 >= 200 - 20, so the width becomes 220, while a 150-wide rect keeps it at 200.
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY) {
            if (isRectOutOfBounds()) {
                width = width + breathSize * 2;
            } else {
                // targetRect is non-null here, because isRectOutOfBounds returns true for a null
                // rect.
                if (targetRect.width() >= width - breathSize * 2) {
                    width = width + breathSize * 2;
                }
            }
        }
        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY) {
            if (isRectOutOfBounds()) {
                height = height + breathSize * 2;
            } else {
                if (targetRect.height() >= height - breathSize * 2) {
                    height = height + breathSize * 2;
                }
            }
        }
        setMeasuredDimension(width, height);
    }
}
