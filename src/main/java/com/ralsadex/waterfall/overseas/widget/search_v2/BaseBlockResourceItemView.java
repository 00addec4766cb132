/*
 * Base for item views bound to a BlockResource. Gaining focus shows a shimmer and losing it hides
 * it again. Web info is requested only when bound data carries a web URL.
 */
package com.ralsadex.waterfall.overseas.widget.search_v2;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;

public abstract class BaseBlockResourceItemView extends BaseItemView<BlockResource>{

    public BaseBlockResourceItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus){
            showShimmer();
        }else {
            hideShimmer();
        }
    }

    public BaseBlockResourceItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isNeedWebInfo() {
        // False when nothing is bound yet or the URL is null or empty; TextUtils.isEmpty covers
        // both cases.
        return mData != null && !TextUtils.isEmpty(mData.getWebUrl());
    }
}
