/*
 * Shows a status bar item whose icon reflects the network connection and which opens a configured
 * page when activated. The constructor sets an Ethernet-connected icon and label as the default.
 * It then creates a NetWorkManager and gives it a NetworkStatusListener built around this view,
 * and asks ConfigLoader for the launcher config so the callback can keep its network entry.
 * onCreate registers the manager's receiver for connectivity changes and onDestroy unregisters it,
 * so the two calls must come in pairs. onActivate reads the stored entry to choose what to launch.
 */
package com.ralsadex.waterfall.overseas.statusbar.widget.statusbaritem;

import overlay.OverlayHelper;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.ralsadex.ff.component.utils.common.ConfigLoader;
import com.ralsadex.waterfall.overseas.middleware.launcherConfig.bean.LauncherConfig;
import com.ralsadex.waterfall.overseas.statusbar.manager.NetWorkManager;
import com.ralsadex.waterfall.overseas.statusbar.widget.StatusBarItemView;
import com.ralsadex.waterfall.statusbar.R;

import launcher.LauncherConfigHolder;

import id.Logger;

import statusbar.NetworkStatusListener;

import java.util.Collection;

/**
 * @description 顶部网络状态UI
 */
public final class NetworkStatusBarItemView extends StatusBarItemView {
    /**
     * Holds the receiver registered in onCreate and the listener set in the constructor; one
     * instance is created per view.
     */
    public NetWorkManager netWorkManager;
    /**
     * Network entry of the launcher config. It stays null until the ConfigLoader callback runs, or
     * stays null if the config itself is null; while it is null, activation opens the system Wi-Fi
     * settings.
     */
    public LauncherConfig.NavigationBean navigationConfig;

    public NetworkStatusBarItemView(Context context) {
        this(context, null);
    }

    public NetworkStatusBarItemView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Default icon and label shown before any connection state has been applied.
        setTopIconDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.top_status_ethernet_connected, context.getTheme()));
        setTopIconText(context.getString(R.string.ethernet_name));
        NetWorkManager manager = new NetWorkManager();
        this.netWorkManager = manager;
        setOnClickListener(this);
        // The listener is attached before onCreate registers the receiver.
        manager.listener = new NetworkStatusListener(this);
        // provide returns the holder's current config; onLoaded reads the holder again and stores
        // only the network entry.
        ConfigLoader.load(new ConfigLoader.LoadCallback() {
            @Override
            public final void onLoaded(Object result) {
                NetworkStatusBarItemView networkStatusBarItemView = NetworkStatusBarItemView.this;
                LauncherConfig config = LauncherConfigHolder.getInstance().getConfig();
                // A null config leaves navigationConfig null, which sends a later activation to
                // the default Wi-Fi settings.
                networkStatusBarItemView.navigationConfig = config != null ? config.network : null;
                Logger.log("UsbStatusBarItemView", "mNetWorkConfig=" + NetworkStatusBarItemView.this.navigationConfig);
            }

            @Override
            public final Object provide() {
                return LauncherConfigHolder.getInstance().getConfig();
            }
        });
    }

    /**
     * Picks one of three icons. Connected with isEtherNet gives the Ethernet icon, and connected
     * without it gives the Wi-Fi icon. Not connected always gives the Ethernet-disconnected icon,
     * so (false, true) and (false, false) look the same.
     */
    public static final void changeEthernetState(NetworkStatusBarItemView view, boolean isConnect, boolean isEtherNet) {
        Logger.log("NetworkStatusBarItemView", "changeEthernetState isConnect=" + isConnect + " isEtherNet=" + isEtherNet);
        if (isConnect) {
            if (isEtherNet) {
                view.setTopIconDrawable(ResourcesCompat.getDrawable(view.getContext().getResources(),
                        R.drawable.top_status_ethernet_connected, view.getContext().getTheme()));
            } else {
                view.setTopIconDrawable(ResourcesCompat.getDrawable(view.getContext().getResources(),
                        R.drawable.top_status_wifi_connected, view.getContext().getTheme()));
            }
        } else {
            view.setTopIconDrawable(ResourcesCompat.getDrawable(view.getContext().getResources(),
                    R.drawable.top_status_ethernet_disconnected, view.getContext().getTheme()));
        }
    }

    /**
     * Tries targets in priority order: package plus activity, then action, then system Wi-Fi
     * settings. For example, an entry with packageName and action but no activity skips the first
     * branch and launches the action with that package.
     */
    @Override
    public final void onActivate() {
        LauncherConfig.NavigationBean navigationBean;
        Collection collection;
        LauncherConfig.NavigationBean navigationBean2 = this.navigationConfig;
        if (navigationBean2 != null) {
            collection = navigationBean2.extraMapBeanList;
        } else {
            collection = null;
        }
        boolean noExtraMaps = collection == null || collection.isEmpty();
        // Extra maps are loaded only for a non-empty list, and before getAreaMaps is read into the
        // bundle.
        if (!noExtraMaps && (navigationBean = this.navigationConfig) != null) {
            loadExtraMaps(navigationBean.extraMapBeanList);
        }
        // This bundle goes as extras to the configured targets only, not to the default settings
        // launch.
        Bundle bundle = OverlayHelper.instance.toBundle(getAreaMaps());
        LauncherConfig.NavigationBean navigationBean3 = this.navigationConfig;
        // Package and activity must both be non-empty; if either is missing, control falls through
        // to the action branch.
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
        // An action alone is enough here, and packageName may be empty.
        if (!TextUtils.isEmpty(navigationBean6 != null ? navigationBean6.action : null)) {
            Context context = getContext();
            LauncherConfig.NavigationBean navigationBean7 = this.navigationConfig;
            String packageName = navigationBean7 != null ? navigationBean7.packageName : null;
            String action = navigationBean7 != null ? navigationBean7.action : null;
            OverlayHelper.startActivity(context, (String) null, action, packageName, bundle, new int[0], 18);
            return;
        }
        Logger.log("NetworkStatusBarItemView", "Navigate to network by default");
        Context context = getContext();
        // With no usable entry, opens the system Wi-Fi settings with no package and no extras.
        OverlayHelper.startActivity(context, (String) null, "android.settings.WIFI_SETTINGS", (String) null, (Bundle) null, new int[0], 58);
    }

    @Override
    public final void onCreate() {
        NetWorkManager manager = this.netWorkManager;
        Context context = getContext();
        IntentFilter intentFilter = new IntentFilter();
        // CONNECTIVITY_CHANGE is the only action this receiver is registered for.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(manager.receiver, intentFilter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        NetWorkManager manager = this.netWorkManager;
        Context context = getContext();
        // Must match the registration made in onCreate; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        context.unregisterReceiver(manager.receiver);
    }
}
