/*
 * Left layer entry "setting" (type 8). A click opens the settings panel with the mode, privacy and about entries.
 */
package com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import android.view.ViewStub;

public class LayerSettingItemView extends LayerBaseIconView {

    public LayerSettingItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public String getTextName() {
        return getResources().getString(R.string.left_status_bar_setting);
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
        return R.drawable.status_layer_icon_setting_focus;
    }

    @Override
    public int getIconUnFocus() {
        return R.drawable.status_layer_icon_setting_normal;
    }

    @Override
    public int getContainerType() {
        return 3;
    }

    @Override
    public final void initView(Context context) {
        super.initView(context);
        setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        // The settings panel (mode, privacy, about) opens beside the layer, in the stub the home
        // layout keeps for it; it is inflated on the first click.
        View stub = getRootView().findViewById(R.id.drawer_layout_left_setting_contain);
        View panel = stub instanceof ViewStub ? ((ViewStub) stub).inflate() : getRootView().findViewById(R.id.left_layer_setting_panel);
        if (panel != null) {
            panel.setVisibility(View.VISIBLE);
            panel.requestFocus();
        }
    }

    @Override
    public int getChildType() {
        return 8;
    }

    @Override
    public String getChildName() {
        return "setting";
    }

    @Override
    public String getSideBarName() {
        return "setting";
    }
}
