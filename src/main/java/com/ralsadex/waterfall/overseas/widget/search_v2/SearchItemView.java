/*
 * Shows one search result as a poster with a single-line title underneath, both inside a focus
 * container. initChildView builds the view tree, and onBind reads posterView, titleView and
 * contentLayout, so it needs initChildView to have run first. onBind sets the item's size, re-lays
 * out the views through setupViewLayout, composes the title and starts the poster request. On
 * focus the title switches from end-ellipsis to a marquee, which starts through a Handler 800 ms
 * later. Pending callbacks are dropped when the view detaches.
 */
package com.ralsadex.waterfall.overseas.widget.search_v2;


import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.accessibility.AccessibilityDelegateFactory;
import com.ralsadex.waterfall.overseas.bean.search_v2.SearchItemInfo;
import com.ralsadex.waterfall.overseas.widget.AutoRunTextView;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import imageload.PosterLoadListener;
import imageload.PosterTarget;

import q0.v_2;

import constants.AnimationConstants;

public class SearchItemView extends BaseItemView<SearchItemInfo> {
    public ImageView posterView;
    public LinearLayout contentLayout;
    public AutoRunTextView titleView;
    public static final int zero = 0;
    /**
     * imageWidth is rescaled in onBind for pictures with a known size and is not reset between
     * binds, so its value carries over to the next item bound to this view.
     */
    public float imageWidth = AnimationConstants.posterWidth;
    public float imageHeight = AnimationConstants.posterHeight;
    /**
     * Only schedules the delayed marquee start; every pending callback is removed in
     * onDetachedFromWindow.
     */
    public Handler handler = new Handler();

    public SearchItemView(@NonNull Context context) {
        super(context);
    }

    public SearchItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean isCustomFocusContainer() {
        return true;
    }

    @Override
    public AccessibilityDelegateFactory.SITUATION getAccessibilitySituation() {
        return AccessibilityDelegateFactory.SITUATION.UNSET;
    }

    @Override
    public final void onBind(SearchItemInfo data) {
        super.onBind(data);
        // Every item is given the same size from resources, whatever size it arrived with. Both
        // the picture info and the item are overwritten, so setupViewLayout lays out every bind
        // identically.
        int width = (int) getResources().getDimension(R.dimen.value_392);
        int height = (int) getResources().getDimension(R.dimen.value_219);
        if (data.getPic() != null) {
            data.getPic().setWidth(width);
            data.getPic().setHeight(height);
        }
        data.setWidth(width);
        data.setHeight(height);
        mData = data;
        isImageReady = false;
        // Runs before the width and height changes in the non-type-2 branch, so those changes do
        // not affect this bind's layout.
        setupViewLayout(mData);
        String title = "";
        // Only play type 1 can get the license prefix, e.g. license "A" and title "B" give "A, B".
        // In every other case title stays empty and the fallback below shows getTitle().
        if (data.getPlayType() == 1) {
            if (!TextUtils.isEmpty(data.getLicenseName())) {
                title = data.getLicenseName() + ", " + data.getTitle();
            } else {
                title = data.getTitle();
            }
        }
        titleView.setText(TextUtils.isEmpty(title) ? data.getTitle() : title);
        posterView.setScaleType(ImageView.ScaleType.FIT_XY);
        final SearchItemInfo.PictureInfo pic = data.getPic();
        getContext().getResources().getDimension(R.dimen.item_mask_default_radius);
        // The placeholder is set before any request, so a poster from an earlier bind does not
        // stay visible while the new one loads.
        posterView.setImageDrawable(LauncherApp.getInstance().application.getResources().getDrawable(R.drawable.search_poster_default));
        if (pic != null) {
            // Media type 2 hands the result to a PosterTarget built on this view and keeps the
            // current imageWidth and imageHeight. Other types load straight into posterView,
            // passing getImageRadius() and a PosterLoadListener.
            if (data.getMediaType() == 2) {
                String url = pic.getUrl();
                RequestBuilder requestBuilder = Glide.with(getContext()).asBitmap().load(url).placeholder(R.drawable.search_poster_default).override((int) imageWidth, (int) imageHeight);
                PosterTarget target = new PosterTarget(this, posterView);
                requestBuilder.into(target);
                target.clearOnDetach();
            } else {
                SearchItemInfo.PictureInfo picInfo = data.getPic();
                int pic_width = picInfo.getWidth();
                int pic_height = picInfo.getHeight();
                // The zero check prevents division by zero. The picture size was set to the fixed
                // dimensions above, so the ratio comes from those, e.g. 400x200 with imageHeight
                // 150 gives imageWidth 300.
                if (pic_width != 0 && pic_height != 0) {
                    data.setWidth(pic_width);
                    data.setHeight(pic_height);
                    imageWidth = imageHeight * (1.0f * pic_width / pic_height);
                }
                Glide.with(getContext())
                        .load(picInfo.getUrl())
                        .override((int) imageWidth, (int) imageHeight)
                        .placeholder(R.drawable.search_poster_default)
                        .transform(new v_2(getImageRadius()))
                        .listener(new PosterLoadListener(this))
                        .into(posterView)
                        .clearOnDetach();
            }
        } else {
            // Without a picture no request is made and the default poster stays.
            posterView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.search_poster_default));
        }
    }

    @Override
    public final void initChildView(Context context, FocusContainer container) {
        // Resulting tree: this view, then the vertical contentLayout, which holds the focus
        // container (with posterView inside) followed by titleView. Clipping is turned off so
        // children may draw outside their bounds.
        contentLayout = new LinearLayout(context);
        contentLayout.setClipChildren(false);
        contentLayout.setClipToPadding(false);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        posterView = new ImageView(context);
        posterView.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(posterView);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(container, contentParams);
        // title
        int titleHeight = (int) context.getResources().getDimension(R.dimen.lane_type_bottom_title_text_height);
        titleView = new AutoRunTextView(context);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.ninty_percent_alpha_white));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_14sp_px));
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setSingleLine(true);
        // A limit of -1 repeats the marquee forever once it runs. The title starts with
        // end-ellipsis and switches only on focus.
        titleView.setMarqueeRepeatLimit(-1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, titleHeight);
        titleView.setLayoutParams(titleParams);
        titleView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        contentLayout.addView(titleView);
        addView(contentLayout);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes a pending marqueeRunnable so it cannot act on the title after detach.
        handler.removeCallbacksAndMessages(null);
        this.clearAnimation();
    }

    public Runnable marqueeRunnable = new Runnable() {
        @Override
        public final void run() {
            // Only turns the marquee on; onFocusChanged has already set the ellipsize to MARQUEE.
            titleView.setMarquee(true);
        }
    };

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        mFocusContainer.updateFocusState(gainFocus);
        if (gainFocus) {
            titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            handler.postDelayed(marqueeRunnable, 800);
        } else {
            // If focus is lost within the 800 ms, the queued start is cancelled and the marquee
            // never runs.
            handler.removeCallbacks(marqueeRunnable);
            titleView.setMarquee(false);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public void setupViewLayout(SearchItemInfo data) {
        int width = data.getWidth();
        int height = data.getHeight();

        int titleHeight = (int) getContext().getResources()
                .getDimension(R.dimen.lane_type_bottom_multi_title_text_height);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(width, height + titleHeight + AnimationConstants.itemVerticalPadding);
        layoutParams.gravity = Gravity.CENTER;
        contentLayout.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, titleHeight);
        titleView.setLayoutParams(titleParams);

        FrameLayout.LayoutParams coverLayoutParams =
                new FrameLayout.LayoutParams(width - 5 - 5, height);
        coverLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        posterView.setLayoutParams(coverLayoutParams);

        // Caps the title at the full item width, so longer text ellipsizes or scrolls rather than
        // widening the item.
        titleView.setMaxWidth(width);
    }
}
