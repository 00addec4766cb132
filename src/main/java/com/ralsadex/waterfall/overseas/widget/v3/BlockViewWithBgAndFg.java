/*
 * Shows a block as a background and a foreground image stacked in one FgAndBgContainer, in place
 * of the inherited image, title and shimmer. initImageAndTitle adds the container.
 * setupImageAndTitleLayout, called from the inherited onBind, sizes it from the block data and
 * passes it both URLs of the first resource. Focus goes only to this container. Clipping is turned
 * off, so the container's children can draw outside the block's bounds.
 */
package com.ralsadex.waterfall.overseas.widget.v3;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.widget.v3.resetless.FgAndBgContainer;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

public class BlockViewWithBgAndFg extends BlockViewWithTitle {
    private FgAndBgContainer fgAndBgContainer;

    public BlockViewWithBgAndFg(@NonNull Context context) {
        super(context);
    }

    public BlockViewWithBgAndFg(@NonNull Context context, BlockInfo data) {
        super(context, data);
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    public void initImageAndTitle(Context context, FocusContainer container) {
        // super is not called, so mBlockImage, mMainTitle and mShimmer stay null; the inherited
        // onBind checks the title for null and never touches the shimmer, and loadBlockImage is
        // emptied below.
        fgAndBgContainer = new FgAndBgContainer(getContext());
        fgAndBgContainer.setBackgroundAnchor(0);
        fgAndBgContainer.setForegroundAnchor(7);
        addView(fgAndBgContainer);
    }

    @Override
    public void handleFocus(boolean hasFocus) {
        // Overrides the parent so no marquee, title styling or shimmer runs; only the container
        // reacts to focus.
        fgAndBgContainer.handleFocus(hasFocus);
    }

    @Override
    public void loadBlockImage(BlockResource resource) {
        // do nothing;
    }

    @Override
    public void setupImageAndTitleLayout(BlockInfo data) {
        // Reads mData rather than the argument; the inherited onBind assigns mData just before
        // calling this. At least one resource is required, since get(0) is not guarded.
        BlockInfo blockInfo = this.mData;
        BlockResource blockResource = blockInfo.getResources().get(0);

        // The container is centred at the block's image size, for example 320x180 px for a block
        // reporting those dimensions.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(blockInfo.imageWidth(), blockInfo.imageHeight());
        params.gravity = Gravity.CENTER;
        fgAndBgContainer.setLayoutParams(params);
        fgAndBgContainer.setBackgroundUrl(blockResource.getBackgroundUrl());
        fgAndBgContainer.setForegroundUrl(blockResource.getForegroundUrl());

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public int getVideoType() {
        return -1;
    }

    @Override
    public int getMaxVideoHeight() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean canPlayAd() {
        return true;
    }

    @Override
    public String getCurrentPageStatus() {
        return "";
    }

    @Override
    public void notifyPlayerReady() {

    }
}
