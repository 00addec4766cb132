package com.ralsadex.waterfall.overseas.shortvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralsadex.waterfall.overseas.R;

/**
 * Hints over the short videos: the "enter full screen" hint, which the fragment builds on first
 * use, and the operation hint shown on the first full-screen entry.
 */
public class ShortVideoTipView extends FrameLayout {
    public android.widget.TextView fullScreenTip;
    public ImageView operationTip;

    public ShortVideoTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        operationTip = new ImageView(context);
        operationTip.setImageResource(R.drawable.ic_dpad_down);
        operationTip.setVisibility(GONE);
        addView(operationTip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
