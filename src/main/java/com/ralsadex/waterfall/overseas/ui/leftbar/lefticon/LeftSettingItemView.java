/*
 * Collapsed left bar icon "setting" (type 8).
 */
package com.ralsadex.waterfall.overseas.ui.leftbar.lefticon;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.R;

public class LeftSettingItemView extends LeftBaseIconView {

    public LeftSettingItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getIconType() {
        return 8;
    }

    @Override
    public String getChildName() {
        return "setting";
    }

    @Override
    public int getIconNormal() {
        return R.drawable.status_layer_icon_setting_normal;
    }

    @Override
    public int getIconSelected() {
        return R.drawable.status_layer_icon_setting_focus;
    }
}
