/*
 * Collapsed left bar icon "kids" (type 3).
 */
package com.ralsadex.waterfall.overseas.ui.leftbar.lefticon;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.R;

public class LeftKidsItemView extends LeftBaseIconView {

    public LeftKidsItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getIconType() {
        return 3;
    }

    @Override
    public String getChildName() {
        return "kids";
    }

    @Override
    public int getIconNormal() {
        return R.drawable.status_layer_icon_kids_normal;
    }

    @Override
    public int getIconSelected() {
        return R.drawable.status_layer_icon_kids_focus;
    }
}
