package com.ralsadex.waterfall.overseas.widget.tab.vertical;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.R;

/**
 * One entry of the vertical tab list: its title, bold for a section header.
 */
public class VTabView extends FrameLayout {
    public final TextView titleView;
    public Typeface headerTypeface = Typeface.DEFAULT_BOLD;
    public Typeface itemTypeface = Typeface.DEFAULT;

    public VTabView(Context context) {
        super(context);
        setBackgroundResource(R.drawable.v_tab_bg);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTextColor(0xFFFFFFFF);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
