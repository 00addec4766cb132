/*
 * Shows a subject block: a rounded poster image inside the focus container, a shimmer layer added
 * over the block while focused, and a click that reports and then opens SubjectActivity. onBind
 * sizes the image from the BlockInfo and loads the first resource's picture. Focus flows from
 * onFocusChanged into handleFocus, which drives the container highlight and the shimmer. initImage
 * must have created mBlockImage before onBind runs, because setupImageLayout uses it without a
 * null check.
 */
package com.ralsadex.waterfall.overseas.widget.v3;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.bean.v3.SubjectInfo;
import com.ralsadex.waterfall.overseas.ui.subject.SubjectActivity;
import com.ralsadex.waterfall.overseas.ui.subject.SubjectExtra;
import com.ralsadex.waterfall.overseas.widget.block.FocusShimmerLayer;
import com.ralsadex.waterfall.overseas.widget.live.RoundedOutlineProvider;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import report.ClickReporter;

import q0.v_2;

public class BlockViewWithSubject extends BaseBreathBlockView<BlockInfo> {

    public BlockViewWithSubject(@NonNull Context context) {
        super(context);
    }

    public BlockViewWithSubject(@NonNull Context context, BlockInfo data) {
        super(context, data);
    }

    public ImageView mBlockImage;
    public ImageView mCPCorner;

    /**
     * Created in initImage but attached only while focused, and attached to this view itself
     * rather than to the focus container, so hideShimmer and showShimmer add and remove it here.
     */
    public FocusShimmerLayer mShimmer;

    @Override
    public void onBind(BlockInfo data) {
        super.onBind(data);
        // Stored again after super.onBind, so loadBlockImage and handleClick read this block's
        // data.
        mData = data;
        setupImageLayout(data);
        List<BlockResource> resources = data.getResources();
        // With no resources or a null first resource, the image is still sized but no image
        // request is made.
        if (resources != null && resources.size() > 0) {
            BlockResource resource = resources.get(0);
            if (resource != null) {
                loadBlockImage(resource);
            }
        }
    }

    @Override
    public String getImageUrl() {
        // Prefers the first resource's special cover and falls back to its background URL; the
        // parent decides only when there are no resources.
        List<BlockResource> resources = mData.getResources();
        if (resources != null && resources.size() > 0) {
            SubjectInfo special = resources.get(0).getSpecial();
            if (special != null) {
                return special.getSpecialCover();
            } else {
                return resources.get(0).getBackgroundUrl();
            }
        }
        return super.getImageUrl();
    }

    @Override
    public void handleClick(View view) {
        // Does nothing without data or resources. The click is reported before the subject page
        // starts. The extra takes its ids from the first resource, each turned into a string
        // (column id 42 becomes "42"). Resource id and columns id both come from getColumnId, and
        // block id and subject entry id both from getColumnBlockId.
        if (mData != null) {
            List<BlockResource> resources = mData.getResources();
            if (resources != null && resources.size() > 0) {
                BlockResource resource = resources.get(0);
                if (resource == null) {
                    return;
                }
                ClickReporter.report(resource, "waterfall", mData.getIndex());

                SubjectExtra subjectExtra = new SubjectExtra();
                subjectExtra.setResourceId(String.valueOf(resource.getColumnId()));
                subjectExtra.setBlockId(String.valueOf(resource.getColumnBlockId()));
                subjectExtra.setTabId(String.valueOf(resource.getTabId()));
                subjectExtra.setTabName(resource.getTabName());
                subjectExtra.setColumnsId(String.valueOf(resource.getColumnId()));
                subjectExtra.setColumnsName(resource.getColumnName());
                subjectExtra.setSubjectEntryId(String.valueOf(resource.getColumnBlockId()));
                subjectExtra.setSubjectEntryName(resource.getResourceBlockSpecialName());
                subjectExtra.setLaunchFullScreen(resource.isLaunchFullScreen());
                SubjectActivity.start(getContext(), subjectExtra);
            }
        }
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Called after the framework's focus bookkeeping, so the container and the shimmer follow
        // every focus change.
        handleFocus(gainFocus);
    }

    public void handleFocus(boolean hasFocus) {
        mContainer.handleFocus(hasFocus);
        if (hasFocus) {
            showShimmer();
        } else {
            hideShimmer();
        }

    }

    public void hideShimmer() {
        if (mShimmer != null) {
            // The animation is stopped before the layer is detached from this view.
            mShimmer.stopShimmeranim();
            removeView(mShimmer);
        }
    }

    @Override
    public void initChildView(Context context, FocusContainer container) {
        // Wraps content, so the block's size comes from the fixed image size set in
        // setupImageLayout.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        initImage(context, container);
    }

    public void initImage(Context context, FocusContainer container) {
        mShimmer = new FocusShimmerLayer(context);
        mBlockImage = new ImageView(context);
        // FIT_XY stretches the poster to exactly the block's image size without keeping its aspect
        // ratio.
        mBlockImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // Only the image goes into the focus container now; the shimmer's centred params are
        // prepared, but the shimmer itself is added on focus.
        container.addView(mBlockImage);
        FrameLayout.LayoutParams shimmerLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        shimmerLp.gravity = Gravity.CENTER;
        mShimmer.setLayoutParams(shimmerLp);
    }

    public void loadBlockImage(BlockResource resource) {
        // The builder chain is fed the image radius, the block's image width and height and the
        // poster_default drawable, and is pointed at mBlockImage.
        RequestBuilder builder = (RequestBuilder) getRequestBuilder().transform(new v_2(getImageRadius()));
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) builder.override(mData.imageWidth(), mData.imageHeight()))
                .placeholder(R.drawable.poster_default))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(mBlockImage)
                .clearOnDetach();
        // Clip the image to the rounded outline
        mBlockImage.setClipToOutline(true);
        mBlockImage.setOutlineProvider(new RoundedOutlineProvider(getImageRadius()));
    }

    public void setupImageLayout(BlockInfo data) {
        // The image is centred at the block's exact pixel size; the shimmer's params get the same
        // width and height, so both cover the same area.
        FrameLayout.LayoutParams blockImageLp = new FrameLayout.LayoutParams(data.imageWidth(), data.imageHeight());
        blockImageLp.gravity = Gravity.CENTER;
        if (mShimmer != null) {
            mShimmer.getLayoutParams().width = data.imageWidth();
            mShimmer.getLayoutParams().height = data.imageHeight();
        }
        mBlockImage.setLayoutParams(blockImageLp);
    }

    public void showShimmer() {
        // Acts as a toggle: an attached shimmer is removed rather than restarted, otherwise it is
        // added to this view and its animation started, so two calls in a row leave it detached.
        if (mShimmer != null && mShimmer.getParent() != null) {
            removeView(mShimmer);
        } else {
            addView(mShimmer);
            mShimmer.startShimmerAnimIgnoreLayoutChanges();
        }
    }

    @Override
    public boolean isAlignLeft() {
        // Fixed layout flags: left alignment is on, and neither the left-bottom nor the right-top
        // corner is used.
        return true;
    }

    @Override
    public boolean isNeedLeftBottomCorner() {
        return false;
    }

    @Override
    public boolean isNeedRightTopCorner() {
        return false;
    }
}
