/*
 * The focus frame of a card: the frame of the widget package (a rounded stroke drawn over the
 * children while drawFocus is set) with the focus state, focus layer and dimming mask the cards
 * switch. Focus on draws the stroke, focus off removes it; a hidden focus layer keeps the stroke
 * off whatever the focus state is.
 */
package com.ralsadex.waterfall.uiwidget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FocusContainer extends com.ralsadex.waterfall.overseas.widget.FocusContainer {

    private boolean focusLayerVisible = true;
    private boolean focusState;
    private View maskView;
    private int maskGravity;

    public FocusContainer(@NonNull Context context) {
        super(context);
    }

    public FocusContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Context context) {
        initialize(context);
    }

    /**
     * Lets the frame draw its stroke even when it has no background.
     */
    public void initialize(Context context) {
        setWillNotDraw(false);
    }

    public void setFocusState(boolean focused) {
        focusState = focused;
        drawFocus = focused && focusLayerVisible;
        invalidate();
    }

    public boolean getFocusState() {
        return focusState;
    }

    public void handleFocus(boolean hasFocus) {
        setFocusState(hasFocus);
    }

    public void updateFocusState(boolean focused) {
        setFocusState(focused);
    }

    public void setFocused(boolean focused) {
        setFocusState(focused);
    }

    public void showFocus(boolean show) {
        setFocusState(show);
    }

    public void setFocusLayerVisible(boolean visible) {
        focusLayerVisible = visible;
        setFocusState(focusState);
    }

    public float getDefaultRadius() {
        return app.tv.launcher.core.config.Dimens.FOCUS_RADIUS;
    }

    public int getStrokeWidth() {
        return (int) focusPaint.getStrokeWidth();
    }

    @Override
    public void setMaskGravity(int gravity) {
        maskGravity = gravity;
    }

    @Override
    public View getMaskView() {
        return maskView;
    }

    /**
     * Dims the card with a half-transparent black layer of the mask size (the whole frame when
     * no size is set).
     */
    public void showMask() {
        if (maskView == null) {
            maskView = new View(getContext());
            maskView.setBackgroundColor(Color.parseColor("#80000000"));
            FrameLayout.LayoutParams lp = maskSize != null
                    ? new FrameLayout.LayoutParams(maskSize.x, maskSize.y)
                    : new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = maskGravity;
            addView(maskView, lp);
        }
        maskView.setVisibility(View.VISIBLE);
    }

    public void hideMask() {
        if (maskView != null) {
            maskView.setVisibility(View.GONE);
        }
    }
}
