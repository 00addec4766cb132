/*
 * Shows an ad slot inside a lane: a rounded background, a video view fed by the player from
 * PlayerProvider, and an ad corner badge on top. onBind sizes the video to the block, adds the
 * child views to mFocusContainer once, and hands the player to the view. Clicks toggle full screen
 * through the app's HomeViewManager, and BACK leaves it. Both exit paths mute the player, reattach
 * it here and report the action through the ad controller. While full screen is active, D-pad keys
 * are swallowed so focus cannot move underneath.
 */
package com.ralsadex.waterfall.overseas.widget.ad;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.kr2;
import com.ralsadex.waterfall.overseas.HomeViewManager;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.ConfigInfo;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.player.PlayerProvider;
import com.ralsadex.waterfall.overseas.widget.live.RoundedOutlineProvider;
import com.ralsadex.waterfall.overseas.widget.search_v2.BaseItemView;
import com.ralsadex.waterfall.overseas.widget.v3.vastAd.UnchangablePlayerView;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import app.player.Player;

import constants.AnimationConstants;

import adcontrol.AdController;

import util.ManufacturerUtil;

import device.AppConfig;

public class LaneTypeAdUIItem extends BaseItemView<BlockResource> {

    public static final int UNSET = 0;

    /**
     * Created lazily on the first onBind and reused afterwards. It is null until then, which is
     * why the full-screen exit paths check it before reattaching the player.
     */
    public UnchangablePlayerView playerView;

    public ImageView cornerImage;

    /**
     * Built in initChildView. onBind dereferences it, so initChildView must have run before the
     * first bind.
     */
    public View background;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // BACK and the four D-pad keys are handled only on ACTION_DOWN; the matching ACTION_UP and
        // every other key go to the superclass.
        boolean consumption = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                HomeViewManager viewManager = LauncherApp.getInstance().homeViewManager;
                if (viewManager != null && viewManager.getScreenState() == HomeViewManager.ScreenState.FULL_SCREEN) {
                    // Leaving full screen gives the player back to this item, muted, and reports
                    // action 1, the same code handleClick sends on exit.
                    viewManager.stopFullScreen(true);

                    if (playerView != null) {
                        Player player = getPlayer();
                        player.setVolume(0.0F);
                        playerView.setPlayer(player);

                        reportAdAction(1);
                    }

                    consumption = true;
                }

                if (consumption) {
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                HomeViewManager viewManager = LauncherApp.getInstance().homeViewManager;
                if (viewManager != null && viewManager.getScreenState() == HomeViewManager.ScreenState.FULL_SCREEN) {
                    // Swallowing arrow keys while full screen keeps focus from moving among the
                    // lane items hidden behind it.
                    return true;
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Forwards the action code to the AdController taken from the app's adLoader, and does nothing
     * if either is null. Callers here send 1 on leaving full screen and 2 on entering it.
     */
    public final void reportAdAction(int action) {
        kr2 adLoader = LauncherApp.getInstance().adLoader;
        if (adLoader != null) {
            AdController controller = adLoader.a();

            if (controller != null) {
                controller.reportAction(action);
            }
        }
    }

    @Override
    public final void handleClick(View view) {
        // Acts as a toggle: a click in full screen exits it just like BACK does, otherwise the
        // player is handed over to full screen.
        if (LauncherApp.getInstance().homeViewManager != null) {
            HomeViewManager viewManager = LauncherApp.getInstance().homeViewManager;

            if (viewManager.getScreenState() == HomeViewManager.ScreenState.FULL_SCREEN) {
                viewManager.stopFullScreen(true);

                if (playerView != null) {
                    Player player = getPlayer();
                    playerView.setPlayer(player);
                    player.setVolume(0.0F);

                    reportAdAction(1);
                }
            } else {
                viewManager.startFullScreen();

                reportAdAction(2);
            }
        }
    }

    public LaneTypeAdUIItem(@NonNull Context context) {
        super(context);
    }

    @Override
    public final boolean isNeedRightTopCorner() {
        return false;
    }

    @Override
    public final void initChildView(Context context, FocusContainer focusContainer) {
        background = new View(context);
        // The plain colour fill is clipped to an outline with the item's image radius, so it gets
        // rounded corners.
        background.setBackgroundColor(context.getColor(R.color.ad_lane_type_bg_color));
        background.setClipToOutline(true);
        background.setOutlineProvider(new RoundedOutlineProvider(getImageRadius()));
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (this.mFocusContainer != null) {
            this.mFocusContainer.updateFocusState(gainFocus);
        }
    }

    public LaneTypeAdUIItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onBind(BlockResource blockResource) {
        super.onBind(blockResource);

        // Example for scale type 6: height 360 gives width 360 / 9 * 16 = 640. Types 1 to 5 with
        // width 1920 give height 1920 / 16 * 9 = 1080. Integer division runs first, so height 100
        // gives width 11 * 16 = 176, not 177. Other types keep the block size.
        int width = blockResource.getWidth();
        int height = blockResource.getHeight();

        switch (blockResource.getScaleType()) {
            case 6:
                width = height / 9 * 16;
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                height = width / 16 * 9;
                break;
            default:
                break;
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        if (playerView == null) {
            playerView = new UnchangablePlayerView(getContext());
        }

        // True only on the first bind, so the background and player are added once. Later binds
        // neither re-add nor resize them, and the clipping choice below is made only once.
        if (playerView.getParent() == null) {
            background.setLayoutParams(new FrameLayout.LayoutParams(blockResource.getWidth(), blockResource.getHeight()));
            mFocusContainer.addView(background);
            mFocusContainer.addView(playerView, layoutParams);

            // 仅当视频铺满整个区块时才裁剪圆角
            if (layoutParams.width != blockResource.getWidth() || layoutParams.height != blockResource.getHeight()) {
                // Example: a 16:9 type on a 1920x1000 block computes 1920x1080, which differs, so
                // the surface is left unclipped.
                playerView.getVideoSurfaceView().setClipToOutline(false);
            } else {
                playerView.getVideoSurfaceView().setClipToOutline(true);
                playerView.getVideoSurfaceView().setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // The outline uses the layout size captured at bind time, not the view's
                        // current bounds.
                        outline.setRoundRect(new Rect(0, 0, layoutParams.width, layoutParams.height),
                                              getImageRadius());
                    }
                });
            }
        }

        // The badge is created and added once. It is pinned to the top end corner, with the same
        // margin on the top and end sides.
        if (cornerImage == null) {
            cornerImage = new ImageView(getContext());

            final int cornerImageSize = getContext().getResources().getDimensionPixelSize(R.dimen.ad_corner_image_height);
            cornerImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, cornerImageSize);
            adParams.gravity = Gravity.END;

            adParams.topMargin = AnimationConstants.DEFAULT_MARGIN;
            adParams.setMarginEnd(adParams.topMargin);

            mFocusContainer.addView(cornerImage, adParams);
        }

        // The remote icon from the global config is used when ManufacturerUtil.isValid accepts it.
        // Otherwise, including when the config or its resource section is null, the bundled
        // ic_ad_corner drawable is shown.
        boolean isFetchedAdImage = false;
        ConfigInfo configInfo = config2.ConfigCache.config;
        if (configInfo != null) {
            ConfigInfo.GlobalResourceConfig mGlobalResourceConfig = configInfo.getGlobalResourceConfig();
            if (mGlobalResourceConfig != null) {
                if (ManufacturerUtil.isValid(mGlobalResourceConfig.getAdIcon())) {
                    Glide.with(getContext())
                            .load(mGlobalResourceConfig.getAdIcon())
                            .into(cornerImage);

                    isFetchedAdImage = true;
                }
            }
        }

        if (!isFetchedAdImage) {
            cornerImage.setImageResource(R.drawable.ic_ad_corner);
        }

        // Every bind hands the player to this view again.
        playerView.setPlayer(getPlayer());
    }

    /**
     * Asks PlayerProvider for the OTHER situation player and casts it to Player, so the
     * provider must return that type.
     */
    private Player getPlayer() {
        return (Player) PlayerProvider.getInstance().getPlayer(PlayerProvider.Situation.OTHER);
    }

}
