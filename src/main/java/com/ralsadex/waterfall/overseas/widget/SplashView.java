/*
 * Builds a full-screen launch screen in code from a background image, a hidden "not available"
 * message, a white spinning progress bar and a hidden error view with retry. They are added to a
 * FrameLayout in that order, so each later child draws over the ones before it. Only the image and
 * the progress bar start visible; the text and the error view start GONE and are shown through the
 * public fields. The text, spinner and error view are all centred at the bottom, each raised by
 * its own bottom-margin dimension, and setRetry passes a Runnable to the error view's retry
 * handler.
 */
package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;

import constants.AnimationConstants;

/**
 * 启动页
 */

public class SplashView extends FrameLayout {
    public TextView unavailableText;
    public ImageView imageView;
    public ProgressBar progressBar;
    public ErrorRetryView errorRetryView;

    public SplashView(@NonNull Context context) {
        super(context);
        setup(context);
    }

    public SplashView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    private void setup(Context context) {
        //首先要有背景
        imageView = new ImageView(context);
        // MATCH_PARENT, so the image covers the whole view in both directions.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        // This drawable is kept unless the app's icon setting selects another one below.
        int resid = R.drawable.tcl_channel_splash;
        switch (LauncherApp.getInstance().icon) {
            case ICON_GALA_VIEW:
                resid = R.drawable.galaview_splash;
                break;
            case ICON_CHANNEL:
                resid = R.drawable.channel_splash;
            default:
                break;
        }
        imageView.setImageResource(resid);
        addView(imageView);
        //文字
        unavailableText = new TextView(context);
        unavailableText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_18sp_px));
        unavailableText.setTextColor(context.getResources().getColor(R.color.white_half_alpha));
        unavailableText.setGravity(Gravity.CENTER);
        // Equal side margins stop a long message from reaching the screen edges.
        int sideMargin = AnimationConstants.TEXT_SIDE_MARGIN;
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = sideMargin;
        textParams.rightMargin = sideMargin;

        textParams.bottomMargin = (int) context.getResources().getDimension(com.ralsadex.waterfall.overseas.R.dimen.splash_text_bottom_margin);
        textParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The message is set now but stays hidden until something makes it visible.
        unavailableText.setText(context.getString(R.string.country_not_available));
        unavailableText.setVisibility(View.GONE);
        addView(unavailableText, textParams);
        //进度条
        progressBar = new ProgressBar(context);
        //颜色
        ColorStateList colorStateList = ColorStateList.valueOf(Color.WHITE);
        // The white tint applies to the indeterminate spinner, the only mode this bar is used in
        // here.
        progressBar.setIndeterminateTintList(colorStateList);
        int pL = (int) context.getResources().getDimension(com.ralsadex.waterfall.overseas.R.dimen.splash_loading_progress);
        // The spinner is square, pL pixels on each side.
        FrameLayout.LayoutParams progressLayoutParams = new FrameLayout.LayoutParams(pL, pL);
        progressLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        progressLayoutParams.bottomMargin = (int) context.getResources().getDimension(com.ralsadex.waterfall.overseas.R.dimen.splash_loading_bottom_margin);
        addView(progressBar, progressLayoutParams);

        //错误提示
        errorRetryView = new ErrorRetryView(context);
        errorRetryView.setGravity(Gravity.CENTER_HORIZONTAL);
        errorRetryView.setVisibility(View.GONE);
        int w = (int) context.getResources().getDimension(com.ralsadex.waterfall.overseas.R.dimen.error_view_default_width);
        LayoutParams errorLayoutParams = new LayoutParams(
                w,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        errorLayoutParams.bottomMargin = (int) context.getResources().getDimension(com.ralsadex.waterfall.overseas.R.dimen.splash_error_view_bottom_margin);
        errorLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        addView(errorRetryView, errorLayoutParams);
    }

    /**
     * Checks only this view's own visibility, whereas View.isShown also needs the view attached to
     * a window and every ancestor visible.
     */
    @Override
    public final boolean isShown() {
        return getVisibility() == VISIBLE;
    }

    public void setRetry(Runnable runnable) {
        // Works at any time after construction, because the constructor always creates
        // errorRetryView.
        errorRetryView.setRetryHandler(runnable);
    }
}
