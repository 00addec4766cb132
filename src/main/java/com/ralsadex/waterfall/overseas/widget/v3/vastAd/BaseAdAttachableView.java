/*
 * Shows a shared video player as an inline ad surface inside this block's container, and lets the
 * user toggle it into and out of app-wide full screen. bindPlayer creates a rounded player view
 * and an ad-corner badge on first use, attaches them to mContainer, and hands the view the player
 * from PlayerProvider unless the home view is already full screen. unbindPlayer removes both
 * views, shows the right-top corner again, and leaves full screen if it is active. The full-screen
 * state lives in LauncherApp's HomeViewManager, not in this class. Every entry into full screen
 * sets the ad controller to mode 2, and every exit sets it to mode 1. Subclasses supply the
 * surface size and whether the block can take an ad.
 */
package com.ralsadex.waterfall.overseas.widget.v3.vastAd;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.kr2;
import com.ralsadex.videoad.widget.SurfaceTarget;
import com.ralsadex.waterfall.overseas.HomeViewManager;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.ConfigInfo;
import com.ralsadex.waterfall.overseas.player.PlayerProvider;
import com.ralsadex.waterfall.overseas.widget.v3.BaseBreathBlockView;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import adcontrol.AdController;

import device.AppConfig;

import constants.AnimationConstants;

import id.Logger2;

import app.player.Player;

import util.ManufacturerUtil;

/**
 * @Description: A view for player render
 */
public abstract class BaseAdAttachableView<D> extends BaseBreathBlockView<D>
        implements SurfaceTarget {

    private static final String TAG = "BaseAdAttachableView";
    /**
     * Null until bindPlayer and set back to null by unbindPlayer. Whether it has a parent is what
     * isAdShown and isVisibleOnScreen use to decide that the ad is shown.
     */
    private UnchangablePlayerView playerView;
    /**
     * Created once and kept across unbinds. Unbinding only detaches it from the container, so a
     * later bind reattaches the same instance.
     */
    private ImageView mAdCorner;
    /**
     * Cleared in unbindPlayer, so detach and stop notifications after an unbind reach no one.
     */
    private SurfaceEventListener mEventListener;

    public BaseAdAttachableView(@NonNull Context context) {
        super(context);
    }

    public BaseAdAttachableView(@NonNull Context context, D info) {
        super(context, info);
    }

    public boolean canPlayAd() {
        return true;
    }

    @Override
    public void notifyPlayerReady() {

    }

    @Override
    public String getCurrentPageStatus() {
        return "";
    }

    @Override
    public int getVideoType() {
        return -1;
    }

    /**
     * No height limit is imposed by default.
     */
    @Override
    public int getMaxVideoHeight() {
        return Integer.MAX_VALUE;
    }

    @Override
    public void setEventListener(SurfaceEventListener listener) {
        mEventListener = listener;
    }

    @Override
    public void initChildView(Context context, FocusContainer container) {

    }

    /**
     * Only key-down events are handled here. Back is consumed only when it actually leaves full
     * screen, and otherwise falls through to super. D-pad direction keys are swallowed while the
     * home view is full screen, so focus cannot move away underneath it.
     */
    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (exitFromFullScreenByBack()) {
                    return true;
                }
            } else if (isDpadDirectionKey(event)) {
                HomeViewManager homeViewManager = LauncherApp.getInstance().homeViewManager;
                if (homeViewManager != null && (homeViewManager.getScreenState() == HomeViewManager.ScreenState.FULL_SCREEN)) {
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean isDpadDirectionKey(KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT;
    }

    /**
     * Returns true only when full screen was active and has been exited. After the exit, the
     * player is handed back to the inline view, muted, and the controller is set to mode 1. This
     * is the same sequence as the exit branch of handleClick.
     */
    private boolean exitFromFullScreenByBack() {
        HomeViewManager homeViewManager = LauncherApp.getInstance().homeViewManager;
        if (homeViewManager != null) {
            boolean fullScreen = (homeViewManager.getScreenState() == HomeViewManager.ScreenState.FULL_SCREEN);
            if (fullScreen) {
                homeViewManager.stopFullScreen(true);
                if (playerView != null) {
                    Player player = getPlayer();
                    playerView.setPlayer(player);
                    player.setVolume(0f);
                    changeControllerMode(1);
                }
                return true;
            }
        }
        return false;
    }


    public abstract boolean isAvailableForAd();

    /**
     * tips: true while the player view is attached
     */
    private boolean isAdShown() {
        return playerView != null && playerView.getParent() != null;
    }

    /**
     * While the ad view is attached, a click toggles full screen instead of doing the block's
     * normal click action. Entering full screen passes the player to HomeViewManager.
     */
    @Override
    public void handleClick(View view) {
        if (isAdShown()) {
            // 广告展示时，要处理 是否显示全屏
            HomeViewManager homeViewManager = LauncherApp.getInstance().homeViewManager;
            if (homeViewManager != null) {
                boolean full = (homeViewManager.getScreenState() == HomeViewManager.ScreenState.FULL_SCREEN);
                if (full) {
                    // 退出全屏
                    homeViewManager.stopFullScreen(true);
                    if (playerView != null) {
                        Player player = getPlayer();
                        playerView.setPlayer(player);
                        player.setVolume(0f);
                        changeControllerMode(1);
                    }
                } else {
                    // 进入全屏
                    homeViewManager.startFullScreen();
                    changeControllerMode(2);
                }
            }
        } else {
            super.handleClick(view);
        }
    }

    /**
     * Switches the current ad controller to the given mode.
     */
    private void changeControllerMode(int mode) {
        // If the loader or the controller from its a() call is null, the mode change is skipped
        // without any error.
        kr2 mAdLoader = LauncherApp.getInstance().adLoader;
        if (mAdLoader != null) {
            AdController adController = mAdLoader.a();
            if (adController != null) {
                adController.setControllerMode(mode);
            }

        }
    }

    /**
     * Can be called repeatedly. The views are built only on the first call, and later calls only
     * reattach the badge and rebind the player.
     */
    @Override
    public void bindPlayer() {
        Logger2.d(TAG, "bind player : " + playerView);
        if (playerView == null) {
            playerView = new UnchangablePlayerView(getContext());
            // Size comes from the subclass's getSurfaceWidth and getSurfaceHeight, and the view is
            // centred in the container.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    getSurfaceWidth(),
                    getSurfaceHeight()
            );
            params.gravity = Gravity.CENTER;
            playerView.setLayoutParams(params);
            playerView.getVideoSurfaceView().setClipToOutline(true);
            playerView.getVideoSurfaceView().setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The clip rectangle is taken from the params captured at creation, not from
                    // the measured size. For example, 400x225 params give a rounded rect from
                    // (0,0) to (400,225) with getImageRadius corners.
                    outline.setRoundRect(new Rect(0, 0, params.width, params.height), getImageRadius());
                }
            });
            if (mContainer != null) {
                Logger2.d(TAG, "add player view on container : " + params.width + ", " + params.height);
                mContainer.addView(playerView);
            }
        }
        if (mAdCorner == null) {
            mAdCorner = new ImageView(getContext());
            int height = getContext().getResources().getDimensionPixelSize(R.dimen.ad_corner_image_height);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    height
            );
            params.gravity = Gravity.END;
            // The top margin is reused as the end margin, so the badge is inset equally from the
            // top and the end edge.
            params.topMargin = AnimationConstants.AD_CORNER_MARGIN;
            params.setMarginEnd(params.topMargin);
            mAdCorner.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            if (mContainer != null) {
                mContainer.addView(mAdCorner, params);
            }
        } else {
            if (mAdCorner.getParent() == null) {
                if (mContainer != null) {
                    // Added without params, so it keeps the layout params stored on it by its
                    // first add.
                    mContainer.addView(mAdCorner);
                }
            }
        }
        // A configured ad icon URL takes precedence. The bundled drawable is used only when no
        // icon is configured.
        if (!loadAdCornerIfNeed()) {
            mAdCorner.setImageResource(R.drawable.ic_ad_corner);
        }

        // The block's own right-top corner is hidden while the ad badge is shown. unbindPlayer
        // makes it visible again.
        if (mRightTopCorner != null) {
            mRightTopCorner.setVisibility(GONE);
        }

        HomeViewManager homeViewManager = LauncherApp.getInstance().homeViewManager;
        // 只有在非全屏状态下才绑定player
        if (homeViewManager== null || !(homeViewManager.getScreenState() == HomeViewManager.ScreenState.FULL_SCREEN)) {
            playerView.setPlayer(getPlayer());
        }
    }

    public UnchangablePlayerView getPlayerView() {
        return playerView;
    }

    private Player getPlayer() {
        // Always asks for the Situation.OTHER player, so the inline view and full screen share the
        // same player instance.
        return (Player) PlayerProvider.getInstance().getPlayer(PlayerProvider.Situation.OTHER);
    }

    @Override
    public boolean isVisibleOnScreen() {
        // Counts as visible when the block's bottom edge on screen is below VISIBLE_TOP_LINE and
        // the player view is attached. For example, a block with its top at -300 and a height of
        // 400 has its bottom at 100.
        int[] loc = new int[2];
        getLocationOnScreen(loc);

        return loc[1] + getMeasuredHeight() > AnimationConstants.VISIBLE_TOP_LINE && playerView != null && playerView.getParent() != null;
    }

    /**
     * Returns true only when the global config has a non-empty ad icon. Glide then loads that icon
     * into mAdCorner.
     */
    private boolean loadAdCornerIfNeed() {
        ConfigInfo configInfo = config2.ConfigCache.config;
        if (configInfo != null) {
            ConfigInfo.GlobalResourceConfig globalResourceConfig = configInfo.getGlobalResourceConfig();
            if (globalResourceConfig != null) {
                if (ManufacturerUtil.isNotEmpty(globalResourceConfig.getAdIcon())) {
                    Glide.with(getContext()).load(globalResourceConfig.getAdIcon())
                            .into(mAdCorner);
                    return true;
                }
            }

        }
        return false;
    }

    public abstract int getSurfaceWidth();

    public abstract int getSurfaceHeight();



    @Override
    public void unbindPlayer() {
        Log.v(TAG, "unbind player");
        // The player is detached from the view before the view is removed from the container.
        if (playerView != null && playerView.getParent() != null) {
            playerView.setPlayer(null);
            mContainer.removeView(playerView);
        }
        if (mAdCorner != null && mAdCorner.getParent() != null) {
            mContainer.removeView(mAdCorner);
        }

        if (mRightTopCorner != null) {
            mRightTopCorner.setVisibility(VISIBLE);
        }
        // Nulling the view makes the next bindPlayer build a fresh player view. The corner badge
        // is kept and reused.
        playerView = null;
        setEventListener(null);
        HomeViewManager homeViewManager = LauncherApp.getInstance().homeViewManager;
        if (homeViewManager != null) {
            boolean fullScreen = (homeViewManager.getScreenState() == HomeViewManager.ScreenState.FULL_SCREEN);
            // Full screen is left without rebinding the player, because the inline view has just
            // been removed.
            if (fullScreen) {
                homeViewManager.stopFullScreen(true);
                changeControllerMode(1);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detach and onStop both report this view to the listener in the same way.
        if (mEventListener != null) {
            mEventListener.onEvent(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mEventListener != null) {
            mEventListener.onEvent(this);
        }
    }

}
