/*
 * Builds the overlay shown while live video loads: a full-size background image, a logo in the
 * top-start corner and a centred, looping Lottie spinner, all inside one FrameLayout. setup adds
 * the children once, in that order, so the spinner draws above the logo and the logo above the
 * background. The spinner plays while this view itself is visible, pauses otherwise and is
 * cancelled on detach. setLoadingBgOnlyMode and setProgressOnlyMode switch between the full
 * overlay and a spinner on its own.
 */
package com.ralsadex.waterfall.overseas.widget.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.android.gms.internal.ads.ScreenFlavor;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;

public class LiveVideoLoadingView extends FrameLayout {
    private ImageView mLoadingBg;
    private ImageView mLogo;
    private LottieAnimationView lottieAnimationView;

    public LiveVideoLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public LiveVideoLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveVideoLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStye) {
        super(context, attrs, defStye);
        setup(context);
    }


    private void setup(Context context) {
        // first layout loading bg
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        mLoadingBg = new ImageView(context);
        mLoadingBg.setImageResource(R.drawable.epg_loading_bg);
        FrameLayout.LayoutParams loadingBgParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(mLoadingBg, loadingBgParams);
        // second layout logo
        mLogo = new ImageView(context);
        int logoWidth = context.getResources().getDimensionPixelSize(R.dimen.epg_live_player_loading_view_logo_width);
        int logoHeight = context.getResources().getDimensionPixelSize(R.dimen.epg_live_player_loading_view_logo_height);
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(logoWidth, logoHeight);
        logoParams.setMarginStart(context.getResources().getDimensionPixelSize(R.dimen.epg_live_player_loading_view_logo_end_margin));
        logoParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.epg_live_player_loading_view_logo_top_margin);
        mLogo.setImageResource(R.drawable.epg_loading_logo);
        // When the app's icon setting is ICON_CHANNEL, the channel logo replaces the default logo
        // set just above.
        if (LauncherApp.getInstance().icon == LauncherApp.ICON.ICON_CHANNEL) {
            mLogo.setImageResource(R.drawable.ic_epg_loading_channel_logo);
        }
        logoParams.gravity = Gravity.START | Gravity.TOP;
        mLogo.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        addView(mLogo, logoParams);
        // third progressbar animation

        int playerControllerLoadingSize = (int) context.getResources().getDimension(R.dimen.live_video_loading_progress_bar_size);
        lottieAnimationView = new LottieAnimationView(context);
        lottieAnimationView.setAnimation("white_120.json");
        // With INFINITE repeat the animation loops until it is paused or cancelled, which the
        // visibility and detach handlers below take care of.
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);

        LayoutParams animationLayoutParams = new LayoutParams(playerControllerLoadingSize, playerControllerLoadingSize);
        animationLayoutParams.gravity = Gravity.CENTER;

        addView(lottieAnimationView, animationLayoutParams);

        // The logo is visible only when ScreenFlavor.name equals this fixed value; otherwise it starts hidden,
        // and setLoadingBgOnlyMode applies the same test.
        if (!TextUtils.equals(ScreenFlavor.name, "tclchannel")) {
            mLogo.setVisibility(GONE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops the endlessly repeating animation once the view leaves the window.
        lottieAnimationView.cancelAnimation();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility changes of ancestors are ignored; only this view's own visibility starts or
        // pauses the spinner.
        if (changedView == this) {
            if (visibility == View.VISIBLE) {
                lottieAnimationView.playAnimation();
            } else {
                lottieAnimationView.pauseAnimation();
            }
        }
    }

    /**
     * Shows the background, the logo (under the same condition as setup) and the spinner, then
     * restarts playback.
     */
    public void setLoadingBgOnlyMode() {
        mLoadingBg.setVisibility(View.VISIBLE);
        if (TextUtils.equals(ScreenFlavor.name, "tclchannel")) {
            mLogo.setVisibility(View.VISIBLE);
        }

        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.playAnimation();
    }

    /**
     * Hides the background and logo, but does not call playAnimation, so the spinner runs only if
     * it is already playing or a later visibility change to VISIBLE starts it.
     */
    public void setProgressOnlyMode() {
        mLoadingBg.setVisibility(View.GONE);
        mLogo.setVisibility(View.GONE);
        lottieAnimationView.setVisibility(View.VISIBLE);
    }

    public boolean isShowing() {
        // Checks only this view's own visibility flag, not whether ancestors are visible or the
        // view is attached.
        return this.getVisibility() == View.VISIBLE;
    }
}
