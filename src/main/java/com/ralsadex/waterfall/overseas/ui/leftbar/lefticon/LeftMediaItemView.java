/*
 * Collapsed left bar icon "media" (type 5).
 */
package com.ralsadex.waterfall.overseas.ui.leftbar.lefticon;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.R;

public class LeftMediaItemView extends LeftBaseIconView {

    public LeftMediaItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getIconType() {
        return 5;
    }

    @Override
    public String getChildName() {
        return "media";
    }

    @Override
    public int getIconNormal() {
        return R.drawable.status_layer_icon_media_normal;
    }

    @Override
    public int getIconSelected() {
        return R.drawable.status_layer_icon_media_focus;
    }
}
