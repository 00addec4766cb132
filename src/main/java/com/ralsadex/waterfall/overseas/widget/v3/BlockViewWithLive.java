/*
 * The block of a live resource: the titled poster with its start times (from BlockViewWithTitle)
 * and a red "LIVE" mark in the top right corner.
 */
package com.ralsadex.waterfall.overseas.widget.v3;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

public class BlockViewWithLive extends BlockViewWithTitle {

    private static final int LIVE_MARK_SIZE_SP = 11;
    private static final int LIVE_MARK_PADDING = 6;

    public TextView mLiveMark;

    public BlockViewWithLive(@NonNull Context context, BlockInfo data) {
        super(context, data);
    }

    @Override
    public void initCorner(Context context, FocusContainer container) {
        super.initCorner(context, container);
        mLiveMark = new TextView(context);
        mLiveMark.setText("LIVE");
        mLiveMark.setTextColor(Color.WHITE);
        mLiveMark.setTextSize(TypedValue.COMPLEX_UNIT_SP, LIVE_MARK_SIZE_SP);
        mLiveMark.setBackgroundColor(Color.parseColor("#E53935"));
        mLiveMark.setPadding(LIVE_MARK_PADDING, 0, LIVE_MARK_PADDING, 0);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP | Gravity.END;
        container.addView(mLiveMark, lp);
    }
}
