/*
 * A variant of the titled block whose title is built by the parent but kept hidden, and whose
 * focus changes only drive the container highlight and the shimmer. It schedules no marquee and
 * does no title recolouring. needBottomMargin returns false, so the inherited layout gives the
 * title the shorter height and pins the image to the top. Child and padding clipping are switched
 * on, so nothing drawn by the container spills past the block's bounds.
 */
package com.ralsadex.waterfall.overseas.widget.v3;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import constants.AnimationConstants;

public class BlockViewNoTitleOnFocus extends BlockViewWithTitle {

    public BlockViewNoTitleOnFocus(@NonNull Context context, BlockInfo data) {
        super(context, data);
        this.setClipChildren(true);
        this.setClipToPadding(true);
    }

    @Override
    public void handleFocus(boolean hasFocus) {
        // Replaces the parent's handling entirely, so the shimmer shows on every focus gain even
        // when the title is empty, and the delayed marquee runnable is never posted.
        mContainer.handleFocus(hasFocus);
        if (hasFocus) {
            showShimmer();
        } else {
            hideShimmer();
        }

    }

    @Override
    public void initCorner(Context context, FocusContainer container) {
        super.initCorner(context, container);
        // Runs after the parent's corner hook, which is empty, and gives the container
        // AnimationConstants.offsetExtra as its extra offset.
        container.setOffsetExtra(AnimationConstants.offsetExtra);
    }

    @Override
    public void initImageAndTitle(Context context, FocusContainer container) {
        super.initImageAndTitle(context, container);
        // The parent creates and adds the title; here it is hidden and restyled as black text on
        // the bottom-title drawable, with equal side padding.
        mMainTitle.setVisibility(View.GONE);
        mMainTitle.setTextColor(Color.BLACK);
        mMainTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_14sp_px));
        mMainTitle.setBackground(getResources().getDrawable(R.drawable.bg_block_bottem_title_shape));
        mMainTitle.setPadding(AnimationConstants.titlePadding, 0, AnimationConstants.titlePadding, 0);
    }

    @Override
    public void notifyPlayerReady() {
        // No need to do
    }

    @Override
    public boolean needBottomMargin() {
        return false;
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
}
