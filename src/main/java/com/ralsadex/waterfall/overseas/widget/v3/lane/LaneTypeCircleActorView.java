/*
 * Shows one actor as a circular item: a round container holding a first-letter placeholder with
 * the photo above it, and the actor's name centred underneath. initChildView builds a vertical
 * column centred in this view, made of the square focus container followed by the name text.
 * onFocusChanged swaps in a white ring behind the photo and brightens the name. onBind fills the
 * name and letter from the block's titles and loads the background URL into the image view.
 */
package com.ralsadex.waterfall.overseas.widget.v3.lane;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.widget.search_v2.BaseItemView;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import constants.AnimationConstants;

import com.bumptech.glide.request.RequestOptions;

public class LaneTypeCircleActorView extends BaseItemView<BlockResource> {
    private TextView mActorName;
    private LinearLayout mParentView;
    private ImageView mBlockImage;

    public LaneTypeCircleActorView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initChildView(Context context, FocusContainer focusContainer) {
        mParentView = new LinearLayout(context);
        mParentView.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams parentLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parentLayoutParams.gravity = Gravity.CENTER;
        // The column is wrapped and centred, so the view's size follows the circle plus the name
        // line.
        addView(mParentView, parentLayoutParams);
        mParentView.addView(focusContainer);
        int circleWidth = (int) context.getResources().getDimension(R.dimen.search_item_circle_size);
        LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(circleWidth, circleWidth);
        // The container is a square circleWidth on each side, taken from the search item circle
        // size dimension.
        focusContainer.setLayoutParams(containerLayoutParams);
        // Order matters: the hint is added before the image, so the image is the later child and
        // draws over the letter. initTitle also appends the name to mParentView after the
        // container, which puts it below the circle.
        initTitle(context, focusContainer, circleWidth);
        initImage(context, focusContainer);
    }

    private void initImage(Context context, FocusContainer focusContainer) {
        FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBlockImage = new ImageView(context);
        mBlockImage.setScaleType(ImageView.ScaleType.FIT_XY);
        imageLayoutParams.gravity = Gravity.CENTER;
        mBlockImage.setLayoutParams(imageLayoutParams);
        // Padding by the focus padding on every side leaves room for the focus ring background
        // drawn in onFocusChanged.
        int focusMargin = AnimationConstants.focusPadding;
        mBlockImage.setPadding(focusMargin, focusMargin, focusMargin, focusMargin);
        focusContainer.addView(mBlockImage);
    }

    @Override
    public boolean isCustomFocusContainer() {
        return true;
    }

    private TextView mActorHint;

    private void initTitle(Context context, FocusContainer focusContainer, int containerWidth) {
        mActorHint = new TextView(context);
        mActorHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_20sp_px));
        mActorHint.setTextColor(context.getResources().getColor(R.color.twenty_percent_alpha_white));
        mActorHint.setGravity(Gravity.CENTER);
        // The hint is inset by one focus padding. For example, with a 100 px container and a focus
        // padding of 6, the hint is a centred 94×94 square.
        int hintWidth = containerWidth - AnimationConstants.focusPadding;
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(hintWidth, hintWidth);
        hintParams.gravity = Gravity.CENTER;
        mActorHint.setLayoutParams(hintParams);
        focusContainer.addView(mActorHint);

        // The oval background on a square view gives the round placeholder.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(context.getResources().getColor(R.color.ten_percent_white));
        mActorHint.setBackground(drawable);

        mActorName = new TextView(context);
        mActorName.setGravity(Gravity.CENTER);
        mActorName.setTextColor(ContextCompat.getColor(context, R.color.thirty_percent_alpha_white));
        mActorName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mActorName.setLayoutParams(layoutParams);
        // Set after setLayoutParams, but on the same params object, so the margin still applies
        // when the view is added.
        layoutParams.topMargin = AnimationConstants.titleMargin;
        mParentView.addView(mActorName);
        mParentView.setPadding(0, 0, 0, 0);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        int textColor;
        if (gainFocus) {
            textColor = Color.WHITE;
            mBlockImage.setBackground(getContext().getResources().getDrawable(R.drawable.focus_circle_white));
        } else {
            // Unfocused name text is white with a 0x60 alpha; the image loses its ring.
            textColor = 0x60ffffff;
            mBlockImage.setBackground(null);
        }
        mActorName.setTextColor(textColor);
    }

    @Override
    public void onBind(BlockResource block) {
        super.onBind(block);
        String[] titles = block.getTitle();
        mActorName.setText("");
        mActorHint.setText("");
        // Only a title array of exactly two entries is used, and only its first entry.
        if (titles != null && titles.length == 2) {
            String name = titles[0];
            if (!TextUtils.isEmpty(name)) {
                mActorName.setText(name);
                // The name is shown as given; the letter comes from the trimmed copy, so " Tom"
                // displays " Tom" with the hint "T".
                name = name.trim();
                String firstLetter = name.isEmpty() ? "" : name.substring(0, 1);
                mActorHint.setText(firstLetter);
            }
        }
        // The image is loaded whether or not the title matched.
        String imagePath = block.getBackgroundUrl();
        ((RequestBuilder) Glide.with(getContext()).load(imagePath)
                .diskCacheStrategy(DiskCacheStrategy.DATA))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mBlockImage).clearOnDetach();
    }
}
