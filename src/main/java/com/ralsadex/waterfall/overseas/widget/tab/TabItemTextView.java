/*
 * A home tab shown as its title text: white while focused, bright while it is the selected tab
 * and dim otherwise.
 */
package com.ralsadex.waterfall.overseas.widget.tab;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.TabData;

public class TabItemTextView extends BaseTabItemView<TabData.DataBean.WaterFallTabsBean> {

    public TextView titleView;
    public TabData.DataBean.WaterFallTabsBean tabData;

    public TabItemTextView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        setFocusable(true);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.value_320dpi_12sp_px));
        int padding = (int) context.getResources().getDimension(R.dimen.value_12);
        titleView.setPadding(padding, 0, padding, 0);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        applyNormalStyle();
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    @Override
    public boolean isFixedWidth() {
        return false;
    }

    @Override
    public void applySelectedStyle() {
        setBackgroundResource(0);
        titleView.setTextColor(getResources().getColor(R.color.ninty_percent_alpha_white));
    }

    @Override
    public void applyNormalStyle() {
        setBackgroundResource(0);
        titleView.setTextColor(getResources().getColor(R.color.play_normal_text_color));
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            setBackgroundResource(R.drawable.status_bar_focus_bg);
            titleView.setTextColor(getResources().getColor(R.color.column_title_text_focus_color));
        } else {
            setViewSelected(viewSelected);
        }
    }
}
