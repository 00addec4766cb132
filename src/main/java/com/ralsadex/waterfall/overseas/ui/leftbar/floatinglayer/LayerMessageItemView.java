/*
 * Left layer entry "message" (type 6). A click closes the layer and returns focus to the content.
 */
package com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;

public class LayerMessageItemView extends LayerBaseIconView {

    public LayerMessageItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public String getTextName() {
        return getResources().getString(R.string.left_status_bar_message);
    }

    @Override
    public int getImagePaddingLeft() {
        return (int) getResources().getDimension(R.dimen.watch_now_padding_left_and_right);
    }

    @Override
    public int getImageSize() {
        return (int) iconView.getResources().getDimension(R.dimen.left_status_bar_layer_btn_image_size);
    }

    @Override
    public int getPaddingLeft() {
        return (int) getResources().getDimension(R.dimen.left_status_bar_item_margin_end);
    }

    @Override
    public int getIconFocus() {
        return R.drawable.status_layer_icon_message_focus;
    }

    @Override
    public int getIconUnFocus() {
        return R.drawable.status_layer_icon_message_normal;
    }

    @Override
    public int getContainerType() {
        return 1;
    }

    @Override
    public final void initView(Context context) {
        super.initView(context);
        setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        if (LauncherApp.getInstance().homeViewManager != null) {
            LauncherApp.getInstance().homeViewManager.navigateTo(getChildType());
        }
    }

    @Override
    public int getChildType() {
        return 6;
    }

    @Override
    public String getChildName() {
        return "message";
    }

    @Override
    public String getSideBarName() {
        return "message";
    }
}
