/*
 * Collapsed left bar icon "message" (type 6).
 */
package com.ralsadex.waterfall.overseas.ui.leftbar.lefticon;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.R;

public class LeftMessageItemView extends LeftBaseIconView {

    public LeftMessageItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getIconType() {
        return 6;
    }

    @Override
    public String getChildName() {
        return "message";
    }

    @Override
    public int getIconNormal() {
        return R.drawable.status_layer_icon_message_normal;
    }

    @Override
    public int getIconSelected() {
        return R.drawable.status_layer_icon_message_focus;
    }
}
