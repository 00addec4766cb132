/*
 * Builds a two-row info block: a title line on top and, beneath it, a horizontal row of icon,
 * subtitle, rating, duration and extra text, all public fields for callers to fill. Both rows
 * share the same left indent, so the title and the row below start at the same x.
 */
package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralsadex.uicompat.TCLTextView;
import com.ralsadex.waterfall.overseas.R;

import constants.AnimationConstants;

public class HorizontalListBottomInfoView extends LinearLayout {

    /**
     * Field initializers run before the constructor body, so the padding calls below already see
     * AnimationConstants.indent.
     */
    public int indent = AnimationConstants.indent;
    public TCLTextView titleView;
    public ImageView iconView;
    public TCLTextView subtitleView;
    public TCLTextView ratingView;
    public TCLTextView durationView;
    public TCLTextView extraView;

    public HorizontalListBottomInfoView(Context context) {
        this(context, null);
    }

    public HorizontalListBottomInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalListBottomInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);

        titleView = new TCLTextView(context);
        titleView.setTypeface(Typeface.create("Roboto-Medium", Typeface.NORMAL));
        // Top and bottom padding leave space above the title and between it and the info row; no
        // right padding is set.
        titleView.setPadding(indent, AnimationConstants.topPadding, 0, AnimationConstants.bottomSpacing);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_20sp_px));

        addView(titleView);

        LinearLayout bottomInfoLayout = new LinearLayout(context);
        bottomInfoLayout.setPadding(indent, 0, 0, 0);
        // Vertical centering lines up the fixed-height icon with text views of differing sizes.
        bottomInfoLayout.setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // The icon's height is fixed and its width wraps; FIT_CENTER scales the image into that
        // box without distorting it.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AnimationConstants.iconHeight);
        imageParams.rightMargin = AnimationConstants.smallSpacing;

        bottomInfoLayout.addView(iconView, imageParams);

        subtitleView = new TCLTextView(context);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_10sp_px));
        // Subtitle and extra text share this translucent white, while rating and duration keep the
        // default text color.
        subtitleView.setTextColor(ContextCompat.getColor(context, R.color.ninty_percent_alpha_white));
        LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        subtitleParams.rightMargin = AnimationConstants.smallSpacing;

        bottomInfoLayout.addView(subtitleView, subtitleParams);

        ratingView = new TCLTextView(context);
        ratingView.setTypeface(Typeface.create("Roboto-Medium", Typeface.NORMAL));
        ratingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_10sp_px));

        LinearLayout.LayoutParams ratingParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ratingParams.rightMargin = AnimationConstants.smallSpacing;

        bottomInfoLayout.addView(ratingView, ratingParams);

        durationView = new TCLTextView(context);
        durationView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_10sp_px));
        // Added without params, so it gets the row's default wrap-content params and no right
        // margin, and the extra text sits directly after it.
        bottomInfoLayout.addView(durationView);

        extraView = new TCLTextView(context);
        extraView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_10sp_px));
        extraView.setTextColor(ContextCompat.getColor(context, R.color.ninty_percent_alpha_white));

        bottomInfoLayout.addView(extraView);

        addView(bottomInfoLayout);
    }
}
