/*
 * A header row that shows a dimmed caption followed by a divider line, which takes the remaining
 * width and is inset from the text by the standard padding.
 */
package com.ralsadex.waterfall.overseas.widget.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.shared.res.ResColor;
import app.shared.res.ResDimen;
import lib.common.core.app.util.Dimens;

public class EPGHeaderView extends LinearLayout {
    public TextView mHeader;
    public View mDivider;

    public EPGHeaderView(Context context) {
        this(context, null);
    }

    public EPGHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setPadding(Dimens.padding, Dimens.padding, Dimens.padding, Dimens.padding);
        setGravity(Gravity.CENTER_VERTICAL);

        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER_VERTICAL);
        mHeader.setTextSize(14);
        mHeader.setTextColor(ContextCompat.getColor(context, ResColor.fourty_percent_alpha_white));

        int dividerHeight = (int) context.getResources().getDimension(ResDimen.epg_item_header_divider_height);
        // The caption's height comes from the header divider height dimension, while the divider
        // line itself is Dimens.dividerThickness tall.
        LayoutParams llp = new LayoutParams(LayoutParams.WRAP_CONTENT, dividerHeight);

        mDivider = new View(context);
        // Because MATCH_PARENT is used in a horizontal layout after a wrap-content caption, the
        // line fills whatever width the caption leaves.
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, Dimens.dividerThickness);
        dividerParams.leftMargin = Dimens.padding;
        mDivider.setBackgroundColor(ContextCompat.getColor(context, ResColor.fourty_percent_alpha_white));

        addView(mHeader, llp);
        addView(mDivider, dividerParams);
    }

    public void setHeader(String header) {
        mHeader.setText(header);
    }
}
