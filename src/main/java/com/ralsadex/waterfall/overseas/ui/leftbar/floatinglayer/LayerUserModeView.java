/*
 * Side-bar entry for the user mode screen, configured like the other layer icons and held in the
 * settings container as type 2. When DeviceChecker reports a login, a click opens
 * MoviesModeActivity for a result with request code 11. The reply goes to the hosting activity's
 * onActivityResult, not to this view. Otherwise the click navigates the home view manager to 100
 * when one exists and stores this view as DeviceChecker.pendingView.
 */
package com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.setting.MoviesModeActivity;

import hg.DeviceChecker;

import data.MenuLabels;

public class LayerUserModeView extends LayerBaseIconView {

    public LayerUserModeView(@NonNull Context context) {
        super(context);
    }

    @Override
    public String getTextName() {
        return getResources().getString(R.string.left_status_bar_user_mode);
    }

    @Override
    public int getImagePaddingLeft() {
        return ((int) getResources().getDimension(R.dimen.watch_now_padding_left_and_right));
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
        return R.drawable.status_layer_icon_mode_focus;
    }

    @Override
    public int getIconUnFocus() {
        return R.drawable.status_layer_icon_mode_normal;
    }

    @Override
    public int getContainerType() {
        return 2;
    }

    @Override
    public final void initView(Context context) {
        super.initView(context);
        setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        if (DeviceChecker.isLoggedIn()) {
            // The context is cast to AppCompatActivity without a check, so in any other context a
            // logged-in click throws ClassCastException. Request code 11 differs from
            // getChildType's 9, so a result handler must match on 11.
            Intent intent = new Intent(getContext(), MoviesModeActivity.class);
            ((AppCompatActivity) getContext()).startActivityForResult(intent, 11);
        }else {
            if(LauncherApp.getInstance().homeViewManager!=null) {
                LauncherApp.getInstance().homeViewManager.navigateTo(100);
            }
            DeviceChecker.pendingView =this;
        }
    }

    @Override
    public int getChildType() {
        return 9;
    }

    @Override
    public String getChildName() {
        return MenuLabels.get(9);
    }

    @Override
    public String getSideBarName() {
        return "user_mode";
    }
}
