/*
 * Base class for a lane block that plays an ad video on a player surface inside its focus
 * container. onBind asks the subclass to create a controller, but only when the block's ad info
 * qualifies. addSurfaceView then lazily builds the player view and an ad-corner badge using
 * surfaceWidth and surfaceHeight. Key and click handling branch on mCurrentStatus: any status
 * other than NORMAL is treated as full screen, and clicks go to the abstract clickOnNormalState or
 * clickOnFullScreen. onResume and onStop only toggle isViewStop, so subclasses that override them
 * must call super.
 */
package com.ralsadex.waterfall.overseas.widget.v3.lane;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.videoad.entension.VideoAdControllerFactory;
import com.ralsadex.videoad.widget.SurfaceTarget;
import com.ralsadex.waterfall.overseas.HomeViewManager;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.widget.v3.BaseBreathBlockView;
import com.ralsadex.waterfall.overseas.widget.v3.vastAd.UnchangablePlayerView;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import config2.ActionFlags;
import pc.AdTabChecker;

import videoad.VideoAdController;

/**
 * C is the controller type that createController returns and that mController holds.
 */
public abstract class BaseLaneTypeAdView<C extends VideoAdController> extends LaneTypeNoTitleView implements VideoAdControllerFactory.ControllerListener {

    /**
     * Assigned only in onBind. When a later bind does not qualify, the field keeps the controller
     * from the earlier bind.
     */
    public C mController;

    /**
     * Read and written only through getPageStatus and setPageStatus; key and click handling read
     * mCurrentStatus instead.
     */
    private SurfaceTarget.Status mPageStatus = SurfaceTarget.Status.NORMAL;

    public abstract C createController();

    /**
     * click on ad block in normal state
     */
    public abstract void clickOnNormalState(View view);

    /**
     * click on ad block when in fullscreen
     */
    public abstract void clickOnFullScreen(View view);

    public abstract void startAd();

    /**
     * set while the view is stopped
     */
    public boolean isViewStop;
    public HomeViewManager.ScreenState mOriginHomeState;
    public UnchangablePlayerView mPlayerView;
    public ImageView mAdCorner;
    /**
     * Layout size for the player view, applied the first time addSurfaceView builds it. It must be
     * set, for example in a subclass onBind, before that first call; it is applied again only
     * through setPlayerViewLayoutParams.
     */
    public int surfaceWidth;
    public int surfaceHeight;

    public BaseLaneTypeAdView(@NonNull Context context) {
        super(context);
    }

    public BaseLaneTypeAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initVideoPreview() {
    }

    @Override
    public void initChildView(Context context, FocusContainer focusContainer) {
        super.initChildView(context, focusContainer);
    }

    /**
     * Does nothing until mFocusContainer exists. The player and badge are created once and reused
     * across calls.
     */
    public void addSurfaceView() {
        if (mFocusContainer != null) {
            if (mPlayerView == null) {
                mPlayerView = new UnchangablePlayerView(getContext());
                mPlayerView.setUseController(false);
                setPlayerViewLayoutParams(surfaceWidth, surfaceHeight);
                mAdCorner = new ImageView(getContext());
                int cornerWidth = getContext().getResources().getDimensionPixelSize(R.dimen.ad_corner_image_width);
                int cornerHeight = getContext().getResources().getDimensionPixelSize(R.dimen.ad_corner_image_height);
                int topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.ad_corner_top_margin);
                int rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.ad_corner_right_margin);
                // The badge is pinned to the top-end corner of the container, inset by the right
                // and top margins from resources.
                FrameLayout.LayoutParams imageLayout = new BaseBreathBlockView.LayoutParams(cornerWidth, cornerHeight);
                imageLayout.rightMargin = rightMargin;
                imageLayout.topMargin = topMargin;
                imageLayout.gravity = Gravity.TOP | Gravity.END;
                mAdCorner.setLayoutParams(imageLayout);
                mAdCorner.setImageResource(R.drawable.ic_ad_corner);
            }
            // Both views are added only while the player has no parent, so repeated calls do not
            // add duplicates; the badge is assumed to share the player's attachment state.
            if (mPlayerView.getParent() == null) {
                mFocusContainer.addView(mPlayerView);
                mFocusContainer.addView(mAdCorner);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mCurrentStatus == SurfaceTarget.Status.FULL_SCREEN) {
            // in full screen only center and back keys are handled
            if (event.getKeyCode() != KeyEvent.KEYCODE_DPAD_CENTER && event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
                // Consumes every other key so that it never reaches focus navigation while in full
                // screen.
                return true;
            }
            // Back leaves full screen and shows the badge again. Center falls through to the
            // default dispatch below.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                existFromFullScreen();
                if (mAdCorner != null) {
                    mAdCorner.setVisibility(View.VISIBLE);
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void handleClick(View view) {
        // Any status other than NORMAL takes the full-screen click path.
        if (mCurrentStatus == SurfaceTarget.Status.NORMAL) {
            clickOnNormalState(view);
        } else {
            clickOnFullScreen(view);
        }
    }

    @Override
    public boolean isEnableCommonFocusAnim() {
        return false;
    }

    /**
     * 需要广告
     */
    public boolean isNeedAd() {
        // All four must hold: data is bound, its tab passes AdTabChecker, consent is not missing,
        // and ActionFlags.mode equals 101.
        return mData != null && AdTabChecker.isAdTab(mData.getTabName()) && !LauncherApp.getInstance().consentMissing &&
                ActionFlags.mode == 101;
    }

    /**
     * update player view layout
     */
    public void setPlayerViewLayoutParams(int surfaceWidth, int surfaceHeight) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(surfaceWidth, surfaceHeight);
        params.gravity = Gravity.CENTER;
        if (mPlayerView != null) {
            mPlayerView.setLayoutParams(params);
            // Reads mData, so a block must already be bound. Rounded clipping is applied only to
            // landscape blocks, where width is greater than height.
            if (mData.getWidth() > mData.getHeight()) {
                mPlayerView.getVideoSurfaceView().setClipToOutline(true);
                mPlayerView.getVideoSurfaceView().setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // The rect uses this method's parameters as captured by the provider, not
                        // the surfaceWidth and surfaceHeight fields.
                        outline.setRoundRect(new Rect(0, 0, surfaceWidth, surfaceHeight), getImageRadius());
                    }
                });
            }
        }
    }

    @Override
    public void onBind(BlockResource block) {
        super.onBind(block);
        if (block.getAdInfo() != null) {
            // With play type 4, a controller is created only when a live ad URL is present; with
            // play type 3, it is always created; any other type leaves mController untouched.
            if (block.getAdInfo().getPlayType() == 4) {
                if (!TextUtils.isEmpty(block.getAdInfo().getLiveAdUrl())) {
                    mController = createController();
                }
            } else if (block.getAdInfo().getPlayType() == 3) {
                mController = createController();
            }
        }
    }

    /**
     * called when an ad controller starts
     */
    @Override
    public abstract void onControllerStart(VideoAdController ad);

    /**
     * called when an ad controller stops
     */
    @Override
    public abstract void onControllerStop(VideoAdController ad);

    @Override
    public View provideScaleViewForFullScreen() {
        return mPlayerView;
    }

    @Override
    public float getFullScreenScaleXOffsetValue() {
        // Returns 1 + 0.008 = 1.008, a scale just slightly above full size.
        return 1 + 8 / 1000.0f;
    }

    @Override
    public float getFullScreenScaleYOffsetValue() {
        return 1 + 8 / 1000.0f;
    }

    public SurfaceTarget.Status getPageStatus() {
        return mPageStatus;
    }

    public void setPageStatus(SurfaceTarget.Status pageStatus) {
        this.mPageStatus = pageStatus;
    }

    public long getStartAdDelay() {
        // 3000 ms, used as the delay before a posted ad start or resume.
        return 3 * 1000;
    }

    @Override
    public void onResume() {
        isViewStop = false;
    }

    @Override
    public void onStop() {
        isViewStop = true;
    }
}
