/*
 * A titled block whose title sits under the poster instead of over it: the poster is pinned to
 * the top and the title fills the strip below. The layout is redone after each bind, once the
 * block has its size.
 */
package com.ralsadex.waterfall.overseas.widget.v3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;

public class BlockViewWithBottomTitle extends BlockViewWithTitle {

    public BlockViewWithBottomTitle(@NonNull Context context, BlockInfo data) {
        super(context, data);
    }

    @Override
    public boolean needBottomMargin() {
        return false;
    }

    @Override
    public void onBind(BlockInfo data) {
        super.onBind(data);
        post(() -> handlePostedUpdate(this));
    }

    public static void handlePostedUpdate(BlockViewWithBottomTitle view) {
        if (view.mData != null && view.mMainTitle != null) {
            view.mBlockImage.getLayoutParams().height =
                    view.mData.imageHeight() - view.mMainTitle.getLayoutParams().height;
            view.mBlockImage.requestLayout();
        }
    }
}
