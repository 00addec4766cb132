/*
 * A block with several titles shown under the poster: the poster is pinned to the top and the
 * titles fill the strip below it.
 */
package com.ralsadex.waterfall.overseas.widget.v3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;

public class BlockViewWithBottomMultipleTitle extends MultiTitleBlockView {

    public BlockViewWithBottomMultipleTitle(@NonNull Context context, BlockInfo data) {
        super(context, data);
    }

    @Override
    public boolean needBottomMargin() {
        return false;
    }
}
