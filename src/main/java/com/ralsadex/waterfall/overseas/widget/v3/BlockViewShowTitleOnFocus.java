/*
 * A titled block whose title shows only while the block has focus: the poster alone when
 * unfocused, the poster with its title (styled by BlockViewWithTitle) when focused.
 */
package com.ralsadex.waterfall.overseas.widget.v3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

public class BlockViewShowTitleOnFocus extends BlockViewWithTitle {

    public BlockViewShowTitleOnFocus(@NonNull Context context, BlockInfo data) {
        super(context, data);
    }

    @Override
    public void initImageAndTitle(Context context, FocusContainer container) {
        super.initImageAndTitle(context, container);
        mMainTitle.setVisibility(View.GONE);
    }

    @Override
    public void handleFocus(boolean hasFocus) {
        mMainTitle.setVisibility(hasFocus && !TextUtils.isEmpty(mMainTitle.getText()) ? View.VISIBLE : View.GONE);
        super.handleFocus(hasFocus);
    }
}
