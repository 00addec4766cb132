/*
 * Side-bar entry for privacy settings, configured through the same getters as the other layer
 * icons and held in the settings container as type 2. When DeviceChecker reports a login, a click
 * navigates the home view manager to 10. Then, only if the context is an AppCompatActivity, it
 * starts SettingActivity and logs the "app_setting" analytics event. Without a login, it navigates
 * to 100 when a manager exists and stores itself in DeviceChecker.pendingView.
 */
package com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.setting.SettingActivity;

import hg.DeviceChecker;
import analytics.AnalyticsHelper;

import data.MenuLabels;

public class LayerPrivacyView extends LayerBaseIconView {

    public LayerPrivacyView(@NonNull Context context) {
        super(context);
    }

    @Override
    public String getTextName() {
        return getResources().getString(R.string.left_status_bar_privacy);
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
        return R.drawable.status_layer_icon_privacy_focus;
    }

    @Override
    public int getIconUnFocus() {
        return R.drawable.status_layer_icon_privacy_normal;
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
            // Navigation happens before the context check, so it still takes place when the
            // activity launch is skipped.
            LauncherApp.getInstance().homeViewManager.navigateTo(10);
            // Outside an AppCompatActivity, a logged-in click only navigates: no activity is
            // started and no event is logged.
            if (getContext() instanceof AppCompatActivity) {
                Intent intent = new Intent();
                intent.setClass(getContext(),SettingActivity.class);
                getContext().startActivity(intent);
                AnalyticsHelper.logSimpleEvent("app_setting");
            }
        }else {
            if(LauncherApp.getInstance().homeViewManager!=null) {
                LauncherApp.getInstance().homeViewManager.navigateTo(100);
            }
            // Recorded after the navigation attempt, whether or not homeViewManager exists.
            DeviceChecker.pendingView =this;
        }
    }

    @Override
    public int getChildType() {
        return 10;
    }

    @Override
    public String getChildName() {
        return MenuLabels.get(10);
    }

    @Override
    public String getSideBarName() {
        return "privacy";
    }
}
