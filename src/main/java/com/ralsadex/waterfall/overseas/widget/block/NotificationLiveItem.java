/*
 * Renders one notification tile on top of BaseEpgLiveView: a rounded background image sized by the
 * notification dimens, with a single marquee title below it. initChildTextView creates that title
 * and adds it to the text container supplied by the base class. onChildBind then sizes the loading
 * background, the bottom strip and the image, loads the picture and sets the title text. Focus
 * changes start or stop the marquee through the shared mHandler. mTitle exists only after
 * initChildTextView, so that method must run before onChildBind or any focus handling touches it.
 */
package com.ralsadex.waterfall.overseas.widget.block;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.widget.AutoRunTextView;
import com.ralsadex.waterfall.overseas.widget.v3.lane.BaseEpgLiveView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import q0.v_2;

public class NotificationLiveItem extends BaseEpgLiveView {
    public static final String TAG = "HorizontalGridBlock";

    /**
     * Posted with a delay when focus arrives and removed when focus leaves, so the title scrolls
     * only once focus has rested on the tile.
     */
    private Runnable startMarquee = new Runnable() {
        @Override
        public void run() {
            mTitle.setMarquee(true);
        }
    };
    private AutoRunTextView mTitle;

    public NotificationLiveItem(@NonNull Context context) {
        super(context);
    }

    private void handleTitleFocus(boolean hasFocus) {
        if (hasFocus) {
            // If focus leaves within 800 ms, removeCallbacks cancels the pending start, so the
            // marquee never begins for a quick pass-through.
            mHandler.postDelayed(startMarquee, 800);
        } else {
            mHandler.removeCallbacks(startMarquee);
            mTitle.setMarquee(false);
        }
    }

    @Override
    public String getImageUrl() {
        // Returns an empty string rather than null when nothing is bound.
        return mData != null ? mData.getBackground() : "";
    }

    @Override
    public void initChildTextView(Context context, LinearLayout mTextContainer) {
        super.initChildTextView(context, mTextContainer);

        int titleHeight = (int) context.getResources().getDimension(R.dimen.lane_type_bottom_title_text_height);
        mTitle = new AutoRunTextView(context);
        mTitle.setTextColor(ContextCompat.getColor(context, R.color.left_status_bar_layer_text_normal_color));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitle.setGravity(Gravity.CENTER_VERTICAL);
        mTitle.setSingleLine(true);
        // A repeat limit of -1 keeps the marquee scrolling for as long as it is enabled.
        mTitle.setMarqueeRepeatLimit(-1);
        mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        int textWidth = context.getResources().getDimensionPixelSize(R.dimen.notification_type_single_title_width);
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                titleHeight
        );
        // Capping the width at the tile width makes a long title scroll inside the tile instead of
        // widening the row.
        mTitle.setMaxWidth(textWidth);
        mTitle.setLayoutParams(textLayoutParams);

        mTextContainer.addView(mTitle);
    }

    @Override
    public void onChildBind(BlockResource mData) {
        super.onChildBind(mData);
        if (mData != null) {
            int imageWidth = (int) (getContext().getResources().getDimension(R.dimen.notification_type_single_title_width));
            int imageHeight = (int) (getContext().getResources().getDimension(R.dimen.notification_type_single_title_height));

            FrameLayout.LayoutParams loadingBgParams = new FrameLayout.LayoutParams(imageWidth, imageHeight);
            loadingBg.setLayoutParams(loadingBgParams);

            // The bottom strip spans the full image width with a fixed 80 px height and is pinned
            // to the bottom edge of the frame.
            FrameLayout.LayoutParams stripParams = new FrameLayout.LayoutParams(imageWidth, 80);
            stripParams.gravity = Gravity.BOTTOM;
            mRelativeLayout.setLayoutParams(stripParams);

            FrameLayout.LayoutParams imageLayoutParams = (FrameLayout.LayoutParams) mImage.getLayoutParams();
            // If the image has no layout params yet, its size is left as it was and only the image
            // request below applies the tile dimensions.
            if (imageLayoutParams != null) {
                imageLayoutParams.width = imageWidth;
                imageLayoutParams.height = imageHeight;
            }

            // With no background URL the request is skipped, and mImage keeps whatever it showed
            // before.
            if (!TextUtils.isEmpty(mData.getBackground())) {
                getRequestBuilder().placeholder(R.drawable.poster_default).override(imageWidth, imageHeight).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new v_2(getImageRadius())).into(mImage);
            }
            // bind title
            String [] titles = mData.getTitle();
            // Only the first title is shown, even if more are present.
            String title = titles[0];
            mTitle.setText(title);

        }
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // isFocused is updated before the marquee is toggled, so both always follow the same focus
        // value.
        isFocused = gainFocus;
        handleTitleFocus(gainFocus);
    }

    @Override
    public void initShimmer(BlockResource mData) {
        // A new shimmer layer is created on each call, sized to the tile and centred horizontally.
        mShimmer = new FocusShimmerLayer(getContext());
        int shimmerWidth = (int) (getContext().getResources().getDimension(R.dimen.notification_type_single_title_width));
        int shimmerHeight = (int) (getContext().getResources().getDimension(R.dimen.notification_type_single_title_height));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(shimmerWidth, shimmerHeight);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mShimmer.setLayoutParams(layoutParams);
    }

    @Override
    public int getClickSource() {
        // Reports the constant 8 as the click source.
        return Integer.parseInt("8");
    }

    @Override
    public String getSourceOfPlay() {
        return "retain";
    }
}
