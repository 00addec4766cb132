/*
 * Collapsed left bar icon "home" (type 1).
 */
package com.ralsadex.waterfall.overseas.ui.leftbar.lefticon;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.R;

public class LeftHomeItemView extends LeftBaseIconView {

    public LeftHomeItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getIconType() {
        return 1;
    }

    @Override
    public String getChildName() {
        return "home";
    }

    @Override
    public int getIconNormal() {
        return R.drawable.status_layer_icon_home_normal;
    }

    @Override
    public int getIconSelected() {
        return R.drawable.status_layer_icon_home_focus;
    }
}
