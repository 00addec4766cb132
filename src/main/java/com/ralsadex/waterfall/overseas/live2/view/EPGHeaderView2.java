/*
 * Builds an EPG header as a LinearLayout holding a single vertically centred TextView, styled
 * entirely in code. Callers set its text through setHeader.
 */
package com.ralsadex.waterfall.overseas.live2.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralsadex.waterfall.overseas.R;

public class EPGHeaderView2 extends LinearLayout {

    public TextView headerText;

    public EPGHeaderView2(Context context) {
        this(context, null);
    }

    public EPGHeaderView2(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Despite the variable name, this dimension is applied only as top padding. The other
        // sides stay zero.
        int leftPadding = (int) getContext().getResources().getDimension(R.dimen.value_16);
        setPadding(0, leftPadding, 0, 0);
        setGravity(Gravity.CENTER_VERTICAL);

        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER_VERTICAL);
        // The text size comes from a dimension resource of the videoad module, read in pixels with
        // getDimension.
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.ralsadex.videoad.R.dimen.value_320dpi_12sp_px));
        headerText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        headerText.setTextColor(ContextCompat.getColor(context, R.color.ninty_percent_alpha_white));
        // Wrap-content sizing makes the text take only its own width and height.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(headerText, layoutParams);
    }

    /**
     * Replaces the header text. It can be called any number of times after construction.
     */
    public void setHeader(String header) {
        headerText.setText(header);
    }
}
