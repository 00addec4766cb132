/*
 * Abstract base for ad blocks bound to a BlockInfo, with a subclass-chosen VideoAdController type C.
 * Subclasses load the ad and its icon and decide what clicks do. initChildView builds the child
 * views once, onBind sizes them to the block's image, and showIcon and hideIcon switch between the
 * default image and the player. Full screen here is a local state. fullScreen scales mContainer to
 * cover the screen around a pivot from calcScaleCenterPoint, existFromFullScreen undoes it, and
 * mCurrentStatus routes keys and clicks. Flags for detach, stop and loading are public so
 * subclasses can check them.
 */
package com.ralsadex.waterfall.overseas.widget.v3.vastAd;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.videoad.entension.VideoAdControllerFactory;
import com.ralsadex.videoad.widget.SurfaceTarget;
import com.ralsadex.waterfall.overseas.HomeViewManager;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;
import com.ralsadex.waterfall.overseas.widget.v3.BaseBreathBlockView;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import videoad.VideoAdController;

import config2.ActionFlags;
import pc.AdTabChecker;

import constants.AnimationConstants;

import display.ScreenHelper;

import id.Logger2;

import app.player.Player;

/**
 * @Description: Display advertisement UI and watch the status of fullScreen, align left.
 */
public abstract class BaseAdvertiseBlockView<C extends VideoAdController> extends BaseBreathBlockView<BlockInfo>
        implements VideoAdControllerFactory.ControllerListener {

    private static final String TAG = "BaseAdvertiseBlockView";

    public UnchangablePlayerView playerView;
    public ImageView mDefaultIcon;
    public FrameLayout adViewContainer;
    public ImageView mAdCorner;

    public C mAdController;

    /**
     * Changed only through setStatus. FULL_SCREEN makes dispatchKeyEvent swallow most keys and
     * sends clicks to clickOnFullScreen.
     */
    public SurfaceTarget.Status mCurrentStatus = SurfaceTarget.Status.NORMAL;

    /**
     * Stored and read back through its accessors only. The shown logic never consults it.
     */
    private SurfaceTarget.Status mPageStatus = SurfaceTarget.Status.NORMAL;



    /**
     * While true, scroll-state changes are ignored, so a detached block never starts or pauses the
     * player.
     */
    public boolean isDetached = false;
    /**
     * Set to true on every onBind and never cleared in this class.
     */
    public boolean isAdLoading = false;
    /**
     * Volatile so that the onStop and onResume writes are seen by other threads that read the
     * flag.
     */
    public volatile boolean isViewStop = false;

    public HomeViewManager.ScreenState mOriginHomeState; //home state captured on focus change

    public BaseAdvertiseBlockView(@NonNull Context context) {
        super(context);
    }

    public BaseAdvertiseBlockView(@NonNull Context context, BlockInfo info) {
        super(context, info);
    }


    public abstract void startLoadAd();

    public abstract void loadImageIcon();

    public abstract C createAdController();

    @Override
    public abstract void onControllerStop(VideoAdController controller);

    @Override
    public abstract void onControllerStart(VideoAdController controller);

    public abstract void clickOnNormalState(View view);

    /**
     * Falls back to the block's default click behaviour when there is no ad to act on.
     */
    public void clickWhenNoAd(View view) {
        super.handleClick(view);
    }

    public abstract void clickOnFullScreen(View view);

    /**
     * Places the pivot so that scaling pushes the block toward the screen centre in proportion to
     * its offset. xPercent is -1 at the left edge, 0 when centred and +1 at the right edge. For
     * example, with a 1920 screen and a 480-wide block at x=0: offsetX=240, xDivide=720,
     * xPercent=-1, so pivotX=0 and the block grows rightward. Halves use integer division before
     * the float conversion.
     */
    public void calcScaleCenterPoint() {
        int[] loc = new int[2];
        mContainer.getLocationOnScreen(loc);
        Logger2.d(TAG, "current pos = " + loc[0] + "," + loc[1]);
        int rootWidth = ScreenHelper.getInstance().getScreenSize().x;
        int rootHeight = ScreenHelper.getInstance().getScreenSize().y;
        int halfWidth = rootWidth / 2;
        int halfHeight = rootHeight / 2;
        float offsetX  = loc[0] + mContainer.getWidth() / 2;
        float offsetY = loc[1] + mContainer.getHeight() / 2;
        float xDivide = halfWidth - mContainer.getWidth() / 2;
        float yDivide = halfHeight - mContainer.getHeight() / 2;
        float xPercent = (offsetX - halfWidth) / xDivide;
        float yPercent = (offsetY - halfHeight) / yDivide;
        float pivotX = mContainer.getWidth() / 2 + mContainer.getWidth() / 2 * xPercent;
        float pivotY = mContainer.getHeight() / 2 + mContainer.getHeight() / 2 * yPercent;
        mContainer.setPivotX(pivotX);
        mContainer.setPivotY(pivotY);
    }

    @Override
    public void onResume() {
        // Only clears the stop flag; playback is not resumed here.
        isViewStop = false;
    }

    @Override
    public void onScrollStateChanged(int newState) {
        Logger2.d(TAG, "onScrollStateChanged : " + newState + " state : " + isDetached);
        if (isDetached) {
            return;
        }
        if (mAdController != null) {
            Player player = mAdController.getPlayer();
            if (player != null) {
                // An idle state resumes playback. Any other state pauses, but only if the
                // player is playing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    player.resume();
                } else {
                    if (player.isPlaying())
                        player.pause();
                }
            }
        }
    }

    @Override
    public boolean isAlignLeft() {
        return true;
    }

    @Override
    public void initChildView(Context context, FocusContainer container) {
        Logger2.d(TAG, "Init child view : " + this);
        // step 1 : init scale extra value
        container.setOffsetExtra(AnimationConstants.OFFSET_EXTRA);

        // step 2 : init children view.
        mDefaultIcon = new ImageView(context);
        mDefaultIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        playerView = new UnchangablePlayerView(context);
        playerView.setVisibility(GONE);

        mAdCorner = new ImageView(context);
        mAdCorner.setImageResource(R.drawable.ic_ad_corner);
        mAdCorner.setVisibility(GONE);

        int adWidth = context.getResources().getDimensionPixelSize(R.dimen.ad_corner_image_width);
        int adHeight = context.getResources().getDimensionPixelSize(R.dimen.ad_corner_image_height);
        int topMargin = context.getResources().getDimensionPixelSize(R.dimen.ad_corner_top_margin);
        int rightMargin = context.getResources().getDimensionPixelSize(R.dimen.ad_corner_right_margin);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(adWidth, adHeight);
        params.rightMargin = rightMargin;
        params.topMargin = topMargin;
        params.gravity = Gravity.TOP | Gravity.END;
        adViewContainer = new FrameLayout(context);
        adViewContainer.setVisibility(GONE);
        container.addView(adViewContainer);
        container.addView(playerView);
        container.addView(mDefaultIcon);
        container.addView(mAdCorner, params);
        // The player takes no focus and shows no controller, so keys stay with the block.
        playerView.setFocusable(false);
        playerView.setUseController(false);
    }

    @Override
    public void onBind(BlockInfo data) {
        super.onBind(data);
        Logger2.d(TAG, "On bind : " + this);
        isAdLoading = true;
        mData = data;
        // The player, default icon and ad container all share this one centred params object,
        // sized to the bound block's image.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                data.imageWidth(), data.imageHeight()
        );
        params.gravity = Gravity.CENTER;
        playerView.setLayoutParams(params);
        playerView.getVideoSurfaceView().setClipToOutline(true);
        playerView.getVideoSurfaceView().setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the current data's size each time an outline is requested, so the clip
                // follows whichever block is bound.
                outline.setRoundRect(new Rect(0, 0, data.imageWidth(), data.imageHeight()), getImageRadius());
            }
        });
        mDefaultIcon.setLayoutParams(params);
        adViewContainer.setLayoutParams(params);
        // Called last, after every child view has been sized for this data.
        loadImageIcon();
    }

    @Override
    public void initVideoPreview() {

    }

    public void showIcon() {
        mDefaultIcon.setVisibility(VISIBLE);
        playerView.setVisibility(GONE);
    }

    public void hideIcon() {
        playerView.setVisibility(VISIBLE);
        mDefaultIcon.setVisibility(GONE);
    }

    /**
     * Subclasses may override this default of 3000.
     */
    public long getStartAdDelay() {
        return 3000;
    }



    @Override
    public void onFocusChanged(boolean gainFocus, int direction,
                                  @Nullable Rect previouslyFocusedRect) {
        // Takes a snapshot of the home screen state on every focus change, gained or lost. The
        // hide and show home-top helpers act only when this snapshot was NORMAL, so they undo each
        // other consistently.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (LauncherApp.getInstance().homeViewManager != null) {
            mOriginHomeState = LauncherApp.getInstance().homeViewManager.getScreenState();
        }
        mContainer.setFocusState(gainFocus);
    }

    @Override
    public boolean isSupportSpringAnim() {
        return false;
    }

    @Override
    public void onStop() {
        Logger2.d(TAG, "on stop");
        isViewStop = true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isDetached = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isDetached = true;
    }

    /**
     * Puts the home view into full screen only if it was NORMAL at the last focus change.
     * showHomeTopViewIfNeed is the counterpart run on Back.
     */
    public void hideHomeTopViewIfNeed() {
        if (mOriginHomeState == HomeViewManager.ScreenState.NORMAL) {
            if (LauncherApp.getInstance().homeViewManager != null) {
                Logger2.d("tag_tab", "4------------------->startHomeViewFullScreen");
                LauncherApp.getInstance().homeViewManager.startFullScreen();
            }
        }
    }

    public void showHomeTopViewIfNeed() {
        if (mOriginHomeState == HomeViewManager.ScreenState.NORMAL) {
            if (LauncherApp.getInstance().homeViewManager != null) {
                Logger2.d("tag_tab", "5------------------->stopHomeViewFullScreen");
                LauncherApp.getInstance().homeViewManager.stopFullScreen(true);
            }
        }
    }

    /**
     * Restores the status, focus state and scale of 1. The pivot set by calcScaleCenterPoint is
     * left in place.
     */
    public void existFromFullScreen() {
        setStatus(SurfaceTarget.Status.NORMAL);
        mContainer.setFocusState(true);
        mContainer.setScaleX(1f);
        mContainer.setScaleY(1f);
    }

    /**
     * Order matters: the pivot must be set before scaling. The scale is screen size over container
     * size, for example 1920/480 = 4, and the extra 1.005 makes it 4.02 so the block overshoots
     * the screen slightly.
     */
    public void fullScreen() {
        hideHomeTopViewIfNeed();
        calcScaleCenterPoint();
        setStatus(SurfaceTarget.Status.FULL_SCREEN);
        float scaleX = 1f * ScreenHelper.getInstance().getScreenSize().x / mContainer.getWidth();
        float scaleY = 1f * ScreenHelper.getInstance().getScreenSize().y / mContainer.getHeight();
        Logger2.d(TAG, "x scale : " + scaleX + ", y scale = " + scaleY);
        mContainer.setFocusState(false);
        mContainer.setScaleX(scaleX * 1.005F);
        mContainer.setScaleY(scaleY * 1.005F);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // In full screen, every key except DPAD_CENTER and BACK is consumed, whether it is a press
        // or a release. BACK leaves full screen on whichever action arrives first. DPAD_CENTER
        // falls through to super and reaches clickOnFullScreen through handleClick.
        if (mCurrentStatus == SurfaceTarget.Status.FULL_SCREEN) {
            if (event.getKeyCode() != KeyEvent.KEYCODE_DPAD_CENTER
                && event.getKeyCode() != KeyEvent.KEYCODE_BACK){
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                showHomeTopViewIfNeed();
                existFromFullScreen();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void handleClick(View view) {
        if (mCurrentStatus == SurfaceTarget.Status.NORMAL) {
            clickOnNormalState(view);
        } else {
            clickOnFullScreen(view);
        }
    }

    /**
     * All four conditions must hold, and any null data means no ad.
     */
    public boolean isNeedAd() {
            return mData != null
                    && AdTabChecker.isAdTab(mData.getTabName())
                    && !LauncherApp.getInstance().consentMissing
                    && ActionFlags.mode == 101;
    }

    public void setCurrentPageStatus(SurfaceTarget.Status status) {
        mPageStatus = status;
    }

    /**
     * Only records the state. The visual scaling is done by fullScreen and existFromFullScreen.
     */
    public void setStatus(SurfaceTarget.Status status) {
        mCurrentStatus = status;
    }

    public SurfaceTarget.Status getPageStatus() {
        return mPageStatus;
    }

    public boolean isFullScreen() {
        return mCurrentStatus == SurfaceTarget.Status.FULL_SCREEN;
    }
}
