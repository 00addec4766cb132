/*
 * A titled block that shows the resource's further titles too: the first title as the main
 * title and the second, when there is one, as a smaller line under it.
 */
package com.ralsadex.waterfall.overseas.widget.v3;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import java.util.List;

public class MultiTitleBlockView extends BlockViewWithTitle {

    private static final int SUB_TITLE_SIZE_SP = 12;

    public TextView mSubTitle;

    public MultiTitleBlockView(@NonNull Context context, BlockInfo data) {
        super(context, data);
    }

    @Override
    public void initImageAndTitle(Context context, FocusContainer container) {
        super.initImageAndTitle(context, container);
        mSubTitle = new TextView(context);
        mSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, SUB_TITLE_SIZE_SP);
        mSubTitle.setTextColor(Color.parseColor("#99FFFFFF"));
        mSubTitle.setSingleLine(true);
        mSubTitle.setEllipsize(TextUtils.TruncateAt.END);
        mSubTitle.setVisibility(View.GONE);
        container.addView(mSubTitle);
    }

    /**
     * Where the titles go: at the bottom of the poster by default.
     */
    public int getTitlesGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void setupImageAndTitleLayout(BlockInfo data) {
        super.setupImageAndTitleLayout(data);
        FrameLayout.LayoutParams titleLp = (FrameLayout.LayoutParams) mMainTitle.getLayoutParams();
        titleLp.gravity = getTitlesGravity();
        FrameLayout.LayoutParams subLp = new FrameLayout.LayoutParams(data.imageWidth(),
                FrameLayout.LayoutParams.WRAP_CONTENT);
        subLp.gravity = getTitlesGravity();
        if (getTitlesGravity() == Gravity.TOP) {
            subLp.topMargin = titleLp.height;
        } else {
            titleLp.bottomMargin += titleLp.height / 2;
            subLp.bottomMargin = titleLp.bottomMargin - titleLp.height / 2;
        }
        mSubTitle.setGravity(Gravity.CENTER);
        mSubTitle.setLayoutParams(subLp);
    }

    @Override
    public void onBind(BlockInfo data) {
        super.onBind(data);
        List<BlockResource> resources = data.getResources();
        String[] titles = resources != null && resources.size() > 0 ? resources.get(0).getTitle() : null;
        if (titles != null && titles.length > 1 && !TextUtils.isEmpty(titles[1])) {
            mSubTitle.setText(titles[1]);
            mSubTitle.setVisibility(View.VISIBLE);
        } else {
            mSubTitle.setVisibility(View.GONE);
        }
    }
}
