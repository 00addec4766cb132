/*
 * A FrameLayout that acts as its own shadow view for the ShadowContainer contract. Two containers
 * match only when the other one is also a BgShadowContainer, including subclasses, and the show
 * and hide callbacks do nothing. It counts as attached whenever it has a parent.
 */
package com.ralsadex.waterfall.overseas.widget.wallpaper.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vg.ShadowContainer;

public class BgShadowContainer extends FrameLayout implements ShadowContainer {
    public BgShadowContainer(@NonNull Context context) {
        super(context);
    }

    public BgShadowContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BgShadowContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getShadowView() {
        return this;
    }

    @Override
    public final boolean matchesShadow(ShadowContainer shadowContainer) {
        // instanceof is false for null, so a null container never matches.
        return shadowContainer instanceof BgShadowContainer;
    }

    @Override
    public final void onShadowShow() {

    }

    @Override
    public final void onShadowHide() {

    }

    @Override
    public final boolean isAttachedToParent() {
        return getParent() != null;
    }
}
