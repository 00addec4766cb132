/*
 * Shows a settings item with a fixed icon and label that, when activated, opens the page named by
 * the launcher config's setting entry. The constructor makes this view its own click listener and
 * asks ConfigLoader for the config, and the callback stores the setting entry for onActivate to
 * read. Activation tries package plus activity, then action, then the system settings screen. The
 * area maps go as extras only to the configured targets.
 */
package com.ralsadex.waterfall.overseas.statusbar.widget.statusbaritem;

import overlay.OverlayHelper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.ralsadex.ff.component.utils.common.ConfigLoader;
import com.ralsadex.waterfall.overseas.middleware.launcherConfig.bean.LauncherConfig;
import com.ralsadex.waterfall.overseas.statusbar.widget.StatusBarItemView;
import com.ralsadex.waterfall.statusbar.R;

import launcher.LauncherConfigHolder;

import id.Logger;

import java.util.Collection;

/**
 * @description 顶部设置状态UI
 */
public final class SettingStatusBarItemView extends StatusBarItemView {
    /**
     * Setting entry of the launcher config. It is null until onLoaded runs, or stays null when the
     * config is null; while it is null, activation opens system settings.
     */
    public LauncherConfig.NavigationBean navigationConfig;

    public SettingStatusBarItemView(Context context) {
        this(context, null);
    }

    public SettingStatusBarItemView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setTopIconDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.top_status_setting, context.getTheme()));
        setTopIconText(context.getString(R.string.settings_name));
        setOnClickListener(this);
        ConfigLoader.load(new ConfigLoader.LoadCallback() {
            @Override
            public final void onLoaded(Object result) {
                SettingStatusBarItemView settingStatusBarItemView = SettingStatusBarItemView.this;
                LauncherConfig config = LauncherConfigHolder.getInstance().getConfig();
                // A null config leaves navigationConfig null.
                settingStatusBarItemView.navigationConfig = config != null ? config.setting : null;
                Logger.log("UsbStatusBarItemView", "mSettingConfig=" + SettingStatusBarItemView.this.navigationConfig);
            }

            @Override
            public final Object provide() {
                return LauncherConfigHolder.getInstance().getConfig();
            }
        });
    }

    @Override
    public final void onActivate() {
        LauncherConfig.NavigationBean navigationBean;
        Collection collection;
        // Logs the entry as it is at click time, which shows whether the config callback has run
        // yet.
        Logger.log("SettingStatusBarItemView", "mSettingConfig=" + this.navigationConfig);
        LauncherConfig.NavigationBean navigationBean2 = this.navigationConfig;
        if (navigationBean2 != null) {
            collection = navigationBean2.extraMapBeanList;
        } else {
            collection = null;
        }
        boolean noExtraMaps = collection == null || collection.isEmpty();
        // Extra maps are loaded only for a non-empty list, before getAreaMaps is read for the
        // bundle.
        if (!noExtraMaps && (navigationBean = this.navigationConfig) != null) {
            loadExtraMaps(navigationBean.extraMapBeanList);
        }
        Bundle bundle = OverlayHelper.instance.toBundle(getAreaMaps());
        LauncherConfig.NavigationBean navigationBean3 = this.navigationConfig;
        // Needs both package and activity to be non-empty. For example, an entry with an activity
        // but no package skips this branch, and with no action either it ends at system settings.
        if (!TextUtils.isEmpty(navigationBean3 != null ? navigationBean3.packageName : null)) {
            LauncherConfig.NavigationBean navigationBean4 = this.navigationConfig;
            if (!TextUtils.isEmpty(navigationBean4 != null ? navigationBean4.activity : null)) {
                Context context = getContext();
                LauncherConfig.NavigationBean navigationBean5 = this.navigationConfig;
                String packageName = navigationBean5 != null ? navigationBean5.packageName : null;
                String activity = navigationBean5 != null ? navigationBean5.activity : null;
                OverlayHelper.startActivity(context, activity, (String) null, packageName, bundle, new int[0], 20);
                return;
            }
        }
        LauncherConfig.NavigationBean navigationBean6 = this.navigationConfig;
        // The action can be launched with an empty package.
        if (!TextUtils.isEmpty(navigationBean6 != null ? navigationBean6.action : null)) {
            Context context = getContext();
            LauncherConfig.NavigationBean navigationBean7 = this.navigationConfig;
            String packageName = navigationBean7 != null ? navigationBean7.packageName : null;
            String action = navigationBean7 != null ? navigationBean7.action : null;
            OverlayHelper.startActivity(context, (String) null, action, packageName, bundle, new int[0], 18);
            return;
        }
        Logger.log("SettingStatusBarItemView", "Navigate to settings by default");
        Context context = getContext();
        // The default target takes no package and no extras.
        OverlayHelper.startActivity(context, (String) null, "android.settings.SETTINGS", (String) null, (Bundle) null, new int[0], 58);
    }
}
