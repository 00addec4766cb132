package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ralsadex.videoad.entension.VideoAdControllerFactory;
import com.ralsadex.videoad.widget.SurfaceTarget;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.glide.config.ShadowConfig;
import com.ralsadex.waterfall.overseas.glide.transform.MediaDetailBlurTransform;
import com.ralsadex.waterfall.overseas.glide.transform.ShadowTransform;
import com.ralsadex.waterfall.overseas.player.PlayerProvider;

import d.c.a.b;
import d.c.a.l.i.k;
import d.d.b.a.x1;
import app.shared.res.ResDimen;
import app.shared.res.ResDrawable;
import app.shared.res.ResId;
import app.shared.videoad.host.VideoPlaybackHost;
import app.shared.videoad.controller.VideoAdController;
import app.shared.launcher.core.Constants;
import app.shared.launcher.core.glide.target.ImageTransition;
import id.Logger;
import app.shared.launcher.core.player.api.VideoPlayer;
import app.shared.launcher.core.player.vod.VodPlayer;

/**
 * Shows a wallpaper image, or video through the shared VOD player when bound.
 */
public class WallpaperWithVideoPreview extends FrameLayout implements VideoPlaybackHost, SurfaceTarget {

    public ImageView wallpaperView;
    public ShadowTransform shadowTransform;
    /**
     * Key of the image last loaded, used to skip reloading the same wallpaper; starts at a value
     * no URL or resource id matches.
     */
    public String currentKey = "Default";
    public String currentUrl = "";

    public HomeShadowView homeShadowView;
    public MediaDetailBlurTransform blurTransform;
    public View shadowView;
    public PlayerView playerView;

    public WallpaperWithVideoPreview(@NonNull Context context) {
        super(context);
    }

    public WallpaperWithVideoPreview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        wallpaperView = findViewById(ResId.wallpaper);
        homeShadowView = findViewById(ResId.iv_smegma);
        shadowView = findViewById(ResId.shadow);
        shadowTransform = new ShadowTransform();
    }

    public void setWallpaper(String url, ShadowConfig shadow) {
        //关闭视频播放器
        releasePlayer();
        shadowView.setVisibility(View.GONE);
        wallpaperView.setVisibility(View.VISIBLE);

        Logger.log("WallpaperView", "Change wallpaper : " + url + ", current : " + currentKey);
        // Empty URL falls back to the default resource filling the whole view, keyed by the
        // resource id as text.
        if (TextUtils.isEmpty(url)) {
            homeShadowView.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = wallpaperView.getLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
            requestLayout();
            int homeWallpaperMode = Constants.homeWallpaperMode;
            int resId = ResDrawable.normal_default_wallpaper;
            if (!TextUtils.equals(currentKey, String.valueOf(resId))) {
                currentKey = String.valueOf(resId);
                b.c(getContext()).a(resId).a(false).a(wallpaperView);
            }
        } else {
            // A remote wallpaper is sized to the home screen dimensions rather than the full view.
            ViewGroup.LayoutParams layoutParams = wallpaperView.getLayoutParams();
            layoutParams.width = (int) getContext().getResources().getDimension(ResDimen.wallpaper_home_screen_width);
            layoutParams.height = (int) getContext().getResources().getDimension(ResDimen.wallpaper_home_screen_height);
            requestLayout();
            // A new load starts only when the URL differs from the current key; the size and
            // shadow view are still updated each time.
            if (!TextUtils.equals(url, currentKey)) {
                currentKey = url;
                if (shadow == null) {
                    shadow = ShadowConfig.fromDefault();
                }
                //根据是否需要顶部阴影选择缓存策略
                k cacheStrategy;
                if (shadow.isNeedTopShadow()) {
                    cacheStrategy = k.a;
                } else {
                    cacheStrategy = k.c;
                }
                // The shadow settings are stored on the transform before the load starts.
                shadowTransform.setConfig(shadow);
                b.c(getContext()).a(url).a(cacheStrategy).a(new ImageTransition(wallpaperView, 500));
            }
            homeShadowView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindPlayer() {

        // Only a VOD player exposes the underlying player that the player view needs.
        if (getVideoPlayer() instanceof VodPlayer) {
            x1 player = ((VodPlayer) getVideoPlayer()).exoPlayer;
            // Video and still images are exclusive, so the wallpaper and shadow are hidden while
            // video shows.
            playerView.setVisibility(View.VISIBLE);
            playerView.setPlayer(player);
            wallpaperView.setVisibility(View.GONE);
            homeShadowView.setVisibility(View.GONE);
        }
    }

    @Override
    public VideoPlayer getVideoPlayer() {
        LauncherApp app = LauncherApp.getInstance();
        VodPlayer player = (VodPlayer) PlayerProvider.getInstance().getPlayer(PlayerProvider.Situation.VOD);
        // The shared player is set up on first use, when it has no underlying player yet.
        if (null == player.exoPlayer) {
            player.initPlayer(null, app.pkgCount);
        }
        return player;
    }

    @Override
    public FrameLayout getVideoAdContainer() {
        return null;
    }

    @Override
    public void playerReady() {

    }

    @Override
    public VideoPlayer getAdPlayer() {
        return null;
    }

    /**
     * Leaves the wallpaper views as they are; callers that need the still image must show it
     * again.
     */
    public void releasePlayer() {
        if (playerView != null) {
            playerView.setVisibility(GONE);
            playerView.setPlayer(null);
        }
    }

    /**
     * With released true the controller's ad player is released; otherwise this view is only
     * detached from the controller. The player view is unbound in both cases.
     */
    public void stopVideo(boolean released) {
        Logger.log("WallpaperView", "stop play : " + currentUrl);

        //清空VOD播放器
        VideoAdController adController =
            (VideoAdController) VideoAdControllerFactory.getInstance().getController(VideoAdControllerFactory.ADType.VOD_LIVE, true);
        if (adController != null) {
            if (released) {
                VideoPlayer adPlayer = adController.adPlayer;
                if (adPlayer != null) {
                    ((VodPlayer) adPlayer).release();
                }
            } else {
                adController.detach(this);
            }
        }
        releasePlayer();
    }
}
