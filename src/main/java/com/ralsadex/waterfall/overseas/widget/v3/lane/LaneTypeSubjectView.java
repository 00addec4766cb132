/*
 * Shows a subject block on the waterfall as a single rounded background image that opens
 * SubjectActivity when clicked. initChildView places an ImageView in the focus container. onBind
 * sizes that image to the block's width and height, re-centres the container and loads the
 * background URL. initShimmer sizes the focus shimmer to the same block size, so the two overlap
 * exactly. Focus is forwarded to mFocusContainer, and the corner badges and web info are switched
 * off.
 */
package com.ralsadex.waterfall.overseas.widget.v3.lane;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.ui.subject.SubjectActivity;
import com.ralsadex.waterfall.overseas.ui.subject.SubjectExtra;
import com.ralsadex.waterfall.overseas.widget.block.FocusShimmerLayer;
import com.ralsadex.waterfall.overseas.widget.live.RoundedOutlineProvider;
import com.ralsadex.waterfall.overseas.widget.search_v2.BaseBlockResourceItemView;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import imageload.DiskCacheStrategies;

import report.ClickReporter;

import imagetransform.RoundedCornersTransform;

/**
 * v3-subject type item view
 */
public class LaneTypeSubjectView extends BaseBlockResourceItemView {
    public ImageView mBlockImage;

    public LaneTypeSubjectView(@NonNull Context context) {
        super(context);
    }

    public LaneTypeSubjectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initShimmer(BlockResource data) {
        // The shimmer takes the block's exact width and height and is centred, so it overlays the
        // image sized in onBind.
        mShimmer = new FocusShimmerLayer(getContext());
        int gh = data.getHeight();
        int gw = data.getWidth();
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(gw, gh);
        flp.gravity = Gravity.CENTER;
        mShimmer.setLayoutParams(flp);
    }

    @Override
    public String getImageUrl() {
        // Returns an empty string until data is bound.
        if (null != mData) {
            return mData.getBackgroundUrl();
        }
        return "";
    }

    @Override
    public void onBind(BlockResource data) {
        super.onBind(data);
        int gw = data.getWidth();
        int gh = data.getHeight();
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(gw, gh);
        mBlockImage.setLayoutParams(flp);
        // The container is reset to WRAP_CONTENT and centred, so it takes its size from the image
        // just sized.
        initContainerParams();
        loadImages(data);
    }

    private void loadImages(BlockResource data) {
        // No request is made when the background URL is empty. The chain starts from
        // getRequestBuilder() and passes R.drawable.poster_default, the block's width and height,
        // DiskCacheStrategies.all and a RoundedCornersTransform of getImageRadius(), targeting
        // mBlockImage.
        if (!TextUtils.isEmpty(data.getBackgroundUrl())) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) getRequestBuilder()
                    .placeholder(R.drawable.poster_default))
                    .override(data.getWidth(), data.getHeight()))
                    .diskCacheStrategy(DiskCacheStrategies.all))
                    .skipMemoryCache(true))
                    .transform(new RoundedCornersTransform(getImageRadius())))
                    .into(mBlockImage).clearOnDetach();
            // The outline clip uses the same getImageRadius(), so the view's own edges are rounded
            // to match the transformed bitmap.
            mBlockImage.setClipToOutline(true);
            mBlockImage.setOutlineProvider(new RoundedOutlineProvider(getImageRadius()));
        }
        data.getCornerSelfImg();
    }

    @Override
    public void handleClick(View v) {
        // Does nothing until data is bound. The click is reported before navigation. The column id
        // fills both the resource id and the columns id, and the column block id fills both the
        // block id and the subject entry id, each converted with String.valueOf.
        if (null != mData) {
            BlockResource res = mData;
            ClickReporter.report(res, "waterfall", res.getIndex());
            SubjectExtra extra = new SubjectExtra();
            extra.setResourceId(String.valueOf(res.getColumnId()));
            extra.setBlockId(String.valueOf(res.getColumnBlockId()));
            extra.setTabId(String.valueOf(res.getTabId()));
            extra.setTabName(res.getTabName());
            extra.setColumnsId(String.valueOf(res.getColumnId()));
            extra.setColumnsName(res.getColumnName());
            extra.setSubjectEntryId(String.valueOf(res.getColumnBlockId()));
            extra.setSubjectEntryName(res.getResourceBlockSpecialName());
            extra.setLaunchFullScreen(res.isLaunchFullScreen());
            SubjectActivity.start(getContext(), extra);
        }
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Mirrors this view's focus onto the container, so the container's focused appearance
        // follows this view.
        mFocusContainer.setFocused(gainFocus);
    }

    @Override
    public boolean isNeedLeftBottomCorner() {
        return false;
    }

    @Override
    public boolean isNeedRightTopCorner() {
        return false;
    }

    @Override
    public boolean isNeedWebInfo() {
        return false;
    }

    @Override
    public void initChildView(Context context, FocusContainer container) {
        mBlockImage = new ImageView(context);
        // FIT_XY stretches the bitmap to the exact block size that onBind sets on this view.
        mBlockImage.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(mBlockImage);
    }

    public void initContainerParams() {
        FrameLayout.LayoutParams lllp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lllp.gravity = Gravity.CENTER;
        mFocusContainer.setLayoutParams(lllp);
    }
}
