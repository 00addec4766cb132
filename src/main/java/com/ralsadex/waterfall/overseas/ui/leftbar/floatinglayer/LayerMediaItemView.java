/*
 * Left layer entry "media" (type 5). A click closes the layer and opens the media library
 * (action com.ralsadex.waterfall.overseas.personal, on its first page: the watch history).
 */
package com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;

public class LayerMediaItemView extends LayerBaseIconView {

    public LayerMediaItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public String getTextName() {
        return getResources().getString(R.string.left_status_bar_media);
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
        return R.drawable.status_layer_icon_media_focus;
    }

    @Override
    public int getIconUnFocus() {
        return R.drawable.status_layer_icon_media_normal;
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
        getContext().startActivity(new Intent("com.ralsadex.waterfall.overseas.personal"));
    }

    @Override
    public int getChildType() {
        return 5;
    }

    @Override
    public String getChildName() {
        return "media";
    }

    @Override
    public String getSideBarName() {
        return "media";
    }
}
