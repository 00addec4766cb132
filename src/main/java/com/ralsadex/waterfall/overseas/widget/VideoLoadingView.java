/*
 * Builds a vertical loading overlay for video: an app icon, the app name in upper case, a tip line
 * that embeds that name, and a looping Lottie spinner, stacked with shared top margins. Which name
 * and icon appear depends on the launcher's icon setting, read once at construction. The spinner
 * plays only while this view itself is visible, pauses otherwise and is cancelled on detach. The
 * first time the view is set to GONE, its icon, name and tip children are also hidden and stay
 * hidden, so any later showing displays only the spinner.
 */
package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;

import imagetransform.RoundedCornersTransform;

import constants.AnimationConstants;

public class VideoLoadingView extends LinearLayout {

    public ImageView iconView;
    public TextView appNameView;
    public TextView tipsView;
    public LottieAnimationView loadingAnimation;

    /**
     * Set by the first GONE request so the child-hiding step runs a single time; nothing here
     * clears it again.
     */
    public boolean hiddenOnce = false;

    public VideoLoadingView(@NonNull Context context) {
        super(context);
        setupView(context);
    }

    public VideoLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    private void setupView(Context context) {
        setBackgroundColor(Color.TRANSPARENT);
        setOrientation(LinearLayout.VERTICAL);

        // These defaults apply to any icon setting other than the two cases handled below.
        int appNameRes = R.string.app_name;
        int iconRes = R.drawable.square_app_icon;
        switch (LauncherApp.getInstance().icon) {
            case ICON_GALA_VIEW:
                appNameRes = R.string.gala_view_name;
                iconRes = R.drawable.square_gala_view;
                break;
            case ICON_CHANNEL:
                appNameRes = R.string.channel_app_name;
                iconRes = R.drawable.channel_square;
                break;
        }

        iconView = new ImageView(context);
        Glide.with(context).load(iconRes)
                .transform(new RoundedCornersTransform(AnimationConstants.iconCornerRadius))
                .into(iconView);
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        // getDimension returns pixels as a float; the cast truncates it, and the icon is a square
        // of that size.
        int iconSize = (int) context.getResources().getDimension(R.dimen.video_loading_image_size);
        LinearLayout.LayoutParams lp = new LayoutParams(iconSize, iconSize);
        addView(iconView, lp);

        appNameView = new TextView(context);
        String appName = context.getString(appNameRes);
        appNameView.setText(appName.toUpperCase());
        appNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_18sp_px));
        appNameView.setTextColor(Color.WHITE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) context.getResources().getDimension(R.dimen.video_loading_item_top_margin);
        addView(appNameView, lp);

        tipsView = new TextView(context);

        // The tip resource is used as a format string whose argument is the app name as stored,
        // not the upper-cased label text.
        tipsView.setText(String.format(context.getString(R.string.video_loading_tips), context.getString(appNameRes)));
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_12sp_px));
        tipsView.setTextColor(context.getResources().getColor(R.color.loading_tip_text_color));
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Three times the shared margin sets the tip further from the name than the other items
        // are spaced from each other.
        lp.topMargin = (int) context.getResources().getDimension(R.dimen.video_loading_item_top_margin) * 3;
        addView(tipsView, lp);

        int progressBarSize = (int) context.getResources().getDimension(R.dimen.live_video_loading_progress_bar_size);
        loadingAnimation = new LottieAnimationView(context);
        loadingAnimation.setAnimation("white_120.json");
        // With an infinite repeat count the spinner never ends by itself; only the visibility and
        // detach hooks below stop it.
        loadingAnimation.setRepeatCount(LottieDrawable.INFINITE);
        lp = new LayoutParams(progressBarSize, progressBarSize);
        lp.topMargin = (int) context.getResources().getDimension(R.dimen.video_loading_item_top_margin);
        addView(loadingAnimation, lp);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops the endless loop from running while the view is off the window.
        loadingAnimation.cancelAnimation();
    }

    @Override
    public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility changes of ancestors also arrive here; only changes to this view itself start
        // or pause the spinner, so hiding a parent leaves it running.
        if (changedView == this) {
            if (visibility == View.VISIBLE) {
                loadingAnimation.playAnimation();
            } else {
                loadingAnimation.pauseAnimation();
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Only GONE triggers the child hiding; INVISIBLE hides the container without touching the
        // children.
        if (visibility == View.GONE) {
            if (!hiddenOnce) {
                hiddenOnce = true; // hide tips, icon and other views immediate.
                iconView.setVisibility(visibility);
                appNameView.setVisibility(visibility);
                tipsView.setVisibility(visibility);
            }
        }
        // The container's own visibility is always applied, and on the first GONE this happens
        // after the children are hidden.
        super.setVisibility(visibility);
    }
}
