/*
 * A block with several titles shown at the top of the poster.
 */
package com.ralsadex.waterfall.overseas.widget.v3;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;

public class BlockViewWithAboveMultipleTitle extends MultiTitleBlockView {

    public BlockViewWithAboveMultipleTitle(@NonNull Context context, BlockInfo data) {
        super(context, data);
    }

    @Override
    public int getTitlesGravity() {
        return Gravity.TOP;
    }
}
