/*
 * Shows an input-source item whose visibility depends on the launcher config's source entry and on
 * whether the system input picker exists. The constructor sets the icon and label, and
 * ConfigLoader's callback stores the source entry and then sets visibility. The item is visible
 * when the entry is navigable; otherwise it is visible only if some activity resolves the
 * VIEW_INPUTS action. Activation tries package plus activity, then action, then that same
 * VIEW_INPUTS action. So a visible item always has a target it can launch.
 */
package com.ralsadex.waterfall.overseas.statusbar.widget.statusbaritem;

import overlay.OverlayHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.constraintlayout.core.b;
import androidx.core.content.res.ResourcesCompat;

import com.ralsadex.ff.component.utils.common.ConfigLoader;
import com.ralsadex.waterfall.overseas.middleware.launcherConfig.bean.LauncherConfig;
import com.ralsadex.waterfall.overseas.statusbar.widget.StatusBarItemView;
import com.ralsadex.waterfall.statusbar.R;

import launcher.LauncherConfigHolder;

import id.Logger;

import java.util.Collection;

public final class SourceStatusBarItemView extends StatusBarItemView {
    /**
     * Source entry of the launcher config; null until onLoaded runs, or when the config is null.
     */
    public LauncherConfig.NavigationBean navigationConfig;

    public SourceStatusBarItemView(Context context) {
        this(context, null);
    }

    public SourceStatusBarItemView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setTopIconDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.top_status_source, context.getTheme()));
        setTopIconText(context.getString(R.string.source_name));
        setOnClickListener(this);
        // Visibility is set only in this callback; until it runs, the item keeps its initial
        // visibility.
        ConfigLoader.load(new ConfigLoader.LoadCallback() {
            @Override
            public final void onLoaded(Object result) {
                SourceStatusBarItemView sourceStatusBarItemView = SourceStatusBarItemView.this;
                LauncherConfig config = LauncherConfigHolder.getInstance().getConfig();
                sourceStatusBarItemView.navigationConfig = config != null ? config.source : null;
                Logger.log("SourceStatusBarItemView", "mSourceConfig=" + SourceStatusBarItemView.this.navigationConfig);
                SourceStatusBarItemView sourceStatusBarItemView2 = SourceStatusBarItemView.this;
                LauncherConfig.NavigationBean navigationBean = sourceStatusBarItemView2.navigationConfig;
                // whether the configured entry can be navigated to
                boolean navigable;
                // navigable follows onActivate's first two branches: package and activity both
                // non-empty, or a non-empty action.
                if (navigationBean != null) {
                    LauncherConfig.NavigationBean navigationBean2 = sourceStatusBarItemView2.navigationConfig;
                    if (!TextUtils.isEmpty(navigationBean.packageName)
                            && !TextUtils.isEmpty(navigationBean2 != null ? navigationBean2.activity : null)) {
                        navigable = true;
                    } else {
                        LauncherConfig.NavigationBean navigationBean3 = sourceStatusBarItemView2.navigationConfig;
                        // Reached when package or activity is empty, so only the action decides.
                        navigable = !TextUtils.isEmpty(navigationBean3 != null ? navigationBean3.action : null);
                    }
                } else {
                    navigable = false;
                }
                int visibility = VISIBLE;
                if (!navigable) {
                    // fall back to the system input picker; hide the item if it does not exist
                    SourceStatusBarItemView sourceStatusBarItemView3 = SourceStatusBarItemView.this;
                    // Checks the same action that onActivate launches by default.
                    Intent intent = new Intent("com.android.tv.action.VIEW_INPUTS");
                    // resolveActivity returns null when no activity can handle the intent.
                    boolean activityExists = sourceStatusBarItemView3.getContext().getPackageManager().resolveActivity(intent, 0) != null;
                    b.a("isActivityExist=", activityExists, "BaseStatusBarView");
                    if (!activityExists) {
                        visibility = GONE;
                    }
                }
                // Example: a null entry with no input picker installed gives GONE, while an entry
                // with only an action gives VISIBLE without the picker check.
                sourceStatusBarItemView2.setVisibility(visibility);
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
        LauncherConfig.NavigationBean navigationBean1 = this.navigationConfig;
        Logger.log("SourceStatusBarItemView", "extraMapBeanList=" + (navigationBean1 != null ? navigationBean1.extraMapBeanList : null));
        LauncherConfig.NavigationBean navigationBean2 = this.navigationConfig;
        if (navigationBean2 != null) {
            collection = navigationBean2.extraMapBeanList;
        } else {
            collection = null;
        }
        boolean noExtraMaps = collection == null || collection.isEmpty();
        if (!noExtraMaps && (navigationBean = this.navigationConfig) != null) {
            loadExtraMaps(navigationBean.extraMapBeanList);
        }
        // Built after any extra maps are loaded, and passed only to the configured targets.
        Bundle bundle = OverlayHelper.instance.toBundle(getAreaMaps());
        LauncherConfig.NavigationBean navigationBean3 = this.navigationConfig;
        // Package and activity must both be set; otherwise control falls through to the action
        // branch.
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
            return;
        }
        Logger.log("SourceStatusBarItemView", "Navigate to source by default");
        Context context = getContext();
        // This is the same action the constructor's check resolved before making the item visible.
        OverlayHelper.startActivity(context, (String) null, "com.android.tv.action.VIEW_INPUTS", (String) null, (Bundle) null, new int[0], 58);
    }
}
