/*
 * Builds a focusable option tile: an icon and a label in a horizontal row inside a FrameLayout, on
 * a background that switches between focused and unfocused drawables. The constructor creates the
 * layout and two spring animations once, then calls onViewInit as the subclass hook. On each focus
 * change, the springs are retargeted to focusScale or 1 and restarted. The matching style method
 * then recolours the background and the text. Subclasses therefore change the look by overriding
 * showFocusStyle and showUnfocusStyle rather than the final onFocusChanged.
 */
package com.ralsadex.waterfall.overseas.ui.epgDetail.pressview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.dynamicanimation.animation.SpringAnimation;

import com.ralsadex.waterfall.overseas.R;

import constants.AnimationConstants;

public abstract class BaseWatchNowDetailView extends FrameLayout {

    public ImageView imageView;
    public TextView optionTextView;

    /**
     * Scale target while focused. It is read again on every focus change, so a value assigned
     * after construction takes effect the next time focus is gained.
     */
    public float focusScale = 1.08f;

    public SpringAnimation scaleXAnimation;
    public SpringAnimation scaleYAnimation;

    public BaseWatchNowDetailView(Context context) {
        this(context, null);
    }

    public BaseWatchNowDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers of this class have already run here, so focusScale is 1.08 when the
        // springs are built.
        setupView(context);
    }

    private void setupView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setPadding(AnimationConstants.PADDING_LEFT, AnimationConstants.PADDING_VERTICAL, 0, AnimationConstants.PADDING_VERTICAL);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);

        imageView = new ImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AnimationConstants.ICON_SIZE,
                AnimationConstants.ICON_SIZE);
        linearLayout.addView(imageView, layoutParams);

        optionTextView = new TextView(context);
        optionTextView.setTextColor(getResources().getColor(R.color.web_view_source_text_color));
        optionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_14sp_px));//设置文字大小
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(AnimationConstants.TEXT_MARGIN_START, 0, 0, 0);
        linearLayout.addView(optionTextView, textParams);

        addView(linearLayout, new LinearLayout.LayoutParams(AnimationConstants.LAYOUT_WIDTH,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.drawable.watch_now_detail_bg_unfocus_shape);
        // A damping ratio of 0.6 is below 1, so the spring is underdamped. Growing toward 1.08, it
        // briefly overshoots before settling. Stiffness 300 sets how fast that happens.
        SpringAnimation xSpringAnimation = new SpringAnimation(this, SpringAnimation.SCALE_X, focusScale);
        xSpringAnimation.getSpring().setDampingRatio(0.6f);
        xSpringAnimation.getSpring().setStiffness(300);
        scaleXAnimation = xSpringAnimation;
        SpringAnimation ySpringAnimation = new SpringAnimation(this, SpringAnimation.SCALE_Y, focusScale);
        ySpringAnimation.getSpring().setDampingRatio(0.6f);
        ySpringAnimation.getSpring().setStiffness(300);
        scaleYAnimation = ySpringAnimation;
        // This runs inside the base constructor, before a subclass's own field initializers. Any
        // subclass field that has an initializer will overwrite what an override assigns here.
        onViewInit();
    }

    public void onViewInit() {
    }

    public void setImageResource(int id) {
        imageView.setImageResource(id);
    }

    public void setOptionText(int id) {
        // Takes a string resource id, not text, and resolves it through the view's context.
        optionTextView.setText(getContext().getString(id));
    }

    public void showFocusStyle() {
        setBackgroundResource(R.drawable.watch_now_detail_bg_focus_shape);//设置焦点背景
        optionTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.left_status_bar_layer_text_focus_color));//设置文字颜色
    }

    public void showUnfocusStyle() {
        setBackgroundResource(R.drawable.watch_now_detail_bg_unfocus_shape);//设置失焦背景
        optionTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.web_view_source_text_color));//设置文字颜色
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        //放大缩小动画
        if (gainFocus) {
            // The final position is set before start. A spring still running from the previous
            // change then heads for the new target from its current value, so a quick focus in and
            // out reverses without a jump.
            scaleXAnimation.getSpring().setFinalPosition(focusScale);
            scaleYAnimation.getSpring().setFinalPosition(focusScale);
        } else {
            scaleXAnimation.getSpring().setFinalPosition(1f);
            scaleYAnimation.getSpring().setFinalPosition(1f);
        }
        scaleYAnimation.start();
        scaleXAnimation.start();

        //聚焦样式
        if (gainFocus) {
            showFocusStyle();
        } else {
            showUnfocusStyle();
        }
    }

}
