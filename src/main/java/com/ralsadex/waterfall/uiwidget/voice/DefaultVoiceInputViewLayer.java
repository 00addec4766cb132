/*
 * Voice-input indicator row: a looping Lottie animation beside a single-line tip, shown and hidden
 * through the VoiceInputLayer calls. show attaches the row to a parent once and resets the tip,
 * setTipText replaces the tip, and hide only makes the row GONE. The animation runs from attach to
 * detach.
 */
package com.ralsadex.waterfall.uiwidget.voice;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import app.shared.res.ResDimen;
import app.shared.res.ResString;
import tv.waterfall.common.ui.voice.VoiceInputLayer;

public class DefaultVoiceInputViewLayer extends LinearLayout implements VoiceInputLayer {

    public LottieAnimationView animationView;
    public TextView tipView;

    public DefaultVoiceInputViewLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultVoiceInputViewLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        setFocusable(true);

        // 录音动画
        animationView = new LottieAnimationView(context);
        // The animation loops forever, restarting from the first frame each cycle.
        animationView.setAnimation("voice_recognizing.json");
        animationView.setRepeatMode(ValueAnimator.RESTART);
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        int iconSize = (int) context.getResources().getDimension(ResDimen.voice_search_recognizing_anim_view_size);
        // The animation is a square of the recognizing size, and the tip reuses that size as its
        // height so both line up in the centred row.
        LayoutParams iconLayoutParams = new LayoutParams(iconSize, iconSize);
        iconLayoutParams.rightMargin = (int) context.getResources().getDimension(ResDimen.voice_search_icon_right_margin);

        addView(animationView, iconLayoutParams);

        // 语音说话提示
        tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER_VERTICAL);
        tipView.setText(context.getString(ResString.speech_search_tips));
        // The dimension is already in pixels, so it is passed as pixels.
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(ResDimen.input_search_edit_text_size));
        tipView.setSingleLine();
        LayoutParams tipLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, iconSize);
        addView(tipView, tipLayoutParams);
    }

    @Override
    public void show(ViewGroup parent) {
        // Adds the row only when this parent does not already hold it, so repeated show and hide
        // calls on one parent reuse the same child. The tip is reset to the default prompt on each
        // show.
        if (this.getParent() != parent) {
            parent.addView(this);
        }
        tipView.setText(getContext().getString(ResString.speech_search_tips));
        setVisibility(VISIBLE);
        requestFocus();
    }

    @Override
    public void setTipText(String tipText) {
        tipView.setText(tipText);
        tipView.setKeyListener(null);
        tipView.setEllipsize(TextUtils.TruncateAt.START);
    }

    @Override
    public void hide(ViewGroup parent) {
        setVisibility(GONE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        animationView.playAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the endless loop while the view is off the window; onAttachedToWindow
        // starts it again.
        animationView.cancelAnimation();
    }
}
