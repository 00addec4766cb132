/*
 * Text-free loading indicator: one looping Lottie animation in a horizontal row. It starts playing
 * when attached and is paused or resumed through setVisibility.
 */
package com.ralsadex.waterfall.uiwidget.voice;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import app.shared.res.ResDimen;

public class NoTextLoadingView extends LinearLayout {
    public LottieAnimationView animationView;

    public NoTextLoadingView(Context context) {
        this(context, null);
    }

    public NoTextLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoTextLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        setFocusable(true);

        // 加载动画
        animationView = new LottieAnimationView(context);
        // Loops forever from the first frame, sized by the same dimensions as the voice
        // recognizing animation.
        animationView.setAnimation("search_loading.json");
        animationView.setRepeatMode(ValueAnimator.RESTART);
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        int iconSize = (int) context.getResources().getDimension(ResDimen.voice_search_recognizing_anim_view_size);
        LayoutParams iconLayoutParams = new LayoutParams(iconSize, iconSize);
        iconLayoutParams.rightMargin = (int) context.getResources().getDimension(ResDimen.voice_search_icon_right_margin);

        addView(animationView, iconLayoutParams);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        animationView.playAnimation();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (visibility == GONE) {
            animationView.pauseAnimation();
        } else {
            if (animationView.isAttachedToWindow()) {
                animationView.playAnimation();
            }
        }
    }
}
