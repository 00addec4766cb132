/*
 * Draws one tab of a category strip as a centered text label on a background drawable, with three
 * looks: normal, selected and focused. initView builds the label and a content-wide frame of fixed
 * height. When focus leaves, the base class's data, or viewSelected if no data is bound, decides
 * which look returns. setViewSelected mirrors selection into the bound CategoryBlockInfo. A
 * downward focus request is redirected to the nearest ancestor that takes focus before its
 * descendants.
 */
package com.ralsadex.waterfall.overseas.widget.tab.category;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.category.CategoryBlockInfo;
import com.ralsadex.waterfall.overseas.widget.tab.BaseTabItemView;

import constants.AnimationConstants;

public class CategoryColumnTabView extends BaseTabItemView<CategoryBlockInfo> {
    public TextView titleView;

    @Override
    public final boolean isFixedWidth() {
        return false;
    }

    @Override
    public final void initView(Context context) {
        // The same padding goes on the start and end sides; none is added vertically.
        int padding = AnimationConstants.tabHorizontalPadding;
        setPaddingRelative(padding, 0, padding, 0);
        titleView = new TextView(context);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.seventy_percent_alpha_white));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.value_320dpi_12sp_px));
        titleView.setGravity(Gravity.CENTER);
        Typeface tf = Typeface.create("sans-serif-medium", Typeface.NORMAL); // 设置中等字重
        titleView.setTypeface(tf);
        addView(titleView);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, context.getResources().getDimensionPixelSize(R.dimen.value_48)));
        setBackgroundResource(R.drawable.bg_category_tab_normal);
        setFocusable(true);
        // Starts in the normal style. Through the override below, this also clears data's selected
        // flag when data is present.
        setViewSelected(false);
    }

    @Override
    public final void applySelectedStyle() {
        setBackgroundResource(R.drawable.bg_category_tab_select);
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.ninty_percent_alpha_white));
    }

    @Override
    public final void applyNormalStyle() {
        setBackgroundResource(R.drawable.bg_category_tab_normal);
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.seventy_percent_alpha_white));
    }

    public CategoryColumnTabView(@NonNull Context context) {
        super(context);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching clears the selection here and in data.
        setViewSelected(false);
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            setBackgroundResource(R.drawable.bg_category_tab_focus);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.ninety_percent_alpha_black));
            // Clears the View selected state while focused; the focus drawable and black text mark
            // the tab instead.
            setSelected(false);
        } else {
            // 控制恢复
            boolean isSelected = data != null ? data.isSelected() : viewSelected;
            if (isSelected) {
                applySelectedStyle();
            } else {
                applyNormalStyle();
            }
        }
    }

    @Override
    public final boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Only a downward request carrying a previous focus rectangle is redirected. Going up from
        // this view, the first ancestor with FOCUS_BEFORE_DESCENDANTS receives a plain FOCUS_DOWN
        // request in place of this tab. If there is no ViewGroup parent, or no such ancestor, the
        // default handling runs.
        if (direction == View.FOCUS_DOWN && previouslyFocusedRect != null) {
            if (!(getParent() instanceof ViewGroup)) {
                return super.requestFocus(direction, previouslyFocusedRect);
            }
            ViewGroup parent = this;
            while (parent.getParent() instanceof ViewGroup) {
                parent = (ViewGroup) parent.getParent();
                if (parent.getDescendantFocusability() == ViewGroup.FOCUS_BEFORE_DESCENDANTS) {
                    return parent.requestFocus(View.FOCUS_DOWN);
                }
            }
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void setViewSelected(boolean selected) {
        super.setViewSelected(selected);
        // Keeps the bound data's flag equal to the view state, so onFocusChanged restores the same
        // look.
        if (data != null) {
            data.setSelected(selected);
        }
    }

    @Override
    public String getReportStr() {
        // Every tab reports an empty string.
        return "";
    }
}
