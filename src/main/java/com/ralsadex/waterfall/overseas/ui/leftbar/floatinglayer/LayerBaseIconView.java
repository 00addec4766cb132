/*
 * One entry of the opened left layer: an icon and a label in a row. Subclasses name the label,
 * the two icons (focused and not), paddings and sizes, the container the entry belongs to (1 the
 * main list, 2 the settings panel, 3 the bottom of the main list), its type and the names the
 * reports use. Focus swaps the icon and the label colour.
 */
package com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.R;

public abstract class LayerBaseIconView extends LinearLayout implements View.OnClickListener {

    public ImageView iconView;
    public TextView textView;

    public LayerBaseIconView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public abstract String getTextName();

    public abstract int getImagePaddingLeft();

    public abstract int getImageSize();

    public abstract int getIconFocus();

    public abstract int getIconUnFocus();

    public abstract int getContainerType();

    public abstract int getChildType();

    public abstract String getChildName();

    public abstract String getSideBarName();

    @Override
    public int getPaddingLeft() {
        return super.getPaddingLeft();
    }

    public void initView(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setBackgroundResource(R.drawable.status_bar_select_item_bg);
        iconView = new ImageView(context);
        iconView.setImageResource(getIconUnFocus());
        int size = getImageSize();
        LayoutParams iconParams = new LayoutParams(size, size);
        iconParams.leftMargin = getImagePaddingLeft();
        addView(iconView, iconParams);
        textView = new TextView(context);
        textView.setText(getTextName());
        textView.setTextColor(getResources().getColor(R.color.column_title_text_normal_color));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = getPaddingLeft();
        addView(textView, textParams);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        iconView.setImageResource(gainFocus ? getIconFocus() : getIconUnFocus());
        textView.setTextColor(getResources().getColor(gainFocus ? R.color.column_title_text_focus_color
                : R.color.column_title_text_normal_color));
    }

    @Override
    public void onClick(View v) {
    }
}
