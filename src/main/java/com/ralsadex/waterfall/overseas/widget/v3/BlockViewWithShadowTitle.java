/*
 * A titled block whose title always sits on a dark shadow strip at the bottom of the poster, so
 * it stays readable on any picture.
 */
package com.ralsadex.waterfall.overseas.widget.v3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;

public class BlockViewWithShadowTitle extends BlockViewWithTitle {

    public BlockViewWithShadowTitle(@NonNull Context context, BlockInfo data) {
        super(context, data);
    }

    @Override
    public void handleFocus(boolean hasFocus) {
        super.handleFocus(hasFocus);
        if (!hasFocus && mMainTitle != null) {
            mMainTitle.setBackground(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                    new int[]{Color.argb(200, 0, 0, 0), Color.TRANSPARENT}));
        }
    }

    @Override
    public void onBind(BlockInfo data) {
        super.onBind(data);
        handleFocus(isFocused());
    }
}
