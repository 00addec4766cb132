/*
 * Collapsed left bar icon "search" (type 2).
 */
package com.ralsadex.waterfall.overseas.ui.leftbar.lefticon;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.R;

public class LeftSearchItemView extends LeftBaseIconView {

    public LeftSearchItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getIconType() {
        return 2;
    }

    @Override
    public String getChildName() {
        return "search";
    }

    @Override
    public int getIconNormal() {
        return R.drawable.status_layer_icon_search_normal;
    }

    @Override
    public int getIconSelected() {
        return R.drawable.status_layer_icon_search_focus;
    }
}
