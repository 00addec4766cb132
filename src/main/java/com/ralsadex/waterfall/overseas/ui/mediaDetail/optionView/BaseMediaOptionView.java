/*
 * Option button built on BaseButtonView that shows an icon and expands to reveal its label when
 * focused. The constructor inflates the item layout, lets bindViews wire and style the children,
 * adds the layout and then builds the show and hide AnimatorSets. setOptionText rebuilds them,
 * since the expanded width depends on the label. Focus changes end one set, start the other and
 * move the icon's left margin, in place of the parent's plain background swap.
 */
package com.ralsadex.waterfall.overseas.ui.mediaDetail.optionView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralsadex.waterfall.overseas.R;

import interpolator.CubicBezierInterpolator;

import optionanim.OptionFocusUpdateListener;
import optionanim.OptionUnfocusUpdateListener;
import optionanim.OptionShowTextListener;
import optionanim.OptionHideTextListener;

/**
 * 带图标的选项按钮，获得焦点时以动画展开文本
 */
public class BaseMediaOptionView extends BaseButtonView {

    public TextView text;
    public ImageView icon;
    /**
     * Replaced on every createAnimators call; the focus handlers need both to be non-null.
     */
    public AnimatorSet focusAnimator, unfocusAnimator;

    public BaseMediaOptionView(Context context) {
        this(context, null);
    }

    /**
     * Casts the icon's layout params to LinearLayout params, so the icon must sit inside a
     * LinearLayout in the inflated layout.
     */
    private void setMediaOptionOptionMargin(int leftMargin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) icon.getLayoutParams();
        //焦点变化时修改图标的左边距
        layoutParams.leftMargin = leftMargin;
        icon.setLayoutParams(layoutParams);
    }

    @Override
    public void onFocusGained(int direction, @Nullable Rect previouslyFocusedRect) {
        // Overrides the parent's background swap; the running hide set is ended first so its end
        // values and listener land before the show set starts.
        if (unfocusAnimator.isStarted() || unfocusAnimator.isRunning()) {
            unfocusAnimator.end();
        }
        focusAnimator.start();
        // A focused icon sits value_48 from the left, an unfocused one value_24.
        setMediaOptionOptionMargin(getContext().getResources().getDimensionPixelSize(R.dimen.value_48));
    }

    @Override
    public void onFocusLost(int direction, @Nullable Rect previouslyFocusedRect) {
        if (focusAnimator.isStarted() || focusAnimator.isRunning()) {
            focusAnimator.end();
        }
        unfocusAnimator.start();
        setMediaOptionOptionMargin(getContext().getResources().getDimensionPixelSize(R.dimen.value_24));
    }


    /**
     * The collapsed width is the icon's width with margins; the expanded width adds the measured
     * label width and value_72, e.g. an icon of 72, a label of 118 and a value_72 of 72 give 262.
     */
    public final void createAnimators() {
        int maxWidth = BaseMediaControlView.getViewWidthWithMargins(icon);
        int minWidth = maxWidth + BaseMediaControlView.measureTextWidth(text) + getContext().getResources().getDimensionPixelSize(R.dimen.value_72);

        GradientDrawable unfocusDrawable =
                (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.media_option_unfocus_20dp_bg);
        GradientDrawable focusDrawable =
                (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.media_option_focus_bg);

        AnimatorSet showAnim = new AnimatorSet();
        // Null views or a negative width leave both sets empty, so focus changes then run nothing.
        if (icon != null && text != null && maxWidth >= 0 && minWidth >= 0) {
            showAnim.addListener(new OptionShowTextListener(text, this, focusDrawable));
            showAnim.setDuration(267L);
            showAnim.setInterpolator(new CubicBezierInterpolator(0.23F, 0.0F, 0.0F));
            ObjectAnimator alpha = ObjectAnimator.ofFloat(text, "alpha", 0f, 1f);
            PropertyValuesHolder parentWidth = PropertyValuesHolder.ofInt("width", maxWidth, minWidth);
            PropertyValuesHolder progress = PropertyValuesHolder.ofFloat("progress", 0f, 1f);
            int baseColor = Color.parseColor("#14ffffff");
            int endColor = getResources().getColor(R.color.tab_focus_bg_end_color);
            int centerColor = getResources().getColor(R.color.tab_focus_bg_center_color);
            int startColor = getResources().getColor(R.color.tab_focus_bg_start_color);
            // Needs the background that bindViews sets; mutate keeps these per-frame edits away
            // from other views sharing the drawable.
            GradientDrawable background = (GradientDrawable) getBackground().mutate();
            ValueAnimator align = ValueAnimator.ofPropertyValuesHolder(parentWidth, progress,
                    PropertyValuesHolder.ofFloat("radius", unfocusDrawable.getCornerRadius(), focusDrawable.getCornerRadius()));
            align.addUpdateListener(new OptionFocusUpdateListener(this, background, baseColor, centerColor, endColor, startColor));
            showAnim.playTogether(alpha, align);
        }
        focusAnimator = showAnim;
        AnimatorSet hideAnim = new AnimatorSet();
        if (icon != null && text != null && maxWidth >= 0 && minWidth >= 0) {
            hideAnim.addListener(new OptionHideTextListener(text, this, unfocusDrawable));
            hideAnim.setDuration(267L);
            hideAnim.setInterpolator(new CubicBezierInterpolator(0.23F, 0.0F, 0.0F));
            // The hide set here always fades the label to 0; it has no needGoneText switch.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(text, "alpha", 1f, 0f);
            PropertyValuesHolder parentWidth = PropertyValuesHolder.ofInt("width", minWidth, maxWidth);
            PropertyValuesHolder progress = PropertyValuesHolder.ofFloat("progress", 1f, 0f);
            int baseColor = Color.parseColor("#14ffffff");
            int endColor = getResources().getColor(R.color.tab_focus_bg_end_color);
            int centerColor = getResources().getColor(R.color.tab_focus_bg_center_color);
            int startColor = getResources().getColor(R.color.tab_focus_bg_start_color);
            GradientDrawable background = (GradientDrawable) getBackground().mutate();
            float unfocusRadius = unfocusDrawable.getCornerRadius();
            // The radius runs from the focused drawable's corners back to the unfocused one's.
            ValueAnimator align = ValueAnimator.ofPropertyValuesHolder(parentWidth, progress,
                    PropertyValuesHolder.ofFloat("radius", focusDrawable.getCornerRadius(), unfocusRadius));
            align.addUpdateListener(new OptionUnfocusUpdateListener(this, background, baseColor, endColor, centerColor, startColor));
            hideAnim.playTogether(alpha, align);
        }
        unfocusAnimator = hideAnim;
    }

    /**
     * Runs from the constructor before the layout is attached, so it looks up children through the
     * given view rather than this one; subclass overrides run before the subclass's own fields are
     * set.
     */
    public void bindViews(View view) {
        icon = view.findViewById(R.id.media_option_icon);
        text = view.findViewById(R.id.media_option_text);
        // -1 repeats the marquee without limit, and setSelected(true) lets it scroll even though
        // the TextView itself never holds focus.
        text.setMarqueeRepeatLimit(-1);
        text.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        text.setTextColor(ContextCompat.getColor(getContext(), R.color.ninety_six_percent_alpha_black));
        text.setSelected(true);
        setMediaOptionTextVisible(View.GONE);
        // Must come before createAnimators, which mutates this background and casts it.
        setBackgroundResource(R.drawable.media_option_unfocus_20dp_bg);
    }

    /**
     * Re-creates both animators so the expanded width follows the new label.
     */
    public void setOptionText(int resId) {
        String text = getContext().getString(resId);
        this.text.setText(text);
        createAnimators();
    }

    /**
     * bindViews runs before addView and createAnimators so the label text and background already
     * exist when the widths and drawables are read.
     */
    public BaseMediaOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.media_option_item_layout, this, false);
        bindViews(layout);
        addView(layout);
        createAnimators();
    }

    /**
     * Null or empty text is ignored, and the old animators are kept.
     */
    public void setOptionText(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.text.setText(text);
            createAnimators();
        }
    }

    public void setImageResource(int resId) {
        icon.setImageResource(resId);
    }

    public void setMediaOptionTextVisible(int visible) {
        text.setVisibility(visible);
    }

}
