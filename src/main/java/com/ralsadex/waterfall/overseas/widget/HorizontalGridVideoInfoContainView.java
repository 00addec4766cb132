/*
 * A horizontal, vertically centered row that prepares poster, logo and badge image views, a
 * classification label and several layout params for row items, all held in public fields. The
 * constructor builds them but adds none as children, so the caller that fills the row chooses
 * which pieces to add and with which params. Two helpers read block data: one tests for unrated
 * movie or series entries, the other turns a tag into a list entry.
 */
package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.GridTopEntity;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;

import java.util.List;

import constants.AnimationConstants;

public class HorizontalGridVideoInfoContainView extends LinearLayout {
    public final static int DEFAULT_ZERO = 0;
    public LinearLayout.LayoutParams titleParams;
    public LinearLayout.LayoutParams iconParams;
    public ImageView posterImage;
    public ImageView logoImage;
    public ImageView badgeImage;
    public TextView classificationText;
    public LinearLayout.LayoutParams bottomParams;
    public LinearLayout.LayoutParams infoParams;

    public HorizontalGridVideoInfoContainView(Context context) {
        this(context, null);
    }

    public HorizontalGridVideoInfoContainView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalGridVideoInfoContainView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // One spacing value is reused as the end margin of every params object, so the items in
        // the row are evenly separated.
        final int horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.value_16);
        final int posterTitleTextColor = getResources().getColor(R.color.web_view_source_text_color);

        final int logoHeight = getResources().getDimensionPixelSize(R.dimen.value_24);

        // Title and icon both take the logo height; the icon is square at that size while the
        // title's width wraps its content.
        titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, logoHeight);
        titleParams.setMarginEnd(horizontalSpacing);
        titleParams.gravity = Gravity.CENTER_VERTICAL;
        iconParams = new LinearLayout.LayoutParams(logoHeight, logoHeight);
        iconParams.setMarginEnd(horizontalSpacing);
        iconParams.gravity = Gravity.CENTER_VERTICAL;

        posterImage = new ImageView(getContext());
        posterImage.setScaleType(ImageView.ScaleType.FIT_XY);

        logoImage = new ImageView(getContext());
        logoImage.setScaleType(ImageView.ScaleType.FIT_XY);

        badgeImage = new ImageView(getContext());
        badgeImage.setScaleType(ImageView.ScaleType.FIT_XY);

        bottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomParams.setMarginEnd(horizontalSpacing);
        // Only these params add a bottom margin, which lifts items using them slightly above the
        // row's shared center line.
        bottomParams.bottomMargin = AnimationConstants.bottomMargin;
        bottomParams.gravity = Gravity.CENTER_VERTICAL;

        infoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        infoParams.setMarginEnd(horizontalSpacing);
        infoParams.gravity = Gravity.CENTER_VERTICAL;

        classificationText = new TextView(getContext());
        // The label is not focusable and is hidden from accessibility, so focus and screen readers
        // pass over it.
        classificationText.setFocusable(false);
        classificationText.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        classificationText.setTextColor(posterTitleTextColor);
        classificationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_10sp_px));
        classificationText.setLineHeight(AnimationConstants.smallSpacing);
        Drawable classificationBg = getResources().getDrawable(R.drawable.shape_watch_now_classification_bg);
        classificationText.setBackground(classificationBg);

        // The row itself takes focus only when none of its children will.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    /**
     * Requires a non-null resource. TextUtils.equals is exact and case-sensitive: classification
     * "UNRATED" with type "6" or "7" gives true, while "unrated", or type "5", gives false.
     */
    public final boolean isUnratedVideo(BlockResource resource) {
        boolean isUnratedClassification = TextUtils.equals(resource.getClassification(), "UNRATED");
        boolean isMovie = TextUtils.equals(resource.getResType(), "6");
        boolean isTvSeries = TextUtils.equals(resource.getResType(), "7");
        boolean isMovieOrTvSeries = isMovie || isTvSeries;
        return isUnratedClassification && isMovieOrTvSeries;
    }

    public final void addTagEntity(BlockResource.GridTagEntity tagEntity, List dataList) {
        // Null tags and tags with an empty value are skipped, so the list gains only entries with
        // text; the tag's index travels with its value.
        if (tagEntity != null && !TextUtils.isEmpty(tagEntity.getValue())) {
            dataList.add(new GridTopEntity(5, tagEntity.getIndex(), tagEntity.getValue()));
        }
    }
}
