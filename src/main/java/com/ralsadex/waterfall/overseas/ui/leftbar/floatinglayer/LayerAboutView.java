/*
 * Side-bar entry for the about screen, configured for LayerBaseIconView through getters for label,
 * icon drawables, padding and sizes. It reports container type 2, the only type
 * LeftLayerSettingContainView places in its item list. When DeviceChecker reports a login, a click
 * opens VersionActivity. Otherwise the click asks the home view manager to navigate to 100 and
 * records this view as DeviceChecker.pendingView.
 */
package com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.setting.VersionActivity;

import hg.DeviceChecker;

import data.MenuLabels;

public class LayerAboutView extends LayerBaseIconView {

    public LayerAboutView(@NonNull Context context) {
        super(context);
    }

    @Override
    public String getTextName() {
        return getResources().getString(R.string.left_status_bar_about);
    }

    @Override
    public int getImagePaddingLeft() {
        return ((int) getResources().getDimension(R.dimen.watch_now_padding_left_and_right));
    }

    @Override
    public int getImageSize() {
        // The size is read through iconView's resources, so iconView must be non-null whenever
        // this is called.
        return (int) iconView.getResources().getDimension(R.dimen.left_status_bar_layer_btn_image_size);
    }

    @Override
    public int getPaddingLeft() {
        return (int) getResources().getDimension(R.dimen.left_status_bar_item_margin_end);
    }

    @Override
    public int getIconFocus() {
        return R.drawable.status_layer_icon_about_focus;
    }

    @Override
    public int getIconUnFocus() {
        return R.drawable.status_layer_icon_about_normal;
    }

    @Override
    public int getContainerType() {
        return 2;
    }

    @Override
    public final void initView(Context context) {
        super.initView(context);
        // Registers this view as its own click listener, so taps arrive in onClick below.
        setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        if (DeviceChecker.isLoggedIn()) {
            Intent intent = new Intent(getContext(), VersionActivity.class);
            getContext().startActivity(intent);
        }else {
            if(LauncherApp.getInstance().homeViewManager!=null) {
                LauncherApp.getInstance().homeViewManager.navigateTo(100);
            }
            // This is set even when homeViewManager is null, so the pending view is recorded
            // whether or not navigation took place.
            DeviceChecker.pendingView =this;
        }

    }

    @Override
    public int getChildType() {
        // Kept equal to the MenuLabels key used by getChildName.
        return 11;
    }

    @Override
    public String getChildName() {
        return MenuLabels.get(11);
    }

    @Override
    public String getSideBarName() {
        return "about";
    }
}
