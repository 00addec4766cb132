package com.ralsadex.waterfall.overseas.widget.wallpaper;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import io.reactivex.disposables.Disposable;

import app.wallpaper.WallpaperVideo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ralsadex.videoad.entension.VideoAdControllerFactory;
import com.ralsadex.videoad.widget.SurfaceTarget;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.glide.config.ShadowConfig;
import com.ralsadex.waterfall.overseas.widget.HomeShadowView;
import com.ralsadex.waterfall.overseas.glide.transform.MediaDetailBlurTransform;
import com.ralsadex.waterfall.overseas.glide.transform.ShadowTransform;
import com.ralsadex.waterfall.overseas.player.PlayerProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.exoplayer2.ExoPlayer;
import app.shared.res.ResDimen;
import app.shared.res.ResDrawable;
import app.shared.res.ResId;
import videoad.VideoAdHost;
import videoad.VideoAdController;
import app.shared.launcher.core.Constants;
import imagetarget.ImageTarget;
import id.Logger;
import app.player.Player;
import app.shared.launcher.core.player.vod.VodPlayer;

/**
 * Shows a wallpaper image, or video through the shared VOD player when bound.
 */
public class WallpaperWithVideoPreview extends FrameLayout implements VideoAdHost, SurfaceTarget {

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

    /** Start value of the wallpaper load state that the wallpaper loaders compare against. */
    public static final int DEFAULT_STATE = 0;
    /** True while the shadow over the picture is hidden (see setShadowVisible). */
    public boolean positionFlag;
    /** The pending wallpaper load of the launcher config, disposed with the home screen. */
    public Disposable disposable;
    /** The video preview: its container (from the video stub), its url and info, and the tab that asked for it. */
    public FrameLayout videoContainer;
    /** The preview video's surface and the layer over it, children of this view. */
    public VideoSurfaceView surfaceView;
    public View surfaceLayer;
    /** Set once the launcher's own wallpaper bitmap is shown: tab wallpapers then keep off it. */
    public boolean wallpaperLoaded;
    public String videoUrl;
    public WallpaperVideo videoInfo;
    public String videoSource;
    /** Shows the preview once its first frame is drawn, and hides it when it ends. */
    public final Player.PlayerListener playerListener = new Player.PlayerListener() {
        @Override
        public void onRenderedFirstFrame() {
            post(() -> setVideoVisible(true));
        }

        @Override
        public void onCompletion() {
            post(() -> setVideoVisible(false));
        }
    };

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
        surfaceView = findViewById(R.id.surface_view);
        surfaceLayer = findViewById(R.id.surface_layer);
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
                Glide.with(getContext()).load(resId).skipMemoryCache(false).into(wallpaperView);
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
                DiskCacheStrategy cacheStrategy;
                if (shadow.isNeedTopShadow()) {
                    cacheStrategy = DiskCacheStrategy.ALL;
                } else {
                    cacheStrategy = DiskCacheStrategy.DATA;
                }
                // The shadow settings are stored on the transform before the load starts.
                shadowTransform.setConfig(shadow);
                Glide.with(getContext()).load(url).diskCacheStrategy(cacheStrategy).into(new ImageTarget(wallpaperView, 500));
            }
            homeShadowView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindPlayer() {

        // Only a VOD player exposes the underlying player that the player view needs.
        if (getVideoPlayer() instanceof VodPlayer) {
            ExoPlayer player = ((VodPlayer) getVideoPlayer()).exoPlayer;
            // Video and still images are exclusive, so the wallpaper and shadow are hidden while
            // video shows.
            playerView.setVisibility(View.VISIBLE);
            playerView.setPlayer(player);
            wallpaperView.setVisibility(View.GONE);
            homeShadowView.setVisibility(View.GONE);
        }
    }

    @Override
    public Player getVideoPlayer() {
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

    public void playerReady() {

    }

    public Player getAdPlayer() {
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
            VideoAdControllerFactory.getInstance().getController(VideoAdControllerFactory.ADType.VOD_LIVE, true);
        if (adController != null) {
            if (released) {
                Player adPlayer = adController.adPlayer != null ? adController.adPlayer.player : null;
                if (adPlayer != null) {
                    ((VodPlayer) adPlayer).release();
                }
            } else {
                if (adController.host == this) adController.host = null;
            }
        }
        releasePlayer();
    }

    /** Applies the shadow bands of the config to the picture (the default bands when it is null). */
    public void applyShadow(ShadowConfig config) {
        shadowTransform.setConfig(config == null ? ShadowConfig.fromDefault() : config);
        setShadowVisible(config == null || config.getShadowType() != 1);
    }

    /** Shows or hides the shadow over the picture; positionFlag records that it is hidden. */
    public void setShadowVisible(boolean visible) {
        positionFlag = !visible;
        homeShadowView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Whether a video preview plays over the picture (then no picture needs loading). */
    public boolean isPreviewPlaying() {
        return playerView != null && playerView.getVisibility() == View.VISIBLE;
    }

    public boolean hasVideoPreview() {
        return isPreviewPlaying();
    }

    public boolean isLoaded() {
        return wallpaperLoaded || isPreviewPlaying();
    }

    /** Ends any video and shows the picture view again. */
    public void prepare() {
        releasePlayer();
        wallpaperView.setVisibility(View.VISIBLE);
    }

    public void stopPreview() {
        stopVideo(false);
    }

    public void cancelPendingLoad() {
        Glide.with(getContext()).clear(wallpaperView);
    }

    /** Removes the picture; the next wallpaper loads whatever it is. */
    public void clearWallpaper() {
        cancelPendingLoad();
        wallpaperView.setImageDrawable(null);
        currentKey = "Default";
        currentUrl = "";
    }

    /** The built-in wallpaper of a mode: kids (102) or the normal one. */
    public int getWallpaperRes(int mode) {
        return mode == 102 ? R.drawable.kids_default_mode_bg : ResDrawable.normal_default_wallpaper;
    }

    public int getDefaultWallpaperRes(int mode) {
        return getWallpaperRes(mode);
    }

    /** Whether a wallpaper from the server (not a built-in one) is shown. */
    public boolean hasCustomWallpaper() {
        return !TextUtils.isEmpty(currentUrl) && !TextUtils.isDigitsOnly(currentUrl);
    }

    /** Playback stops when the home screen stops, and may resume afterwards. */
    public void setPlaybackEnabled(boolean enabled) {
        if (!enabled) {
            stopVideo(false);
        }
    }

    /** Clears the picture, ready for another wallpaper. */
    public void resetView() {
        clearWallpaper();
    }

    /** Lets go of the player the preview used. */
    public void releaseView() {
        releasePlayer();
    }

    /** Shows the video preview's container, or hides it and lets go of the player. */
    public void setVideoVisible(boolean visible) {
        if (videoContainer != null) {
            videoContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (!visible) {
            releasePlayer();
        }
    }

    /** The ad controller lets go of this host: no video stays bound to it. */
    @Override
    public void resetHost() {
        releasePlayer();
    }

    @Override
    public boolean isVisibleOnScreen() {
        return isShown() && getVisibility() == View.VISIBLE;
    }

    /** The controller that plays the preview: the live one for the live tab, the preview one else. */
    public VideoAdController getController(String source) {
        return VideoAdControllerFactory.getInstance().getController(TextUtils.equals(source, "Live")
                ? VideoAdControllerFactory.ADType.WATERFALL_LIVE : VideoAdControllerFactory.ADType.VOD_PREVIEW, true);
    }
}
