/*
 * Carries out WaterfallApi calls by reaching the home screen through the LauncherApp singleton:
 * its homeViewManager and that manager's host activity, which is cast to MainActivity. Each
 * home-screen method does nothing when the manager or the views it needs are null. Cache deletion
 * and the default wallpaper both depend on ActionFlags.currentMode. initApp, attach and detach
 * have empty bodies.
 */
package com.ralsadex.waterfall.overseas;

import android.app.Application;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ralsadex.database.CacheManager;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.widget.wallpaper.WallpaperWithVideoPreview;

import java.util.Map;

import config2.ActionFlags;

import imaging.FadeImageTarget;

public class WaterfallApiImpl implements WaterfallApi {
    @Override
    public void changeWallpaperForCurrentMode() {
        if(LauncherApp.getInstance().homeViewManager != null){
            // A host that is not a MainActivity makes this cast throw ClassCastException.
            MainActivity activity = (MainActivity) LauncherApp.getInstance().homeViewManager.activityHost;
            if(activity != null && activity.wallpaperView != null){
                WallpaperWithVideoPreview wallpaperView = activity.wallpaperView;
                // The preview is stopped and the wallpaper cleared first, so a custom wallpaper
                // leaves the view empty here and only a missing one gets the default image for the
                // current mode.
                wallpaperView.stopPreview();
                wallpaperView.clearWallpaper();
                if(!wallpaperView.hasCustomWallpaper()) {
                    int resId = wallpaperView.getDefaultWallpaperRes(ActionFlags.currentMode);
                    RequestBuilder builder = Glide.with(wallpaperView.getContext()).load(resId);
                    // The loaded image fades into the picture view over 500 milliseconds.
                    builder.into(new FadeImageTarget(wallpaperView.wallpaperView, 500));
                }
            }
        }
    }

    @Override
    public void deleteCurrentModeCache() {
        // Both the tab cache and the column file cache for the current mode are removed, the tab
        // one first.
        CacheManager.getInstance().getTabCacheManager(ActionFlags.currentMode,
                LauncherApp.getInstance().application).deleteCache(LauncherApp.getInstance().application);
        CacheManager.getInstance().getColumnCacheManager(
                ActionFlags.currentMode, LauncherApp.getInstance().application).deleteFileCache();
    }

    @Override
    public void requestTabFocus() {
        if (LauncherApp.getInstance().homeViewManager != null) {
            LauncherApp.getInstance().homeViewManager.requestTabFocus();
        }
    }

    public void initApp(Application application) {

    }

    @Override
    public void attach(Application application, Map<String, String> map) {

    }

    @Override
    public void detach() {

    }

    @Override
    public void spreadHomeLeftBar() {
        if (LauncherApp.getInstance().homeViewManager != null) {
            LauncherApp.getInstance().homeViewManager.spreadLeftBar();
        }
    }

    @Override
    public void updateShadowContainerVisible(boolean visible) {
        if(LauncherApp.getInstance().homeViewManager != null){
            MainActivity activity = (MainActivity) LauncherApp.getInstance().homeViewManager.activityHost;
            // The check is on the preview player view, but it is the shadow view that changes; INVISIBLE
            // keeps the layout space instead of removing it.
            if(activity != null && activity.wallpaperView != null && activity.wallpaperView.playerView != null) {
                // visible true shows the shadow view, and false only hides it.
                activity.wallpaperView.homeShadowView.setVisibility(visible? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
