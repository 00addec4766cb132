/*
 * The plain lane item of the waterfall: one rounded poster image in the focus container, sized to
 * the block, with no title. Clicks take BaseItemView's route to the media detail or player, and the
 * ad lane views build on it.
 */
package com.ralsadex.waterfall.overseas.widget.v3.lane;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.widget.live.RoundedOutlineProvider;
import com.ralsadex.waterfall.overseas.widget.search_v2.BaseBlockResourceItemView;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import imageload.DiskCacheStrategies;
import imagetransform.RoundedCornersTransform;

public class LaneTypeNoTitleView extends BaseBlockResourceItemView {
    public ImageView mBlockImage;

    public LaneTypeNoTitleView(@NonNull Context context) {
        super(context);
    }

    public LaneTypeNoTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initChildView(Context context, FocusContainer container) {
        mBlockImage = new ImageView(context);
        mBlockImage.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(mBlockImage);
    }

    @Override
    public String getImageUrl() {
        return mData != null ? mData.getBackgroundUrl() : "";
    }

    /**
     * How the poster is cached on disk; posters keep their decoded, resized image.
     */
    public DiskCacheStrategy getDiskStrategy() {
        return DiskCacheStrategies.POSTER_CACHE;
    }

    @Override
    public void onBind(BlockResource data) {
        super.onBind(data);
        mBlockImage.setLayoutParams(new FrameLayout.LayoutParams(data.getWidth(), data.getHeight()));
        if (!TextUtils.isEmpty(getImageUrl())) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) getRequestBuilder()
                    .placeholder(R.drawable.poster_default))
                    .override(data.getWidth(), data.getHeight()))
                    .diskCacheStrategy(getDiskStrategy()))
                    .transform(new RoundedCornersTransform(getImageRadius())))
                    .into(mBlockImage);
            mBlockImage.setClipToOutline(true);
            mBlockImage.setOutlineProvider(new RoundedOutlineProvider(getImageRadius()));
        }
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        mFocusContainer.setFocused(gainFocus);
    }
}
