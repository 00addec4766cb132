/*
 * Collapsed left bar icon "live" (type 4).
 */
package com.ralsadex.waterfall.overseas.ui.leftbar.lefticon;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.R;

public class LeftLiveItemView extends LeftBaseIconView {

    public LeftLiveItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getIconType() {
        return 4;
    }

    @Override
    public String getChildName() {
        return "live";
    }

    @Override
    public int getIconNormal() {
        return R.drawable.status_layer_icon_live_normal;
    }

    @Override
    public int getIconSelected() {
        return R.drawable.status_layer_icon_live_focus;
    }
}
