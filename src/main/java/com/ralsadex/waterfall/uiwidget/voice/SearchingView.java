/*
 * Waiting-for-results indicator: a looping Lottie loading animation followed by a tip string.
 * Playback starts on attach, pauses when the view becomes GONE and resumes on any other visibility
 * once the animation is attached.
 */
package com.ralsadex.waterfall.uiwidget.voice;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import app.shared.res.ResDimen;
import app.shared.res.ResString;

public class SearchingView extends LinearLayout {
    public LottieAnimationView animationView;
    public TextView tipView;

    public SearchingView(Context context) {
        this(context, null);
    }

    public SearchingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        setFocusable(true);

        // 加载动画
        animationView = new LottieAnimationView(context);
        // Loops forever, restarting from the first frame, with the same size and right margin as
        // the other voice animations.
        animationView.setAnimation("search_loading.json");
        animationView.setRepeatMode(ValueAnimator.RESTART);
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        int iconSize = (int) context.getResources().getDimension(ResDimen.voice_search_recognizing_anim_view_size);
        LayoutParams iconLayoutParams = new LayoutParams(iconSize, iconSize);
        iconLayoutParams.rightMargin = (int) context.getResources().getDimension(ResDimen.voice_search_icon_right_margin);

        addView(animationView, iconLayoutParams);

        // 等待搜索结果提示
        tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER_VERTICAL);
        tipView.setText(context.getString(ResString.speech_search_waiting_result_tip));
        // A pixel dimension passed as pixels.
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(ResDimen.input_search_edit_text_size));
        // The tip fills the rest of the row's width and takes the icon size as its height, so with
        // vertical centring its text lines up with the animation.
        LayoutParams tipLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, iconSize);
        addView(tipView, tipLayoutParams);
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
