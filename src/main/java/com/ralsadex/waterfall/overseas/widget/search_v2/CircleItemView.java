/*
 * Builds and binds a circular search tile for a SearchItemInfo. initChildView builds a vertical
 * layout with the focus container on top and a marquee title below it. Inside the container, a
 * round letter placeholder lies beneath a padded picture. onBind fills in the letter and the
 * title, clears the old picture and starts a Glide load. On success that load sets isImageReady
 * and calls handleMaskWhenImageReady. Focus changes swap the picture background and restyle the
 * title, and a click opens the actor detail screen; all of these use child fields that
 * initChildView creates, so it must run first.
 */
package com.ralsadex.waterfall.overseas.widget.search_v2;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.accessibility.AccessibilityDelegateFactory;
import com.ralsadex.waterfall.overseas.bean.search_v2.SearchItemInfo;
import com.ralsadex.waterfall.overseas.ui.actorDetail.ActorDetailActivity;
import com.ralsadex.waterfall.overseas.widget.AutoRunTextView;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import constants.AnimationConstants;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class CircleItemView extends BaseItemView<SearchItemInfo> {

    /**
     * Child views created in initChildView and updated by onBind and onFocusChanged; they stay
     * null until initChildView has run.
     */
    public AutoRunTextView titleView;
    public TextView initialText;
    public ImageView pictureView;
    public LinearLayout contentLayout;

    public CircleItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initChildView(Context context, FocusContainer focusContainer) {

        // Left and right margins of the whole item, which space neighbouring circles apart.
        int circularMargin = (int) context.getResources().getDimension(R.dimen.circle_item_default_padding_left);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = circularMargin;
        layoutParams.rightMargin = circularMargin;

        setLayoutParams(layoutParams);

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        contentLayoutParams.gravity = Gravity.CENTER;
        addView(contentLayout, contentLayoutParams);

        // The focus container is added first, so it sits above the title that is added to the same
        // vertical layout later.
        contentLayout.addView(focusContainer);

        // 圆形大小
        int circularSize = (int) context.getResources().getDimension(R.dimen.search_item_circle_size);
        LinearLayout.LayoutParams focusContainerParams = new LinearLayout.LayoutParams(circularSize, circularSize);
        focusContainer.setLayoutParams(focusContainerParams);

        initialText = new TextView(context);
        initialText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.value_320dpi_20sp_px));
        initialText.setTextColor(context.getResources().getColor(R.color.twenty_percent_alpha_white));
        initialText.setGravity(Gravity.CENTER);
        // The letter disc is ITEM_PADDING smaller than the circle in both directions and is only
        // centered horizontally, so it hugs the top edge. For example, a 100px circle with 10px
        // padding gives a 90px disc.
        FrameLayout.LayoutParams initialTextLayoutParams = new FrameLayout.LayoutParams(circularSize - AnimationConstants.ITEM_PADDING, circularSize - AnimationConstants.ITEM_PADDING);

        initialTextLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        initialText.setLayoutParams(initialTextLayoutParams);

        focusContainer.addView(initialText);

        GradientDrawable drawable = new GradientDrawable();

        // 设置形状为圆形，其他形状可用其它值
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(context.getResources().getColor(R.color.ten_percent_white));

        // The oval background turns the letter view into a tinted disc, which stays visible
        // wherever no loaded picture covers it.
        initialText.setBackground(drawable);

        titleView = new AutoRunTextView(context);

        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.thirty_percent_alpha_white));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LinearLayout.LayoutParams titleViewLayoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(titleViewLayoutParams);
        // Setting the margin after setLayoutParams still takes effect, because the view holds this
        // same params object and addView comes afterwards.
        titleViewLayoutParams.topMargin = AnimationConstants.TITLE_TOP_MARGIN;
        contentLayout.addView(titleView);

        contentLayout.setPadding(0, 0, 0, 0);

        FrameLayout.LayoutParams pictureParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        pictureView = new ImageView(context);
        // FIT_XY stretches the loaded image to fill the padded square, without keeping its aspect
        // ratio.
        pictureView.setScaleType(ImageView.ScaleType.FIT_XY);
        pictureParams.gravity = Gravity.CENTER_HORIZONTAL;
        pictureView.setLayoutParams(pictureParams);

        // The ITEM_PADDING inset on every side leaves a band where the focus background set in
        // onFocusChanged shows around the image.
        pictureView.setPadding(AnimationConstants.ITEM_PADDING, AnimationConstants.ITEM_PADDING, AnimationConstants.ITEM_PADDING, AnimationConstants.ITEM_PADDING);

        // Added after the letter view, so a loaded picture is drawn over the placeholder disc.
        focusContainer.addView(pictureView);
    }

    @Override
    public SearchItemInfo getData() {
        return super.getData();
    }

    @Override
    public boolean isCustomFocusContainer() {
        return true;
    }

    @Override
    public AccessibilityDelegateFactory.SITUATION getAccessibilitySituation() {
        return AccessibilityDelegateFactory.SITUATION.UNSET;
    }

    @Override
    public void onBind(SearchItemInfo data) {
        // isImageReady is reset so a ready flag left over from an earlier bind does not hold
        // before the new image arrives.
        super.onBind(data);
        mData = data;
        isImageReady = false;
        if (data != null) {
            String title = data.getTitle();
            // The placeholder is the first character of the trimmed title, upper-cased; for
            // example, "  maria" gives "M". A null, empty or blank title leaves the letter from an
            // earlier bind unchanged.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(title.trim())) {
                title = title.trim();
                initialText.setText(String.valueOf(title.substring(0, 1)).toUpperCase());
            }

            // Clearing the previous picture means a reused view shows the letter disc until the
            // new load completes.
            Glide.with(getContext()).clear(pictureView);
            pictureView.setImageDrawable(null);

            // Writes the circle diameter back onto the data object as both its width and its
            // height.
            data.setWidth((int) getContext().getResources().getDimension(R.dimen.search_item_circle_size));
            data.setHeight((int) getContext().getResources().getDimension(R.dimen.search_item_circle_size));

            titleView.setText(data.getTitle());
            SearchItemInfo.PictureInfo pictureInfo = data.getPic();
            // With no picture info, no load starts, isImageReady stays false and the letter disc
            // remains in view.
            if (pictureInfo != null) {
                Glide.with(getContext()).load(pictureInfo.getUrl()).diskCacheStrategy(DiskCacheStrategy.DATA).apply(RequestOptions.bitmapTransform(new CircleCrop())).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false in both callbacks leaves Glide's default handling in
                        // place, so the drawable still lands in pictureView on success.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The flag is set before handleMaskWhenImageReady runs, and this happens
                        // on every successful load.
                        isImageReady = true;
                        handleMaskWhenImageReady();
                        return false;
                    }
                }).into(pictureView);

            }

        }
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        // When focused, actor_circle_bg fills the view behind the image, showing in the padding
        // band; when unfocused, that band is left empty.
        if (gainFocus){
            pictureView.setBackground(getContext().getResources().getDrawable(R.drawable.actor_circle_bg));
        }else {
            pictureView.setBackground(null);
        }

        // Opaque white when focused and white at alpha 0x60 (96/255, about 38%) otherwise; the
        // initial -1 is always overwritten.
        int titleColor = -1;
        if (gainFocus){
            titleColor = 0xFFFFFFFF;
        } else {
            titleColor = 0x60FFFFFF;
        }

        titleView.setTextColor(titleColor);
        // Both marquee and selection follow focus, because TextView marquee scrolling only runs
        // while the view is selected.
        titleView.setMarquee(gainFocus);
        titleView.setSelected(gainFocus);
    }

    @Override
    public void handleClick(View view) {
        // Needs a bound item, since the id and title of mData are passed on to the actor detail
        // screen.
        ActorDetailActivity.start(getContext(), mData.getId(), mData.getTitle());
    }

    public CircleItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
