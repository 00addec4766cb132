/*
 * Shows a USB item that is visible only while a storage device is present and the launcher
 * config's usb entry gives a target to navigate to. The constructor creates a UsbManager, sets
 * visibility from its device check, attaches a UsbStatusListener built around this view and loads
 * the config. The load callback stores the usb entry and recomputes visibility. onCreate registers
 * the manager's receiver for media mount and removal broadcasts, and onDestroy unregisters it.
 * onActivate launches the configured page and has no default target.
 */
package com.ralsadex.waterfall.overseas.statusbar.widget.statusbaritem;

import overlay.OverlayHelper;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import statusbar.UsbStatusListener;

import com.ralsadex.ff.component.utils.common.ConfigLoader;
import com.ralsadex.waterfall.overseas.middleware.launcherConfig.bean.LauncherConfig;
import com.ralsadex.waterfall.overseas.statusbar.manager.UsbManager;
import com.ralsadex.waterfall.overseas.statusbar.widget.StatusBarItemView;
import com.ralsadex.waterfall.statusbar.R;

import launcher.LauncherConfigHolder;

import id.Logger;

import java.util.Collection;

/**
 * @description 顶部USB状态UI
 */
public final class UsbStatusBarItemView extends StatusBarItemView {
    public static final int DEFAULT_STATE = 0;
    /**
     * Usb entry of the launcher config; while it is null, canUsbPageNavigate is false and the item
     * stays hidden.
     */
    public LauncherConfig.NavigationBean navigationConfig;
    /**
     * Provides the device check and the receiver registered in onCreate.
     */
    public UsbManager usbManager;

    public UsbStatusBarItemView(Context context) {
        this(context, null);
    }

    public UsbStatusBarItemView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setTopIconDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.top_status_usb, context.getTheme()));
        setTopIconText(context.getString(R.string.usb_name));
        UsbManager manager = new UsbManager();
        this.usbManager = manager;
        Context context2 = getContext();
        // navigationConfig is still unset here because the load starts below, so this call always
        // hides the item; the config callback repeats the check.
        updateUsbState(manager.hasUsbDevice(context2));
        setOnClickListener(this);
        manager.listener = new UsbStatusListener(this);
        ConfigLoader.load(new ConfigLoader.LoadCallback() {
            @Override
            public final void onLoaded(Object result) {
                UsbStatusBarItemView usbStatusBarItemView = UsbStatusBarItemView.this;
                LauncherConfig config = LauncherConfigHolder.getInstance().getConfig();
                usbStatusBarItemView.navigationConfig = config != null ? config.usb : null;
                UsbStatusBarItemView usbStatusBarItemView2 = UsbStatusBarItemView.this;
                // Rechecks the device now that the entry is known, using the constructor's
                // context.
                usbStatusBarItemView2.updateUsbState(usbStatusBarItemView2.usbManager.hasUsbDevice(context));
                Logger.log("UsbStatusBarItemView", "mUsbConfig=" + UsbStatusBarItemView.this.navigationConfig);
            }

            @Override
            public final Object provide() {
                return LauncherConfigHolder.getInstance().getConfig();
            }
        });
    }

    /**
     * True when the entry has both package and activity, or has a non-empty action; false when the
     * entry is null. For example, a package with no activity and no action gives false.
     */
    public final boolean canUsbPageNavigate() {
        String packageName;
        String activity;
        LauncherConfig.NavigationBean navigationBean = this.navigationConfig;
        if (navigationBean != null) {
            String action = null;
            if (navigationBean != null) {
                packageName = navigationBean.packageName;
            } else {
                packageName = null;
            }
            if (!TextUtils.isEmpty(packageName)) {
                LauncherConfig.NavigationBean navigationBean2 = this.navigationConfig;
                if (navigationBean2 != null) {
                    activity = navigationBean2.activity;
                } else {
                    activity = null;
                }
                if (!TextUtils.isEmpty(activity)) {
                    return true;
                }
            }
            LauncherConfig.NavigationBean navigationBean3 = this.navigationConfig;
            if (navigationBean3 != null) {
                action = navigationBean3.action;
            }
            if (!TextUtils.isEmpty(action)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * With neither package plus activity nor an action configured, activation does nothing.
     * updateUsbState keeps the item hidden in that case.
     */
    @Override
    public final void onActivate() {
        LauncherConfig.NavigationBean navigationBean;
        Collection collection;
        LauncherConfig.NavigationBean navigationBean1 = this.navigationConfig;
        Logger.log("UsbStatusBarItemView", "extraMapBeanList=" + (navigationBean1 != null ? navigationBean1.extraMapBeanList : null));
        LauncherConfig.NavigationBean navigationBean2 = this.navigationConfig;
        if (navigationBean2 != null) {
            collection = navigationBean2.extraMapBeanList;
        } else {
            collection = null;
        }
        boolean noExtraMaps = collection == null || collection.isEmpty();
        // Extra maps are loaded only for a non-empty list, before getAreaMaps is read for the
        // bundle and the log line.
        if (!noExtraMaps && (navigationBean = this.navigationConfig) != null) {
            loadExtraMaps(navigationBean.extraMapBeanList);
        }
        Bundle bundle = OverlayHelper.instance.toBundle(getAreaMaps());
        Logger.log("UsbStatusBarItemView", "extras=" + bundle + " areaMaps=" + getAreaMaps());
        LauncherConfig.NavigationBean navigationBean3 = this.navigationConfig;
        // Package and activity must both be non-empty; otherwise control falls through to the
        // action check.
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
        // Action branch; the package may be empty.
        if (!TextUtils.isEmpty(navigationBean6 != null ? navigationBean6.action : null)) {
            Context context = getContext();
            LauncherConfig.NavigationBean navigationBean7 = this.navigationConfig;
            String packageName = navigationBean7 != null ? navigationBean7.packageName : null;
            String action = navigationBean7 != null ? navigationBean7.action : null;
            OverlayHelper.startActivity(context, (String) null, action, packageName, bundle, new int[0], 18);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        UsbManager manager = this.usbManager;
        Context context = getContext();
        IntentFilter intentFilter = new IntentFilter();
        // Mount, unmount and removal broadcasts all go to the same receiver.
        intentFilter.addAction("android.intent.action.MEDIA_MOUNTED");
        intentFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        intentFilter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
        intentFilter.addAction("android.intent.action.MEDIA_REMOVED");
        intentFilter.addAction("android.intent.action.MEDIA_EJECT");
        // These media broadcasts carry file-scheme data, and an IntentFilter with no data scheme
        // does not match intents that carry data.
        intentFilter.addDataScheme("file");
        context.registerReceiver(manager.receiver, intentFilter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        UsbManager manager = this.usbManager;
        Context context = getContext();
        // Must match the registration made in onCreate; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        context.unregisterReceiver(manager.receiver);
    }

    /**
     * Visible only when a device is present and a click would go somewhere.
     */
    public final void updateUsbState(boolean hasUsbDevice) {
        Logger.log("UsbStatusBarItemView", "changeUsbState hasUsbDevice=" + hasUsbDevice + " canUsbPageNavigate=" + canUsbPageNavigate());
        // Example: a device present with a null entry gives GONE, while a device present with an
        // action-only entry gives VISIBLE.
        int visibility = GONE;
        if (hasUsbDevice && canUsbPageNavigate()) {
            visibility = VISIBLE;
        }
        setVisibility(visibility);
    }
}
