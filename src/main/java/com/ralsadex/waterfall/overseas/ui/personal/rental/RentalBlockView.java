/*
 * Renders one rented title as a focusable poster card with a remaining-days badge. initViews must
 * run before onBind, because it supplies the image and badge views that onBind writes to. onBind
 * sets the badge text and background from the remaining time, then loads the poster. When the card
 * gains focus, the badge marquee starts after a short delay; when focus leaves, the marquee is
 * stopped and reset.
 */
package com.ralsadex.waterfall.overseas.ui.personal.rental;

import constants.AnimationConstants;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import imageload.DiskCacheStrategies;

import com.bumptech.glide.Glide;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.pay.RentalData;
import com.ralsadex.waterfall.overseas.widget.AutoRunTextView;
import com.ralsadex.waterfall.overseas.widget.v3.BaseBreathBlockView;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import rental.support.MarqueeRunnable;

import imagetransform.RoundedCornersTransform;

public class RentalBlockView extends BaseBreathBlockView<RentalData> {

    public ImageView mediaImage;
    public AutoRunTextView leftDaysText;
    public final int focusBackgroundRes;
    public final int unfocusBackgroundRes;
    /**
     * This runnable is posted on focus and removed on focus loss, so a pending marquee start does
     * not fire after focus has moved away.
     */
    public MarqueeRunnable marqueeRunnable = new MarqueeRunnable(this, 0);

    public RentalBlockView(@NonNull Context context) {
        super(context);
        // Clears any click listener; the item presenter installs one on each bind.
        setOnClickListener(null);
        focusBackgroundRes = R.drawable.rental_block_title_focus_bg;
        unfocusBackgroundRes = R.drawable.rental_block_title_unfocus_bg;
    }

    @Override
    public final boolean isCustomFocusContainer() {
        return false;
    }

    @Override
    public final void onBind(RentalData data) {
        super.onBind(data);
        long leftTime = data.getLeftTime();
        // -1 means no remaining time is known, so the badge is hidden.
        if (leftTime != -1) {
            leftDaysText.setVisibility(View.VISIBLE);
            // A leftTime that is zero or negative (other than -1) stays at 0 days. A positive
            // value is divided by one day in milliseconds (86,400,000) and rounded up, so
            // 90,000,000 gives 1.04, which shows as 2 days.
            long leftDays = 0;
            if (leftTime > 0) {
                float result = data.getLeftTime() * 1.0f / (1000 * 60 * 60 * 24);
                leftDays = (long) Math.ceil(result);
            }

            // 剩余天数不超过3天时使用 focus 背景，否则使用 unfocus 背景
            if (leftDays <= 3) {
                leftDaysText.setBackgroundResource(focusBackgroundRes);
            } else {
                leftDaysText.setBackgroundResource(unfocusBackgroundRes);
            }

            leftDaysText.setText(String.format(getContext().getString(R.string.rental_days_left), leftDays));
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            leftDaysText.setVisibility(View.INVISIBLE);
        }

        Glide.with(getContext())
                .asBitmap()
                .load(data.getPoster())
                .transform(new RoundedCornersTransform(AnimationConstants.cornerRadius))
                .placeholder(R.drawable.poster_default)
                .diskCacheStrategy(DiskCacheStrategies.STANDARD)
                .into(mediaImage);
    }

    @Override
    public final void initChildView(Context context, FocusContainer container) {
        // The layout is inflated with no parent and then added to the container passed in by the
        // base class.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_rental_block, null);
        mediaImage = contentView.findViewById(R.id.media_image);
        leftDaysText = contentView.findViewById(R.id.rental_left_days);
        container.addView(contentView);
    }

    @Override
    public final void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        mContainer.setFocused(focused);
        if (focused) {
            // The marquee starts 300 ms after the card gains focus. On focus loss, the pending
            // start is cancelled and the badge returns to a static, unselected state.
            postDelayed(marqueeRunnable, 300);
        } else {
            removeCallbacks(marqueeRunnable);
            leftDaysText.setMarquee(false);
            leftDaysText.setSelected(false);
        }
    }
}
