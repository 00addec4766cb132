/*
 * A home row laid out as blocks: an optional title above a BlockLayout. The row presenter binds
 * the title and the block row; focus entering or leaving the row recolours the title through the
 * focus listener, and the row is reported as exposed once with its blocks.
 */
package com.ralsadex.waterfall.overseas.widget.block;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.bean.v3.RowItems;

import device.Dimmer;
import exposure.Exposable;
import row.ColumnInfo2;
import row.FocusListener;

public class BlockRowContainer extends LinearLayout implements Dimmer, Exposable {

    public final TextView header;
    public final BlockLayout blockLayout;
    public FocusListener focusListener;
    public int columnId;

    public BlockRowContainer(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        // a home row spans the grid's width (its blocks sit at their x inside the block layout)
        setLayoutParams(new android.view.ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header = new TextView(context);
        header.setVisibility(View.GONE);
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        blockLayout = new BlockLayout(context);
        addView(blockLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final BlockLayout getBlockLayout() {
        return blockLayout;
    }

    public final TextView getHeader() {
        return header;
    }

    public final void setFocusListener(FocusListener focusListener) {
        this.focusListener = focusListener;
    }

    public final void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    /** Shows the row title as the header describes it, or hides it when there is none. */
    public final void setupWithHeader(ColumnInfo2 info) {
        if (info == null || TextUtils.isEmpty(info.title)) {
            header.setText("");
            header.setVisibility(View.GONE);
            return;
        }
        header.setText(info.title);
        header.setTextSize(TypedValue.COMPLEX_UNIT_PX, info.textSize);
        header.setTextColor(info.textColor);
        header.setPadding(info.paddingLeft, info.topMargin, 0, info.paddingBottom);
        if (!TextUtils.isEmpty(info.fontFamily)) {
            header.setTypeface(Typeface.create(info.fontFamily, Typeface.NORMAL));
        }
        header.setVisibility(View.VISIBLE);
    }

    public final void bindBlockLayoutData(RowItems rowItems) {
        blockLayout.bindData(rowItems);
    }

    public final void onFocus() {
        if (focusListener != null) {
            focusListener.setTitleTextColor(true, header);
        }
    }

    public final void onUnFocus() {
        if (focusListener != null) {
            focusListener.setTitleTextColor(false, header);
        }
    }

    @Override
    public void dimTitle() {
        onUnFocus();
    }

    public final void clear() {
        blockLayout.setExposure(false);
        blockLayout.unBind();
        focusListener = null;
    }

    @Override
    public void exposure(int from) {
        blockLayout.setExposure(true);
    }

    @Override
    public boolean isExposed() {
        return blockLayout.isExposure();
    }

    @Override
    public void resetExposureState() {
        blockLayout.setExposure(false);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        onFocus();
    }
}
