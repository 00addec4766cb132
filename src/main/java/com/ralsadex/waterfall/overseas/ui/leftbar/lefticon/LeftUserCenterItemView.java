/*
 * Collapsed left bar icon "user_center" (type 7).
 */
package com.ralsadex.waterfall.overseas.ui.leftbar.lefticon;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.R;

public class LeftUserCenterItemView extends LeftBaseIconView {

    public LeftUserCenterItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getIconType() {
        return 7;
    }

    @Override
    public String getChildName() {
        return "user_center";
    }

    @Override
    public int getIconNormal() {
        return R.drawable.status_layer_icon_user_center_normal;
    }

    @Override
    public int getIconSelected() {
        return R.drawable.status_layer_icon_user_center_focus;
    }
}
