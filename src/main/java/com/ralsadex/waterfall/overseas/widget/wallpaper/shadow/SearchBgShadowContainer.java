/*
 * A FrameLayout that acts as its own shadow view for the ShadowContainer contract, kept apart from
 * BgShadowContainer. It matches only other SearchBgShadowContainer instances, including
 * subclasses, and final empty show and hide callbacks mean it reacts to neither. It counts as
 * attached when it has a parent.
 */
package com.ralsadex.waterfall.overseas.widget.wallpaper.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vg.ShadowContainer;

public class SearchBgShadowContainer extends FrameLayout implements ShadowContainer {
    public SearchBgShadowContainer(@NonNull Context context) {
        super(context);
    }

    public SearchBgShadowContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchBgShadowContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getShadowView() {
        return this;
    }

    @Override
    public final boolean matchesShadow(ShadowContainer shadowContainer) {
        // A BgShadowContainer never matches here, and null fails instanceof too.
        return shadowContainer instanceof SearchBgShadowContainer;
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
