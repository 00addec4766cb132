/*
 * Provides the shared behaviour of a focusable poster tile. It wraps a FocusContainer, binds one
 * item of type T, and turns focus, clicks and full-screen requests into preview playback, spring
 * scaling, navigation and underscore-joined report strings. The constructor builds the container,
 * lets the subclass fill it through initChildView, then wires the springs and the click listener.
 * onBind must run before anything that reads mData, because corner badges, the focus scale, the
 * shimmer outline and the optional overlays all derive from it. Most paths act only on
 * BlockResource data, the search string only on SearchItemInfo, and subclasses steer the flow
 * through the boolean and getter hooks.
 */
package com.ralsadex.waterfall.overseas.widget.search_v2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import device.AppConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.exoplayer2.ui.o_2;
import com.google.android.gms.internal.ads.de_2;
import com.ralsadex.videoad.widget.SurfaceTarget;
import com.ralsadex.waterfall.overseas.HomeViewManager;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.accessibility.AccessibilityDelegateFactory;
import com.ralsadex.waterfall.overseas.bean.search_v2.SearchItemInfo;
import com.ralsadex.waterfall.overseas.bean.v3.AdInfo;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.leanback.VideoPreviewView;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;
import com.ralsadex.waterfall.overseas.middleware.bean.DrmConfig;
import com.ralsadex.waterfall.overseas.player.core.VideoItem;
import com.ralsadex.waterfall.overseas.player.v2.MediaPlayerActivity;
import com.ralsadex.waterfall.overseas.player.v2.data.HomeInfo;
import com.ralsadex.waterfall.overseas.player.v2.data.PlayerMedia;
import com.ralsadex.waterfall.overseas.player.v2.data.VodMediaInfo;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;
import com.ralsadex.waterfall.overseas.ui.web.WebActivity;
import com.ralsadex.waterfall.overseas.widget.RowContainerView;
import com.ralsadex.waterfall.overseas.widget.block.BlockLayout;
import com.ralsadex.waterfall.overseas.widget.block.FocusShimmerLayer;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import util.StringBuilderFactory;

import logging.FocusLogger;

import analytics.Analytics;
import hg.DeviceChecker;

import java.util.List;
import java.util.function.Predicate;

import je.ConsentHolder;
import id.Logger2;

import report.ClickReporter;

import action.ResourceAction;

import constants.AnimationConstants;

import page.PageTracker;
import favorite.FavoriteManager;

/**
 * T is the bound item; only BlockResource and SearchItemInfo instances trigger the built-in logic,
 * any other type turns those paths into no-ops, empty strings or zero sizes.
 */
public abstract class BaseItemView<T> extends FrameLayout {

    private static final String TAG = "BaseItemView";

    /**
     * Position codes compared with CornerList.getCornerPosition(); this class only looks up
     * RIGHT_TOP and LEFT_BOTTOM.
     */
    public static final String LEFT_TOP     = "1";
    public static final String RIGHT_TOP    = "2";
    public static final String LEFT_BOTTOM  = "3";
    public static final String RIGHT_BOTTOM = "4";

    /**
     * Created in init and never replaced; the preview, corner badges, web info and progress strip
     * are added to it rather than to this frame.
     */
    public FocusContainer         mFocusContainer;

    //image is ready
    public volatile boolean isImageReady = false;
    /**
     * Mirrors the last onFocusChanged value; onStop reads it to decide whether to stop the
     * preview.
     */
    public boolean           isFocused   = false;

    public  ImageView     mRightTopCorner;
    public  ImageView     mLeftTopCorner;
    public  ImageView     mRightBottomCorner;
    public  ImageView     mLeftBottomCorner;
    public  FocusShimmerLayer mShimmer;

    /**
     * Main-thread handler whose pending callbacks are all dropped in onDetachedFromWindow.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Created only when isEnableCommonFocusAnim() returned true during construction; otherwise
     * they stay null.
     */
    private SpringAnimation mBounceX;
    private SpringAnimation mBounceY;
    private boolean isExposure = false;

    /**
     * NORMAL by default, FULL_SCREEN while fullScreen has scaled the view, DETACHED once removed
     * from the window; isFullScreen reads it.
     */
    public SurfaceTarget.Status mCurrentStatus = SurfaceTarget.Status.NORMAL;
    /**
     * Target scale for the focus spring; 1.15 holds only until onBind replaces it with
     * getScaleBySize of the bound item.
     */
    private float               proportion     = 1.15f;
    public  T                   mData;

    // PlayerPreview
    public VideoPreviewView mPreview;
    // web ui info
    public TextView mWebInfoView;
    public ProgressBar mAppCompatSeekBar;
    public RelativeLayout mProgressContent;
    // Live UI info
    public TextView mLiveTime;
    /**
     * Compared with NORMAL before toggling the home header; while it is null neither header method
     * does anything.
     */
    public HomeViewManager.ScreenState mOriginHomeState;

    public BaseItemView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Runs init, so initChildView, isCustomFocusContainer and isEnableCommonFocusAnim are called
     * on the subclass before its own constructor body and field initializers have run; overrides
     * must not rely on subclass fields.
     */
    public BaseItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Default source handed to the detail page by startPlayVODMediaByMediaDetail.
     */
    public int getClickSource() {
        return 1;
    }

    public FrameLayout getFocusContainer() {
        return mFocusContainer;
    }

    /**
     * Works only for BlockResource data. An existing preview is rebound to the current item and
     * made visible again; otherwise one is built, and if initVideoPreview declined to build it
     * nothing starts.
     */
    public void showVideoPreview() {
        if (mData instanceof BlockResource) {
            if (mPreview != null) {
                mPreview.setData((BlockResource) mData);
                mPreview.setVisibility(View.VISIBLE);
                mPreview.startPreview();
            } else  {
                initVideoPreview();
                if (mPreview != null) {
                    mPreview.startPreview();
                }
            }
        }
    }

    public void onResume() {

    }

    /**
     * Keeps the preview instance, so a later showVideoPreview reuses it instead of building
     * another.
     */
    public void hideVideoPreview() {
        if (mPreview != null) {
            mPreview.stopPreview();
            mPreview.setVisibility(GONE);
        }
    }

    /**
     * Builds the preview at most once per view, and only after every gate passes: the item allows
     * focus play, it carries a non-empty trailer URL, the app-level ready flag is false and
     * consent is not restricted. Any early return leaves mPreview null, so the next focus tries
     * again.
     */
    public void initVideoPreview() {
        if (mData instanceof BlockResource) {
            o_2.d(StringBuilderFactory.create("init video preview ").append(mData).append(" \n is ad first "),
                    LauncherApp.getInstance().ready, "BaseItemView");
            final BlockResource data = (BlockResource) this.mData;
            if (!data.isSupportFocusPlay()) {
                return;
            }
            // 对于该block，没有可播放预览的内容，在这里停止。
            if (!hasSomethingToPlayOnPreviewView(data)) {
                return;
            }
            if (LauncherApp.getInstance().ready) {// 如果启动广告在播，则禁掉预览视频播放。
                return;
            }
            int consentState = ConsentHolder.state;
            if (ConsentHolder.Holder.INSTANCE.isRestricted()) {
                return;
            }
            Log.v(TAG, "this view can preview play");
            // The stroke is removed on both sides so the video sits inside the focus border; a 400
            // px block with a 4 px stroke gives a 392 px wide preview, centred by the gravity
            // below.
            final int  width     = data.getWidth() - mFocusContainer.getStrokeWidth() * 2;
            final int  height    = data.getHeight();
            mPreview = new VideoPreviewView(getContext(), data);
            final LayoutParams layoutParam = new LayoutParams(width,
                                                              height);
            layoutParam.gravity = Gravity.CENTER;
            mPreview.setLayoutParams(layoutParam);
            mPreview.setClipToOutline(true);

            // 保留圆角
            mPreview.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The radius comes from getImageRadius each time the outline is requested, so
                    // it matches the poster's rounding.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), (float) getImageRadius());
                }
            });
            mFocusContainer.addView(mPreview);
        }
    }

    /**
     * Picks the focus scale from the longer side: below 392 gives 1.12, below 600 gives 1.08,
     * below 1000 gives 1.04, otherwise 1.02, so large tiles grow less. A zero width or height,
     * which getViewWidth returns for non-BlockResource data, yields 1.08. Example: 500 x 280 uses
     * size 500 and returns 1.08.
     */
    public float getScaleBySize(int width, int height) {
        if (width == 0 || height == 0) {
            return 1.08f;
        }
        int size = Math.max(width, height);

        float scale = 1.0f;
        if (size < 392) {
            scale = 1.12f;
        } else if (size >= 392 && size < 600) {
            scale = 1.08f;
        } else if (size >= 600 && size < 1000) {
            scale = 1.04f;
        } else if (size >= 1000) {
            scale = 1.02f;
        }

        return scale;
    }


    /**
     * The mask is shown only when not highlighted and the image has loaded; highlighting or a
     * missing image hides it.
     */
    public void enableHighLightBackground(boolean high) {
        if (mFocusContainer != null && mFocusContainer.getMaskView() != null) {
            View mask = mFocusContainer.getMaskView();
            if (high) {
                mask.setVisibility(GONE);
            } else {
                if (isImageReady) {
                    mask.setVisibility(VISIBLE);
                } else {
                    mask.setVisibility(GONE);
                }
            }
        }
    }


    /**
     * 由子类决定加载自己的布局的尺寸以及类数据的显示
     *
     * @param mFocusContainer mFocusContainer
     */
    public abstract void initChildView(Context context, FocusContainer mFocusContainer);

    /**
     * Order matters: the subclass populates mFocusContainer before it is added, so it can place
     * the container itself when isCustomFocusContainer() is true; initialize runs after that
     * placement, and the click listener is set last.
     */
    private void init(Context context) {
        // Clipping is off so the focus container, which fullScreen scales, can draw past this
        // frame's bounds.
        setClipChildren(false);
        setClipToPadding(false);
        setFocusable(true);
        ColorDrawable tran = new ColorDrawable(Color.TRANSPARENT);
        setBackground(tran);

        mFocusContainer = new FocusContainer(context);

        initChildView(context, mFocusContainer);
        if (!isCustomFocusContainer()) {
            addView(mFocusContainer);
        }

        mFocusContainer.initialize(context);

        initAnim();

        setOnClickListener(this::handleClick);
    }

    /**
     * Both springs use damping 0.6 and stiffness 300; onFocusChanged resets their final position
     * every time, so the value passed here is only an initial one. isEnableCommonFocusAnim must
     * keep returning the same answer, because onFocusChanged dereferences the springs whenever it
     * returns true.
     */
    private void initAnim() {
        if (!isEnableCommonFocusAnim()) {
            return;
        }
        mBounceX = new SpringAnimation(this, DynamicAnimation.SCALE_X, proportion);
        mBounceX.getSpring().setDampingRatio(0.6f);
        mBounceX.getSpring().setStiffness(300);
        mBounceY = new SpringAnimation(this, DynamicAnimation.SCALE_Y, proportion);
        mBounceY.getSpring().setDampingRatio(0.6f);
        mBounceY.getSpring().setStiffness(300);
    }


    public boolean isCustomFocusContainer() {
        return false;
    }

    public boolean isEnableCommonFocusAnim() {
        return false;
    }

    /**
     * Only BlockResource items react. The page state is marked stopped, the subclass hook runs,
     * the click is reported, and navigation starts last.
     */
    public void handleClick(View view) {
        if (!(mData instanceof BlockResource)) {
            return;
        }
        PageTracker.pageState = "pageStop";
        childClick();
        reportClick((BlockResource) mData);
        clickForMediaDetail((BlockResource) mData);
    }

    /**
     * Empty by default, so getRequestBuilder loads an empty URL unless a subclass overrides this.
     */
    public String getImageUrl() {
        return "";
    }

    public void childClick() {

    }

    /**
     * Uses a different Glide chain when getImageUrl() looks like a GIF; because of the unchecked
     * cast, the caller's D must match the resource type that chain produces.
     */
    public <D> RequestBuilder<D> getRequestBuilder() {
        RequestBuilder<D> rb = null;
        if (isGifResource(getImageUrl())) {
            rb = (RequestBuilder<D>) Glide.with(getContext()).asGif().load(getImageUrl());
        } else {
            rb = (RequestBuilder<D>) Glide.with(getContext()).load(getImageUrl());
        }
        return rb;
    }

    /**
     * Plain substring test: any URL containing ".gif", even in a path segment or query, counts;
     * null or empty returns false.
     */
    public boolean isGifResource(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            return imageUrl.contains(".gif");
        }
        return false;
    }

    /**
     * Subclasses must call through, because mData is assigned here first and every later step
     * reads it: corners, the focus scale from the item's width and height, accessibility, the
     * shimmer outline and the optional overlays. Rebinding the view to a new item repeats all of
     * these.
     */
    @CallSuper
    public void onBind(T data) {
        mData = data;
        initShimmer(data);
        showLoadCorner();
        proportion = getScaleBySize(getViewWidth(data), getViewHeight(data));
        ViewCompat.setAccessibilityDelegate(this, AccessibilityDelegateFactory.create(data, getAccessibilitySituation()));

        if(mShimmer != null) {
            mShimmer.setClipToOutline(true);
            mShimmer.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The clip uses the item's declared size, not the measured size of the shimmer
                    // view.
                    outline.setRoundRect(new Rect(0, 0, getViewWidth(data), getViewHeight(data)), getImageRadius());
                }
            });
        }

        // Each overlay is created on the first bind that needs it and is only hidden on later
        // binds.
        addWebInfoIfNeed(mFocusContainer);
        addProgressBarIfNeed(mFocusContainer);
    }

    public void unbind() {

    }

    /**
     * Zero for anything but BlockResource; getScaleBySize treats zero as its fallback case.
     */
    public int getViewWidth(T data) {
        if (data instanceof BlockResource) {
            return ((BlockResource) data).getWidth();
        }
        return 0;
    }

    public int getViewHeight(T data) {
        if (data instanceof BlockResource) {
            return ((BlockResource) data).getHeight();
        }
        return 0;
    }

    public void initShimmer(T data) {
    }

    public String getSourceOfPlay() {
        return "";
    }

    public T getData() {
        return mData;
    }

    public boolean isShownOnHomePage() {
        return true;
    }

    public String getReportStr() {
        return mData instanceof BlockResource ? ((BlockResource) mData).getReportStr() : "";
    }

    /**
     * True only when a trailer object exists and its URL is non-empty.
     */
    public boolean hasSomethingToPlayOnPreviewView(BlockResource data) {
        return data.getTrailerVO() != null && !TextUtils.isEmpty(data.getTrailerVO().getTrailerUrl());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Marks the view DETACHED, drops every pending callback on mHandler, and clears the exposure
     * flag, so isExposure reads false after reattachment until something sets it again.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setCurrentStatus(SurfaceTarget.Status.DETACHED);
        mHandler.removeCallbacksAndMessages(null);
        setExposure(false);
    }

    public boolean isImageReady() {
        return isImageReady;
    }

    public void setExposure(boolean exposure) {
        isExposure = exposure;
    }

    public boolean isExposure() {
        return isExposure;
    }

    public void setCurrentStatus(SurfaceTarget.Status status) {
        mCurrentStatus = status;
    }

    public boolean isFullScreen() {
        return mCurrentStatus == SurfaceTarget.Status.FULL_SCREEN;
    }

    /**
     * Walks up the parent chain to the nearest RowContainerView and hides the mask when that row
     * has requested focus, shows it otherwise; with no such ancestor nothing changes.
     */
    public void handleMaskWhenImageReady() {
        ViewParent parent = this.getParent();
        while (parent != null) {
            if (parent instanceof RowContainerView) {
                RowContainerView rowContainerView = (RowContainerView) parent;
                if (rowContainerView.focusRequested) {
                    mFocusContainer.hideMask();
                } else {
                    mFocusContainer.showMask();
                }
                break;
            }
            parent = parent.getParent();
        }
    }

    /**
     * Returns to NORMAL and resets the scale view to 1, restoring the focus layer only when
     * focused; the pivot set by calcScaleCenterPoint is left in place.
     */
    public void existFromFullScreen() {
        setCurrentStatus(SurfaceTarget.Status.NORMAL);
        View scaleView = provideScaleViewForFullScreen();
        if (isFocused()) {
            mFocusContainer.setFocusLayerVisible(true);
        }
        if (null != scaleView) {
            scaleView.setScaleY(1.0f);
            scaleView.setScaleX(1.0f);
        }
    }

    /**
     * Order matters: the home header is hidden, the pivot is computed, and only then is the scale
     * applied, so the zoom grows around that pivot. When provideScaleViewForFullScreen() returns
     * null, the status stays unchanged and nothing is scaled.
     */
    public void fullScreen() {
        hideHomeTopViewIfNeed();
        calcScaleCenterPoint();

        View scaleView = provideScaleViewForFullScreen();
        if (null != scaleView) {
            setCurrentStatus(SurfaceTarget.Status.FULL_SCREEN);
            // calculate scale Size
            int wScreen = AppConfig.getInstance().getScreenSize().x;
            int hScreen = AppConfig.getInstance().getScreenSize().y;

            // Ratio that stretches the view to the screen on each axis; a 400 x 225 view on a 1920
            // x 1080 screen gives 4.8 on both, then 4.824 after the 1.005 offset.
            float scaleXOrigin = 1.0f * wScreen / scaleView.getWidth();
            float scaleYOrigin = 1.0f * hScreen / scaleView.getHeight();

            // hide focus background and focus layer
            mFocusContainer.setFocusLayerVisible(false);

            // scale view
            scaleView.setScaleX(scaleXOrigin * this.getFullScreenScaleXOffsetValue());
            scaleView.setScaleY(scaleYOrigin * this.getFullScreenScaleYOffsetValue());
        }
    }

    /**
     * Slight overscale applied on top of the exact screen ratio; Y follows X unless a subclass
     * overrides it.
     */
    public float getFullScreenScaleXOffsetValue() {
        return 1.005f;
    }

    public float getFullScreenScaleYOffsetValue() {
        return getFullScreenScaleXOffsetValue();
    }

    /**
     * Chooses the pivot so that scaling by screen/view size puts the view's edges on the screen's
     * edges. With screen width W and view width w at screen x, pivot = (1 + (x + w/2 - W/2) / (W/2
     * - w/2)) * w/2. Example: W 1920, w 400, x 100 gives offset -660, ratio about -0.868, pivot
     * about 26.3; scaling by 4.8 around screen x 126.3 moves the left edge to 0. Y uses the same
     * formula.
     */
    public void calcScaleCenterPoint() {
        int[] loaction = new int[2];

        View scale = provideScaleViewForFullScreen();
        if (null != scale) {
            // 点到放大的view 的距离
            scale.getLocationOnScreen(loaction);
            // 当前屏幕尺寸
            int widthForScreenCenter = AppConfig.getInstance().getScreenSize().x;
            int heightForScreenCenter = AppConfig.getInstance().getScreenSize().y;
            float widthForScreenOffset = widthForScreenCenter / 2f;
            float heightForScreenOffset = heightForScreenCenter / 2f;
            // 点到屏幕中点的distance
            float widthForDistanceOfView = loaction[0] + scale.getWidth() / 2f - widthForScreenOffset;
            float heightForDistanceOfView = loaction[1] + scale.getHeight() / 2f - heightForScreenOffset;
            // 缩放比例
            float WidthRatioForOffset = widthForDistanceOfView / (widthForScreenOffset - scale.getWidth() / 2f);
            float heightRatioForOffset = heightForDistanceOfView / (heightForScreenOffset - scale.getHeight() / 2f);
            // 理论中点
            float pivotWidth = (1 + WidthRatioForOffset) * scale.getWidth() / 2f;
            float pivotHeight = (1 + heightRatioForOffset) * scale.getHeight() / 2f;

            scale.setPivotX(pivotWidth);
            scale.setPivotY(pivotHeight);
        }
    }


    /**
     * Default situation passed to AccessibilityDelegateFactory in onBind.
     */
    public  AccessibilityDelegateFactory.SITUATION getAccessibilitySituation() {
        return AccessibilityDelegateFactory.SITUATION.HOME_LANE_ITEM;
    }

    /**
     * Both header toggles act only when the item started from the NORMAL home state, is shown on
     * the home page and a home view manager exists; this one reverses hideHomeTopViewIfNeed, which
     * fullScreen calls.
     */
    public void showHomeTopViewIfNeed() {
        if (mOriginHomeState == HomeViewManager.ScreenState.NORMAL && isShownOnHomePage()) {
            if (LauncherApp.getInstance().homeViewManager != null) {
                Logger2.log("tag_tab","4------------------->stopHomeViewFullScreen");
                LauncherApp.getInstance().homeViewManager.stopFullScreen(true);
            }
        }
    }

    public void hideHomeTopViewIfNeed() {
        if (mOriginHomeState == HomeViewManager.ScreenState.NORMAL && isShownOnHomePage()) {
            if (LauncherApp.getInstance().homeViewManager != null) {
                Logger2.log("tag_tab","3------------------->startHomeViewFullScreen");
                LauncherApp.getInstance().homeViewManager.startFullScreen();
            }
        }
    }

    /**
     * Toggles: an attached shimmer is removed without stopping its animation, while a detached one
     * is added to this frame, not the focus container, and started.
     */
    public void showShimmer() {
        if (mShimmer != null && mShimmer.getParent() != null) {
            removeView(mShimmer);
        } else if (mShimmer != null) {
            addView(mShimmer);
            mShimmer.startShimmerAnimIgnoreLayoutChanges();
        }
    }

    /**
     * Stops the animation before removing the view; removeView does nothing when the shimmer is
     * not a child.
     */
    public void hideShimmer() {
        if (mShimmer != null) {
            mShimmer.stopShimmeranim();
            removeView(mShimmer);
        }
    }

    public boolean isToMediaDetail() {
        return false;
    }

    /**
     * Two routes. Resource types "6" and "7" with a web URL either play directly or open the URL
     * through BrowseApi, passing the current diversion ad id and "1" for first-screen items, then
     * add the item to favorites. Every other item, including a "6" or "7" with an empty URL, logs
     * CLICK_VOD_POSTER with its id and title; types "1" and "10", or an isToMediaDetail()
     * override, then open the detail page, and the rest run the item's resource action.
     */
    public void clickForMediaDetail(BlockResource data) {
        if ((TextUtils.equals(data.getResType(), "6") || TextUtils.equals(data.getResType(), "7"))
            && !TextUtils.isEmpty(data.getWebUrl())) {
            if (data.isDirectPlay()) {
                playMediaVideo(data);
            } else {
                WebActivity.open(getContext(), -1, 0, 0, data.getWebUrl());

                FavoriteManager.add(FavoriteManager.fromResource(data));
            }
        } else {
            //update data report
            Bundle bundle = new Bundle();
            String vodId = data.getVideoId();
            String vodTitle = data.getMediaTitle();
            bundle.putString("resId", vodId);
            bundle.putString("resTitle", vodTitle);
            Analytics.logEvent("CLICK_VOD_POSTER", bundle);
            if ("1".equals(data.getResType()) || "10".equals(data.getResType()) || isToMediaDetail()) {
                startPlayVODMediaByMediaDetail(data);
            } else {
                dealResourceAction(data);
            }
        }
    }

    /**
     * The source expression always evaluates to getClickSource(). The new-UI flag is set for
     * uiType above 207, and the column id is passed twice in different argument positions.
     */
    public void startPlayVODMediaByMediaDetail(BlockResource data){
        int source = getClickSource() == 1 ? 1 : getClickSource();
        boolean isNewUi = data.getUiType() > 207;
        MediaDetailActivity.startMediaDetail(
            getContext(), data.getVideoId(),isNewUi, data.isFromSearch(), data.getBackgroundUrl(),
            data.getFocusPosterUrl(), data.getWidth(), data.getHeight(), data.getLevel(),
            data.getId(), data.getLicenceId(),data.getLicenceName(),
            String.valueOf(data.getTabId()), data.getTabName(),
            String.valueOf(data.getColumnId()), data.getColumnName(),
            source, String.valueOf(data.getColumnId()),
            data.getTabTitle(), data.getColumnTitle(),
            data.getContentSource(), data.getSubjectId(), data.getSubjectName(), data.getVideoPackageId(),
            String.valueOf(data.getTabIndex()),String.valueOf(data.getColumnIndex()), data.isLaunchFullScreen()
            ,null, -1, -1);
    }

    /**
     * Hands the item's action and its fallback action, with the "launcher_" prefix, to de_2.b.
     */
    private void dealResourceAction(BlockResource data) {
        ResourceAction action = data.getAction();
        ResourceAction defaultAction = data.getDefaultAction();
        de_2.b(getContext(), "launcher_", action, defaultAction);
    }


    /**
     * The parameter shadows the field of the same name. Items whose category is exactly "Live"
     * become a non-looping VideoItem starting at 0 with duration -1, keeping DRM only when
     * present; everything else becomes a VodMediaInfo. Both reach the player with the same
     * HomeInfo placement data.
     */
    public void playMediaVideo(BlockResource mData) {
        boolean isLive = TextUtils.equals(mData.getCategory(), "Live");

        HomeInfo homeInfo = new HomeInfo();
        homeInfo.columnId  = String.valueOf(mData.getColumnId());
        homeInfo.columnName = mData.getColumnName();
        homeInfo.columnTitle = mData.getColumnTitle();
        homeInfo.tabId = String.valueOf(mData.getTabId());
        homeInfo.tabName = mData.getTabName();
        homeInfo.tabTitle = mData.getTabTitle();
        homeInfo.columnBlockId = String.valueOf(mData.getColumnBlockId());
        homeInfo.height = mData.getHeight();
        homeInfo.width = mData.getWidth();

        if (isLive) {
            String actionUrl = mData.getPlayAction();
            String title = mData.getMediaTitle();
            String licenceId = mData.getVideoId();
            DrmConfig drm = mData.getDrm();
            VideoItem videoItem = new VideoItem();
            videoItem.playUrl = actionUrl;
            videoItem.startPosition = 0;
            videoItem.selectedIndex = -1;
            videoItem.looping = false;
            videoItem.title = title;
            videoItem.videoId = licenceId;
            videoItem.episodeNumber = null;
            videoItem.episodeName = null;
            videoItem.isAd = false;
            if (drm != null) {
                videoItem.drmConfig = drm;
            }

            // Integer.parseInt throws NumberFormatException when getLevel() is null or not
            // numeric, which ends the click before the player starts. An empty getSourceOfPlay()
            // is replaced by "waterfall".
            WaterfallMedia media = WaterfallMedia.create(mData.getTabName()
                ,String.valueOf(mData.getTabId()), mData.getTabTitle(), videoItem, Integer.parseInt(mData.getLevel()),
                mData.getColumnName(), String.valueOf(mData.getColumnId()), mData.getVideoId()
                , String.valueOf(mData.getTabIndex()), String.valueOf(mData.getColumnIndex()), TextUtils.equals("",getSourceOfPlay()) ? "waterfall" : getSourceOfPlay(),
                Integer.parseInt("1"));
            media.category = mData.getClassification();
            media.logo = mData.getWatchNowPosterUrl();
            PlayerMedia item = new PlayerMedia(homeInfo, media);
            MediaPlayerActivity.start(getContext(), item, false);
        } else {
            // Set before fromResource so the converted info carries click source 1; direct-play
            // items then also get playMode 1.
            mData.setClickSource(Integer.parseInt("1"));
            VodMediaInfo mediaInfo = VodMediaInfo.fromResource(mData);

            if (mData.isDirectPlay()) {
                mediaInfo.playMode = 1;
            }

            PlayerMedia item = new PlayerMedia(homeInfo, mediaInfo);
            MediaPlayerActivity.start(getContext(), item, false);
        }
    }

    /**
     * The type is "search" for search clicks and "waterfall" otherwise; the reported object is the
     * bound field, while the type and index come from the argument.
     */
    public void reportClick(BlockResource data) {
        String type = data.isSearchClick() ? "search" : "waterfall";
        ClickReporter.reportClick(mData, type, data.getIndex());
    }

    /**
     * Only RIGHT_TOP and LEFT_BOTTOM badges are handled. A non-empty list shows each one the
     * subclass wants and detaches any it doesn't; an empty list detaches both; a null list leaves
     * whatever the previous bind attached.
     */
    public void showLoadCorner() {
        if (!(mData instanceof BlockResource)) {
            return;
        }
        if (((BlockResource) mData).getCornerList() != null) {
            List<BlockResource.CornerList> cornerList = ((BlockResource) mData).getCornerList();
            if (cornerList != null && !cornerList.isEmpty()) {
                //show right top corner
                if (isNeedRightTopCorner()) {
                    showRightTopCorner(cornerList);
                } else {
                    detachCornerView(mRightTopCorner);
                }
                //show left bottom corner
                if (isNeedLeftBottomCorner()) {
                    showLeftBottomCorner(cornerList);
                } else {
                    detachCornerView(mLeftBottomCorner);
                }
            } else {
                // hide
                detachCornerView(mRightTopCorner);
                detachCornerView(mLeftBottomCorner);
            }
        }
    }

    public boolean isNeedRightTopCorner() {
        return true;
    }

    public boolean isNeedLeftBottomCorner() {
        return true;
    }

    public boolean isNeedWebInfo() {
        return false;
    }

    public boolean isNeedProgressbar() {
        return false;
    }

    /**
     * Created once with 20 px text, a single line, preset auto-size steps and margins on three
     * sides, and it starts hidden; later calls only hide the existing view.
     */
    public void addWebInfoIfNeed(FocusContainer parent) {
        if (isNeedWebInfo() && (mWebInfoView == null)) {
            mWebInfoView = new TextView(parent.getContext());
            mWebInfoView.setGravity(Gravity.CENTER_VERTICAL);
            mWebInfoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
            mWebInfoView.setTextColor(Color.parseColor("#E6FFFFFF"));
            mWebInfoView.setBackground(getContext().getDrawable(R.drawable.bg_column_date));
            mWebInfoView.setMaxLines(1);

            int[] sizes = getResources().getIntArray(R.array.auto_size_text_sizes_code);
            mWebInfoView.setAutoSizeTextTypeUniformWithPresetSizes(
                    sizes, TypedValue.COMPLEX_UNIT_PX);
            FrameLayout.LayoutParams infoParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            infoParam.topMargin = AnimationConstants.webInfoMargin;
            infoParam.leftMargin = AnimationConstants.webInfoMargin;
            infoParam.rightMargin = AnimationConstants.webInfoMargin;
            mWebInfoView.setPadding(AnimationConstants.webInfoMargin,0,AnimationConstants.webInfoMargin,0);
            mWebInfoView.setVisibility(GONE);

            parent.addView(mWebInfoView, infoParam);
        } else if (mWebInfoView != null) {
            mWebInfoView.setVisibility(GONE);
        }
    }

    /**
     * Same create-once pattern: a bottom strip progressContentHeight tall holding a horizontal
     * ProgressBar inset by home_live_image_left on both sides. It is visible when first created,
     * since isNeedProgressbar() is true on that branch, and hidden on every later bind.
     */
    private void addProgressBarIfNeed(FocusContainer parent) {
        if (isNeedProgressbar() && (mProgressContent == null)) {
            mProgressContent = new RelativeLayout(getContext());
            final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, AnimationConstants.progressContentHeight);
            lp.gravity = Gravity.BOTTOM;
            mProgressContent.setLayoutParams(lp);
            mProgressContent.setBackground(getResources().getDrawable(R.drawable.home_live_bottom_bg_shape));

            final int padding = getContext().getResources().getDimensionPixelSize(R.dimen.home_live_image_left);
            mAppCompatSeekBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            mAppCompatSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.media_tcl_video_seekbar_progress_drawable));
            final RelativeLayout.LayoutParams progressBarLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            progressBarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            progressBarLayoutParams.leftMargin = padding;
            progressBarLayoutParams.rightMargin = padding;
            mProgressContent.addView(mAppCompatSeekBar, progressBarLayoutParams);

            mProgressContent.setVisibility(isNeedProgressbar() ? VISIBLE : GONE);
            parent.addView(mProgressContent);
        } else if (mProgressContent != null) {
            mProgressContent.setVisibility(GONE);
        }
    }

    /**
     * Finds the LEFT_BOTTOM entry and detaches the badge when there is none. The ImageView is
     * reused across binds but gets fresh layout params each time, which also drops any extra
     * margin set by setBottomCornerParam.
     */
    private void showLeftBottomCorner(List<BlockResource.CornerList> cornerList) {
        BlockResource.CornerList leftBottom = getCorner(cornerList, LEFT_BOTTOM);
        if (leftBottom == null) {
            detachCornerView(mLeftBottomCorner);
            return;
        }
        final FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, AnimationConstants.cornerHeight);
        lp.gravity = Gravity.START | Gravity.BOTTOM;
        lp.setMarginStart(AnimationConstants.cornerMargin);
        lp.bottomMargin = AnimationConstants.cornerMargin;
        if (mLeftBottomCorner == null) {
            mLeftBottomCorner = new ImageView(getContext());
        }
        mLeftBottomCorner.setLayoutParams(lp);
        attachCornerView(mLeftBottomCorner);
        Glide.with(getContext()).load(leftBottom.getCornerImg()).into(mLeftBottomCorner).clearOnDetach();
    }

    /**
     * Mirror of the left-bottom case for the RIGHT_TOP entry, anchored to end and top with the
     * same margin.
     */
    private void showRightTopCorner(List<BlockResource.CornerList> cornerList) {
        BlockResource.CornerList rightTopBottom = getCorner(cornerList, RIGHT_TOP);
        if (rightTopBottom == null) {
            detachCornerView(mRightTopCorner);
            return;
        }

        final FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, AnimationConstants.cornerHeight);
        lp.gravity = Gravity.END | Gravity.TOP;
        lp.setMarginEnd(AnimationConstants.cornerMargin);
        lp.topMargin = AnimationConstants.cornerMargin;
        if (mRightTopCorner == null) {
            mRightTopCorner = new ImageView(getContext());
        }
        mRightTopCorner.setLayoutParams(lp);
        attachCornerView(mRightTopCorner);
        Glide.with(getContext()).load(rightTopBottom.getCornerImg()).into(mRightTopCorner).clearOnDetach();
    }

    /**
     * First entry whose position equals type, or null when the list is null or empty, type is
     * null, or nothing matches.
     */
    private BlockResource.CornerList getCorner(List<BlockResource.CornerList> cornerList, String type) {
        if (cornerList == null || cornerList.isEmpty() || type == null) {
            return null;
        }

        return cornerList.stream().filter(
                new Predicate<BlockResource.CornerList>() {
                    @Override
                    public boolean test(BlockResource.CornerList s) {
                        return type.equals(s.getCornerPosition());
                    }
                }).findFirst().orElse(null);
    }

    /**
     * Adds only views with no parent, so repeated binds never add the same badge twice.
     */
    private void attachCornerView(ImageView imageView) {
        if (imageView != null && mFocusContainer != null && imageView.getParent() == null) {
            mFocusContainer.addView(imageView);
        }
    }

    /**
     * Removes the badge only when it is actually a child of the focus container.
     */
    private void detachCornerView(ImageView imageView) {
        if (imageView != null && mFocusContainer != null && mFocusContainer.indexOfChild(imageView) != -1) {
            mFocusContainer.removeView(imageView);
        }
    }

    /**
     * Ad description for BlockResource items, or "valueUnknown" when there is no ad info or the
     * data is another type.
     */
    public String getExposedAdInfo() {
        if (mData instanceof BlockResource) {
            AdInfo adInfo = ((BlockResource) mData).getAdInfo();
            return adInfo != null ? adInfo.getDescription() : "valueUnknown";
        }
        return "valueUnknown";
    }


    /**
     * Fields keep their defaults for non-BlockResource data. uiType 201 reports column id "1000"
     * instead of the real one, and an empty column title becomes "valueUnknown".
     */
    public BlockLayout.ExposedBaseInfo getExposedBaseInfo() {
        BlockLayout.ExposedBaseInfo exposedBaseInfo = new BlockLayout.ExposedBaseInfo();
        if (mData instanceof BlockResource) {
            if ((((BlockResource) mData).getUiType() == 201)) {
                exposedBaseInfo.columnsID = "1000";
            } else {
                exposedBaseInfo.columnsID = String.valueOf(((BlockResource) mData).getColumnId());
            }
            exposedBaseInfo.columnsname = ((BlockResource) mData).getColumnName();
            exposedBaseInfo.columnsposition = String.valueOf(((BlockResource) mData).getColumnIndex());

            exposedBaseInfo.tabID = String.valueOf(((BlockResource) mData).getTabId());
            exposedBaseInfo.tabname = ((BlockResource) mData).getTabName();
            exposedBaseInfo.tabnote = "";
            exposedBaseInfo.tabindex = String.valueOf(((BlockResource) mData).getTabIndex());
            exposedBaseInfo.templateid = "";

            exposedBaseInfo.tabTitle = ((BlockResource) mData).getTabTitle();
            exposedBaseInfo.searchSource = ((BlockResource) mData).isSearchClick();
            exposedBaseInfo.columnTitle = TextUtils.isEmpty(((BlockResource) mData).getColumnTitle()) ? "valueUnknown" : ((BlockResource) mData).getColumnTitle();
        }
        return exposedBaseInfo;
    }

    /**
     * Six fields joined by underscores: column block id, video id, title, licence id, licence name
     * and media page type. Empty values become "valueUnknown", underscores are stripped from the
     * title only, and a null page type is appended as "null". Example: block 12, video "v1", title
     * "My_Show" and empty licence fields give "12_v1_MyShow_valueUnknown_valueUnknown_" followed
     * by the page type.
     */
    public String getMediaExposedInfo() {
        StringBuilder builder = new StringBuilder();
        if (mData instanceof BlockResource) {
            String columnPosition = String.valueOf(((BlockResource) mData).getColumnBlockId());
            String mediaTitle = ((BlockResource) mData).getMediaTitle();
            String licenceId = ((BlockResource) mData).getVideoId();
            String licenceContentId = ((BlockResource) mData).getLicenceId();
            String licenseName = ((BlockResource) mData).getLicenceName();
            String mediaPageType = ((BlockResource) mData).getMediaPageType();

            licenceId = TextUtils.isEmpty(licenceId) ? "valueUnknown" : licenceId;
            mediaTitle = TextUtils.isEmpty(mediaTitle) ? "valueUnknown" : mediaTitle;
            licenceContentId = TextUtils.isEmpty(licenceContentId) ? "valueUnknown" : licenceContentId;
            licenseName = TextUtils.isEmpty(licenseName) ? "valueUnknown" : licenseName;
            mediaTitle = mediaTitle.replaceAll("_", "");
            builder.append(columnPosition).append("_")
                    .append(licenceId).append("_")
                    .append(mediaTitle).append("_")
                    .append(licenceContentId).append("_")
                    .append(licenseName).append("_")
                    .append(mediaPageType);
        }
        return builder.toString();
    }

    /**
     * Video id, licence id and licence name, each "valueUnknown" when empty, then the item index,
     * joined by underscores; empty for other data types.
     */
    public String getDialogExposedInfo() {
        StringBuilder builder = new StringBuilder();
        if (mData instanceof BlockResource) {
            String licenceId = ((BlockResource) mData).getVideoId();
            String licenceContentId = ((BlockResource) mData).getLicenceId();
            String licenseName = ((BlockResource) mData).getLicenceName();

            licenceId = TextUtils.isEmpty(licenceId) ? "valueUnknown" : licenceId;
            licenceContentId = TextUtils.isEmpty(licenceContentId) ? "valueUnknown" : licenceContentId;
            licenseName = TextUtils.isEmpty(licenseName) ? "valueUnknown" : licenseName;

            builder.append(licenceId).append("_")
                    .append(licenceContentId).append("_")
                    .append(licenseName).append("_")
                    .append(((BlockResource) mData).getIndex());
        }
        return builder.toString();
    }

    /**
     * Like getMediaExposedInfo but takes getMediaType() for the sixth field and appends a fixed
     * "valueUnknown" and the item index, giving eight underscore-joined fields.
     */
    public String getExposedInfo() {
        StringBuilder builder = new StringBuilder();
        if (mData instanceof BlockResource) {
            String columnPosition = String.valueOf(((BlockResource) mData).getColumnBlockId());
            String mediaTitle = ((BlockResource) mData).getMediaTitle();
            String licenceId = ((BlockResource) mData).getVideoId();
            String licenceContentId = ((BlockResource) mData).getLicenceId();
            String licenseName = ((BlockResource) mData).getLicenceName();
            String mediaPageType = ((BlockResource) mData).getMediaType();

            licenceId = TextUtils.isEmpty(licenceId) ? "valueUnknown" : licenceId;
            mediaTitle = TextUtils.isEmpty(mediaTitle) ? "valueUnknown" : mediaTitle;
            licenceContentId = TextUtils.isEmpty(licenceContentId) ? "valueUnknown" : licenceContentId;
            licenseName = TextUtils.isEmpty(licenseName) ? "valueUnknown" : licenseName;
            mediaTitle = mediaTitle.replaceAll("_", "");

            builder.append(columnPosition).append("_")
                    .append(licenceId).append("_")
                    .append(mediaTitle).append("_")
                    .append(licenceContentId).append("_")
                    .append(licenseName).append("_")
                    .append(mediaPageType).append("_")
                    .append("valueUnknown")
                    .append("_")
                    .append(((BlockResource) mData).getIndex());
        }
        return builder.toString();
    }

    /**
     * SearchItemInfo only: the caller's index, the video id and the title with underscores
     * removed; index 3, an empty id and title "A_B" give "3_valueUnknown_AB".
     */
    public String getExposedSearchInfo(int index) {
        StringBuilder builder = new StringBuilder();
        if (mData instanceof SearchItemInfo) {
            String videoId = ((SearchItemInfo) mData).getVideoId();
            String title = ((SearchItemInfo) mData).getTitle();
            videoId = TextUtils.isEmpty(videoId) ? "valueUnknown" : videoId;
            title = TextUtils.isEmpty(title) ? "valueUnknown" : title;
            title = title.replaceAll("_", "");
            builder.append(index).append("_")
                    .append(videoId).append("_")
                    .append(title);
        }
        return builder.toString();
    }

    @Override
    public void onDraw(Canvas canvas) { // mark location when drawing canvas in grid item view,don't in adapter onBind
        super.onDraw(canvas);
        // When the stored location is still (0, 0), getLocationInWindow writes window coordinates
        // into the array from getLocation(), which must hold at least two entries; an item sitting
        // exactly at the window origin is re-read on every draw.
        if (mData instanceof SearchItemInfo) {
            int[] location = ((SearchItemInfo) mData).getLocation();
            if (location[0] == 0 && location[1] == 0) { //invalid location,get it again
                getLocationInWindow(location);
                return;
            }
        }
    }


    /**
     * Stops the preview only while this view holds focus, matching onFocusChanged, which starts
     * previews on focus gain.
     */
    public void onStop() {
        if (isFocused) {
            hideVideoPreview();
        }
    }


    /**
     * Updates isFocused, then either springs toward proportion and starts a preview when the
     * device supports it, or springs back to 1.0 and stops the preview; Y starts before X in both
     * directions.
     */
    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        isFocused = gainFocus;
        FocusLogger.log(" on focus change ", gainFocus, "BaseItemView");
        if (gainFocus) {
            if (isEnableCommonFocusAnim()) {
                mBounceX.getSpring().setFinalPosition(proportion);
                mBounceY.getSpring().setFinalPosition(proportion);
                mBounceY.start();
                mBounceX.start();
            }

            if (DeviceChecker.isPlayAllowed()) {
                showVideoPreview();
            }

        } else {
            if (isEnableCommonFocusAnim()) {
                mBounceX.getSpring().setFinalPosition(1.0f);
                mBounceY.getSpring().setFinalPosition(1.0f);
                mBounceY.start();
                mBounceX.start();
            }

            hideVideoPreview();
        }
    }

    /**
     * The cast applies before the subtraction: a default radius of 12.5 gives 12 - 2 = 10.
     */
    public int getImageRadius() {
        return (int) mFocusContainer.getDefaultRadius() - 2;
    }

    // change bottom corner param
    public void setBottomCornerParam(int marginBottom) {
        // Sets rather than adds: each call makes the margin cornerMargin plus marginBottom, and it
        // lasts only until showLeftBottomCorner replaces the params on the next bind.
        if (mLeftBottomCorner != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLeftBottomCorner.getLayoutParams();
            lp.bottomMargin = AnimationConstants.cornerMargin + marginBottom;
            mLeftBottomCorner.setLayoutParams(lp);
        }
    }
    /**
     * Set the Y-axis offset of the left bottom corner
     * @param translationY The pixel value of the Y-axis offset
     */
    public void setBottomTranslationY(int translationY) {
        // Translation is separate from layout params, so it survives showLeftBottomCorner
        // resetting them.
        if (mLeftBottomCorner != null) {
            mLeftBottomCorner.setTranslationY(translationY);
        }
    }


    /**
     * fullScreen, calcScaleCenterPoint and existFromFullScreen all scale this view; an override
     * returning null makes them skip scaling while the header and status updates still run.
     */
    public View provideScaleViewForFullScreen() {
        return mFocusContainer;
    }
}
