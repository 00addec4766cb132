/*
 * Shows one focusable banner ad in the live EPG: an image with an ad corner tip, stacked inside a
 * FocusContainer. Callers assign materialProvider and then call bindData. bindData stores the
 * banner, works out whether it may be clicked, starts the image load and reports an impression.
 * Clicks and the focus highlight both depend on that clickable flag, so they only work when a
 * provider is set before binding.
 */
package com.ralsadex.waterfall.overseas.live2.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralsadex.ff.component.epg.EpgBannerData;
import com.ralsadex.ff.component.epg.EpgBannerMaterialProvider;
import com.ralsadex.videoad.widget.AdCornerTip;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import constants.AnimationConstants;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import log.FocusLogger;

import q0.v_2;


/**
 * 直播 banner广告入口view
 */
public final class EpgBannerAdsView extends FrameLayout implements View.OnClickListener {
    public final String TAG = EpgBannerAdsView.class.getName();
    public ImageView adImage;
    public EpgBannerMaterialProvider materialProvider;
    public EpgBannerData bannerData;
    public FocusContainer focusContainer;
    public boolean clickable;
    public boolean loaded;
    /** Set when the view is unbound, so its next bind asks for fresh material. */
    public boolean isNeedRefresh = true;

    public EpgBannerAdsView(Context context) {
        this(context, null);
    }

    public EpgBannerAdsView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public EpgBannerAdsView(Context context, AttributeSet attr, int def) {
        super(context, attr, def);
        // The view itself takes focus rather than the container, which is why onFocusChanged
        // drives the container's highlight.
        setFocusable(true);

        LayoutParams containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        focusContainer = new FocusContainer(context);
        focusContainer.setLayoutParams(containerParams);
        addView(focusContainer);
        focusContainer.init(context);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The view sets its own full-size layout params with a top margin from value_16. A parent
        // that adds it with other params replaces them.
        params.topMargin = (int) getResources().getDimension(R.dimen.value_16);
        setLayoutParams(params);
        int height = getResources().getDimensionPixelSize(R.dimen.value_128);
        adImage = new ImageView(context);
        adImage.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        adImage.setScaleType(ImageView.ScaleType.FIT_XY);
        focusContainer.addView(adImage);

        // The tip is added after the image, so it draws on top of it, offset by value_12 from the
        // start and top edges.
        AdCornerTip cornerTip = new AdCornerTip(context);
        LayoutParams cornerLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.value_30));
        cornerLayoutParams.setMarginStart((int) getResources().getDimension(R.dimen.value_12));
        cornerLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.value_12);
        cornerTip.setLayoutParams(cornerLayoutParams);
        cornerTip.setText(context.getResources().getString(R.string.ad_corner_tip));
        focusContainer.addView(cornerTip);

        setOnClickListener(this);
    }

    public final void bindData(EpgBannerData data) {
        this.bannerData = data;
        // The clickable flag is computed once per bind. With no provider it stays false, so clicks
        // are ignored and focus is never shown.
        clickable = materialProvider != null && materialProvider.isClickable(data);
        RequestOptions options = new RequestOptions().transform(
                new MultiTransformation<>(
                        new CenterCrop(),
                        new v_2(AnimationConstants.value_16)
                ));

        // The image load is skipped when the ad URL is empty, which leaves the current image in
        // place. The impression below is still reported.
        if (adImage != null && !(data.getAdUrl().isEmpty()) && adImage != null) {
            Glide.with(this.getContext())
                    .load(data.getAdUrl())
                    .placeholder(R.drawable.epg_banner_ad_placeholder)
                    .error(R.drawable.epg_banner_ad_placeholder)
                    .apply(options)
                    .into(adImage);
        }
        if (materialProvider != null) {
            // An impression is reported on every bindData call, so binding the same banner twice
            // reports it twice.
            materialProvider.onImpression(data);
        }
    }

    @Override
    public final void onClick(View v) {
        // Uses the flag from the last bindData call. Before any bind it is false, so clicks do
        // nothing.
        if (!clickable) {
            return;
        }
        if (materialProvider != null) {
            materialProvider.onClick(bannerData);
        }
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        FocusLogger.log("onFocusChanged gainFocus=", gainFocus, TAG);
        // The highlight shows only when a clickable banner gains focus. Losing focus, or a banner
        // that is not clickable, always hides it.
        if (gainFocus && clickable) {
            if (focusContainer != null) {
                focusContainer.showFocus(true);
            }
        } else {
            if (focusContainer != null) {
                focusContainer.showFocus(false);
            }
        }
    }
}
