package com.ralsadex.waterfall.overseas.widget.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralsadex.waterfall.overseas.R;

/** The live player's button that opens the programme guide of the channel list. */
public class EPGGuideView extends AppCompatTextView {

    public EPGGuideView(Context context) {
        this(context, null);
    }

    public EPGGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.notification_btn_bg);
    }
}
