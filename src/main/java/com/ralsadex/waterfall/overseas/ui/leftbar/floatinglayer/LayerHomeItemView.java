/*
 * Left layer entry "home" (type 1). A click goes back to the home page.
 */
package com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;

public class LayerHomeItemView extends LayerBaseIconView {

    public LayerHomeItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public String getTextName() {
        return getResources().getString(R.string.left_status_bar_home);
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
        return R.drawable.status_layer_icon_home_focus;
    }

    @Override
    public int getIconUnFocus() {
        return R.drawable.status_layer_icon_home_normal;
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
        return 1;
    }

    @Override
    public String getChildName() {
        return "home";
    }

    @Override
    public String getSideBarName() {
        return "home";
    }
}
