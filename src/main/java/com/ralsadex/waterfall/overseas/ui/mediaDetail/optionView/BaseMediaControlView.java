/*
 * Icon-plus-label control that shows only its icon until focused and then animates open to reveal
 * the label. The constructor inflates the layout, measures the collapsed and expanded widths once,
 * and builds one show and one hide AnimatorSet. onFocusChanged then routes to onFocusGained or
 * onFocusLost, which play one set after ending the other and bold or reset the label. Both sets
 * drive the label's alpha plus one ValueAnimator carrying width, progress and radius values for
 * listeners that are given this view and its mutated background. BaseMediaOptionView also uses the
 * static width helpers.
 */
package com.ralsadex.waterfall.overseas.ui.mediaDetail.optionView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralsadex.waterfall.overseas.R;

import interpolator.CubicBezierInterpolator;

import optionanim.FocusColorUpdateListener;
import optionanim.UnfocusColorUpdateListener;
import optionanim.ShowTextListener;
import optionanim.HideTextListener;

import constants.AnimationConstants;

public class BaseMediaControlView extends FrameLayout implements View.OnClickListener {

    /**
     * Returned by the measuring helpers when there is no view or no text to measure.
     */
    public static final int DEFAULT_VALUE = 0;
    public ImageView icon;
    public TextView text;
    public boolean focused;
    /**
     * Built once in the constructor; playFocusAnimation and playUnfocusAnimation assume both are
     * non-null.
     */
    public AnimatorSet focusAnimator, unfocusAnimator;
    /**
     * Read by createHideAnimation: when true the hide set fades the label alpha to 0, when false
     * it holds at 1.
     */
    public boolean needGoneText = true;

    public BaseMediaControlView(Context context) {
        this(context, null);
    }

    public BaseMediaControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run first: the width measurement needs icon and text, and the animators mutate the
        // background that initViews sets.
        initViews();

        // Collapsed width, the icon's width plus its margins; this runs before any layout pass, so
        // with margin layout params it is the declared width.
        int maxWidth = getViewWidthWithMargins(icon);
        // Expanded width, measured from the label text present at construction plus a fixed extra.
        int minWidth = getTargetAnimWidth() + AnimationConstants.EXTRA_WIDTH;
        GradientDrawable unfocusDrawable =
                (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.media_option_unfocus_32px_bg);
        GradientDrawable focusDrawable =
                (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.media_option_focus_32px_bg);
        AnimatorSet showAnim = createShowAnimation(icon, text, unfocusDrawable, focusDrawable,
                maxWidth, minWidth, "#14ffffff",
                getResources().getColor(R.color.tab_focus_bg_end_color),
                getResources().getColor(R.color.tab_focus_bg_center_color),
                getResources().getColor(R.color.tab_focus_bg_start_color));
        focusAnimator = showAnim;
        AnimatorSet hideAnim = createHideAnimation(icon, text, unfocusDrawable, focusDrawable,
                maxWidth, minWidth, "#14ffffff",
                getResources().getColor(R.color.tab_focus_bg_end_color),
                getResources().getColor(R.color.tab_focus_bg_center_color),
                getResources().getColor(R.color.tab_focus_bg_start_color));
        unfocusAnimator = hideAnim;
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
    }

    /**
     * Linear per-channel blend, alpha included: factor 0 gives color1 and 1 gives color2; e.g.
     * reds of 200 and 100 at factor 0.25 give 200*0.75 + 100*0.25 = 175, and the int cast
     * truncates fractions.
     */
    public static int blendColors(int color1, int color2, float factor) {
        int a = (int) (Color.alpha(color1) * (1 - factor) + Color.alpha(color2) * factor);
        int r = (int) (Color.red(color1) * (1 - factor) + Color.red(color2) * factor);
        int g = (int) (Color.green(color1) * (1 - factor) + Color.green(color2) * factor);
        int b = (int) (Color.blue(color1) * (1 - factor) + Color.blue(color2) * factor);

        return Color.argb(a, r, g, b);
    }

    /**
     * A null view gives 0; with margin layout params the declared width replaces the measured one,
     * e.g. a width of 48 with margins of 12 and 12 gives 72.
     */
    public static int getViewWidthWithMargins(ImageView v) {

        if (v == null)
            return DEFAULT_VALUE;
        int width = v.getWidth();
        int leftMargin = 0, rightMargin = 0;
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            width = lp.width;
            leftMargin = lp.leftMargin;
            rightMargin = lp.rightMargin;
        }

        return width + leftMargin + rightMargin;
    }

    /**
     * Measures the glyph bounds of the current text with the view's own Paint, so it works before
     * layout; a null view or null text gives 0.
     */
    public static int measureTextWidth(TextView textView) {
        if (textView == null) {
            return DEFAULT_VALUE;
        }
        if (textView.getText() == null) {
            return DEFAULT_VALUE;
        }
        String text = textView.getText().toString();
        Rect bounds = new Rect();
        Paint paint = textView.getPaint();
        final int paddingLeft = textView.getTotalPaddingLeft();
        final int paddingRight = textView.getTotalPaddingRight();
        // E.g. text bounds 100 px wide, total padding of 8 and 8 and no margins give 100 + 16 + 2
        // = 118.
        paint.getTextBounds(text, 0, text.length(), bounds);
        int leftMargin = 0, rightMargin = 0;
        if (textView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
            leftMargin = lp.leftMargin;
            rightMargin = lp.rightMargin;
        }
        //预留 2 px
        return bounds.width() + paddingLeft + paddingRight + leftMargin + rightMargin + 2;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        this.focused = gainFocus;
        if (gainFocus) {
            onFocusGained(direction, previouslyFocusedRect);
        } else {
            onFocusLost(direction, previouslyFocusedRect);
        }
    }

    public void onFocusGained(int direction, @Nullable Rect previouslyFocusedRect) {
        // An empty label skips both the animation and the bold style, leaving the control at icon
        // width.
        if (!TextUtils.isEmpty(text.getText())) {
            playFocusAnimation();
            //获得焦点时，字体加粗
            text.setTypeface(text.getTypeface(), Typeface.BOLD);
        }
    }

    public final void playFocusAnimation() {
        // Ending the hide set jumps it to its final values and fires its end listener before the
        // show set starts, so the two never drive the same properties at once.
        if (unfocusAnimator.isStarted() || unfocusAnimator.isRunning()) {
            unfocusAnimator.end();
        }
        focusAnimator.start();
    }

    /**
     * Runs the hide set and restores the default typeface, again only when the label has text.
     */
    public void onFocusLost(int direction, @Nullable Rect previouslyFocusedRect) {
        //播放hidden动画
        if (!TextUtils.isEmpty(text.getText())) {
            playUnfocusAnimation();
            //失去焦点时，字体默认
            text.setTypeface(null);
        }
    }

    public void initViews() {
        inflate(getContext(), R.layout.media_control_item_layout, this);
        icon = findViewById(R.id.media_option_icon);
        text = findViewById(R.id.media_option_text);
        // The label starts GONE, so only the icon shows until focus arrives.
        text.setVisibility(View.GONE);
        text.setTextColor(ContextCompat.getColor(getContext(), R.color.ninety_six_percent_alpha_black));
        text.setSelected(true);
        // Both animators call getBackground().mutate() and cast the result to GradientDrawable, so
        // this background must be in place before they are built.
        setBackgroundResource(R.drawable.media_option_unfocus_32px_bg);
        setOnClickListener(this);
    }

    public final void playUnfocusAnimation() {
        // The same hand-off as playFocusAnimation, in reverse.
        if (focusAnimator.isStarted() || focusAnimator.isRunning()) {
            focusAnimator.end();
        }
        unfocusAnimator.start();
    }

    /**
     * The label changes, but the widths built into the animators at construction stay as they
     * were.
     */
    public void setOptionText(int resId) {
        String text = getContext().getString(resId);
        this.text.setText(text);
    }

    /**
     * Null or empty strings are ignored, so the previous label stays.
     */
    public void setOptionText(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.text.setText(text);
        }
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own fields are
     * initialized.
     */
    public int getTargetAnimWidth() {
        return measureTextWidth(text);
    }

    private AnimatorSet createShowAnimation(ImageView imageView, TextView textView,
                                            GradientDrawable start,
                                            GradientDrawable options,
                                            int defaultWidth, int animWidth, String startColor,
                                            int endColor, int startColorInt, int centerColorInt) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Missing views or a negative width give an empty set with no animations or listeners.
        if (imageView == null || textView == null || defaultWidth < 0 || animWidth < 0) {
            return animatorSet;
        }
        animatorSet.addListener(new ShowTextListener(this, textView, this, options));
        animatorSet.setDuration(267L);
        animatorSet.setInterpolator(new CubicBezierInterpolator(0.23F, 0.0F, 0.0F));
        ObjectAnimator alpha = ObjectAnimator.ofFloat(textView, "alpha", 0f, 1f);
        PropertyValuesHolder parentWidth = PropertyValuesHolder.ofInt("width", defaultWidth, animWidth);
        PropertyValuesHolder progress = PropertyValuesHolder.ofFloat("progress", 0, 1);
        int startColorInt1 = Color.parseColor(startColor);
        // mutate gives this view its own drawable state, so per-frame changes do not reach other
        // views built from the same resource.
        GradientDrawable background = (GradientDrawable) getBackground().mutate();
        // One animator carries width, progress and corner radius together, so the update listener
        // gets all three on every frame; the radius moves from the unfocused drawable's corner
        // radius to the focused one's.
        ValueAnimator align = ValueAnimator.ofPropertyValuesHolder(parentWidth, progress,
                PropertyValuesHolder.ofFloat("radius", start.getCornerRadius(), options.getCornerRadius()));
        align.addUpdateListener(new FocusColorUpdateListener(this, background, startColorInt1,
                startColorInt, endColor, centerColorInt));
        animatorSet.playTogether(alpha, align);
        return animatorSet;
    }

    public void setNeedGoneText(boolean needGoneText) {
        this.needGoneText = needGoneText;
    }

    private AnimatorSet createHideAnimation(ImageView view, TextView textView, GradientDrawable start, GradientDrawable options, int defaultWidth, int animWidth, String startColor,
                                            int endColor, int startColorInt, int centerColorInt) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (view == null || textView == null || defaultWidth < 0 || animWidth < 0) {
            return animatorSet;
        }
        animatorSet.addListener(new HideTextListener(this, textView, this, start));
        animatorSet.setDuration(267L);
        animatorSet.setInterpolator(new CubicBezierInterpolator(0.23F, 0.0F, 0.0F));
        // Holds the label fully visible by default; it fades out only when needGoneText is true.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(textView, "alpha", 1f, 1f);
        if (needGoneText) {
            alpha = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0f);
        }
        // Reverse of the show set: width goes from animWidth back to defaultWidth, progress from 1
        // to 0, and radius from the focused corners to the unfocused ones.
        PropertyValuesHolder parentWidth = PropertyValuesHolder.ofInt("width", animWidth, defaultWidth);
        PropertyValuesHolder progress = PropertyValuesHolder.ofFloat("progress", 1f, 0f);
        int startColorInt1 = Color.parseColor(startColor);
        GradientDrawable background = (GradientDrawable) getBackground().mutate();
        float optionRadius = start.getCornerRadius();
        ValueAnimator align = ValueAnimator.ofPropertyValuesHolder(parentWidth, progress, PropertyValuesHolder.ofFloat("radius", options.getCornerRadius(), optionRadius));
        align.addUpdateListener(new UnfocusColorUpdateListener(this, background, startColorInt1, endColor, startColorInt, centerColorInt));
        animatorSet.playTogether(alpha, align);
        return animatorSet;
    }

    public void setImageResource(int resId) {
        icon.setImageResource(resId);
    }

}
