/*
 * Wraps one banner ad slot. Config and lifecycle calls go to a BannerAdManager, which picks ads
 * and records shows and clicks, and the picked image is drawn into the caller's container through
 * BannerImageLoader. The expected order is init, then prepareShowBannerAd, then showBannerAd once
 * the listener reports the ad loaded. After that, updateBannerAd swaps in a new ad while it is
 * displayed, and release ends the slot. The picked URL, the target size and the show listener are
 * kept in fields so these separate calls can pass state to each other.
 */
package com.ralsadex.ff.component.bannerad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ralsadex.ff.component.bannerad.view.BannerImageView;
import com.ralsadex.ff.component.bannerad.data.config.BannerConfig;
import com.ralsadex.ff.component.bannerad.data.listener.OnAttachStatusListener;
import com.ralsadex.ff.component.bannerad.data.listener.OnBannerAdPickListener;
import com.ralsadex.ff.component.bannerad.data.listener.OnBannerAdShowListener;
import com.ralsadex.ff.component.bannerad.data.listener.OnImageLoadListener;
import com.ralsadex.ff.component.bannerad.init.BannerInitialization;
import com.ralsadex.ff.component.overseabase.base.constant.AdType;
import com.ralsadex.ff.component.overseabase.base.util.Logger;
import com.ralsadex.ff.component.overseahttp.http.sign.EncryptUtils;

import loader.BannerImageLoader;
import util.StringBuilderFactory;
import presenter.BannerAdManager;

public final class BannerAd {

    public static final String TAG = "BannerAd";
    public static final Companion Companion = new Companion();
    private final Context context;
    private ViewGroup mContainer;
    /**
     * Corner radius passed to the image loader; set from the config in init.
     */
    private Integer imageCorner;
    private BannerImageView bannerImageView;
    private String mImageUrl;
    /**
     * Target image size. It starts at 0 and is set from the config in init. prepareShowBannerAd
     * replaces it with the ad's own size when the config gave no size.
     */
    private Integer mImageWidth;
    private Integer mImageHeight;
    /**
     * Held so the image-load callbacks in showBannerAd read it at callback time; release clears
     * it, so a load that finishes afterwards notifies nobody.
     */
    private OnBannerAdShowListener mOnBannerAdShowListener;

    /**
     * Picks ads and records pauses, shows and clicks; every public action here delegates to it.
     */
    final BannerAdManager bannerAdPresenter;

    public BannerAd(Context context) {
        this.context = context;
        bannerAdPresenter = new BannerAdManager(context);
        imageCorner = 0;
        // An empty URL means no ad has been picked yet; showBannerAd loads nothing until
        // prepareShowBannerAd stores one.
        mImageUrl = "";
        mImageWidth = 0;
        mImageHeight = 0;
    }

    /**
     * 轮播图点击事件
     */
    public final void clickBannerAd() {
        // Same action as tapping the image view, for callers that route click events themselves.
        Logger.d(TAG, "bannerImageView OnClick");
        bannerAdPresenter.onBannerClick();
    }

    /**
     * 隐藏Banner
     */
    public final void hideBannerAd() {
        // Removes the image view only when showBannerAd has recorded a container and that
        // container currently holds the view; in every other case it does nothing.
        if (!(mContainer != null && mContainer.indexOfChild(bannerImageView) == -1)) {
            if (mContainer != null) {
                mContainer.removeView(bannerImageView);
            }
        }
    }
    /**
     * 初始化
     *
     * @param bannerConfig banner 配置config
     */
    public final void init(BannerConfig bannerConfig) {
        Logger.d(TAG, "init bannerConfig=" + bannerConfig + " sdkVersion:2.3.4-beta bannad=" + this);
        // Fails fast with IllegalStateException unless the SDK-wide BannerInitialization flag is
        // set; nothing below runs in that case.
        if (!BannerInitialization.INSTANCE.getHasInit()) {
            Logger.d(TAG, "banner sdk has not init");
            throw new IllegalStateException("banner sdk has not init");
        }
        // With a null config, the manager gets null params and size, and the corner and size
        // fields below become null as well.
        bannerAdPresenter.init(bannerConfig != null ? bannerConfig.getRequestParams() : null,
                bannerConfig != null ? bannerConfig.getWidth() : null,
                bannerConfig != null ? bannerConfig.getHeight() : null, AdType.BANNER);
        imageCorner = bannerConfig != null ? bannerConfig.getCorner() : null;
        mImageWidth = bannerConfig != null ? bannerConfig.getWidth() : null;
        mImageHeight = bannerConfig != null ? bannerConfig.getHeight() : null;

        // A fresh image view is made on every init call; it is only put into a container later, by
        // showBannerAd.
        bannerImageView = new BannerImageView(context, null, 0);
        bannerImageView.setOnAttachStatusListener(new OnAttachStatusListener() {
            @Override
            public void detachViewToWindow() {
                Logger.d(TAG, "detachViewToWindow");
            }

            @Override
            public void attachViewToWindow() {
                Logger.d(TAG, "attachViewToWindow");
                bannerAdPresenter.onBannerShown();
            }
        });
        // Taps on the view reach the manager the same way clickBannerAd does.
        bannerImageView.setOnClickListener(view -> {
            Logger.d(TAG, "bannerImageView OnClick");
            bannerAdPresenter.onBannerClick();
        });
    }

    /**
     * 暂停加载广告
     */
    public final void pauseLoadAd() {
        Logger.d(TAG, "pauseLoadAd");
        bannerAdPresenter.pauseLoadAd();
    }

    /**
     * 选取待展示的广告
     */
    public final void prepareShowBannerAd(final OnBannerAdShowListener showListener) {
        // Asks the manager for the next ad; the result comes through the listener, possibly later,
        // and success only records the URL and size without drawing anything.
        Logger.d(TAG, "prepareShowBannerAd");
        mOnBannerAdShowListener = showListener;
        bannerAdPresenter.pickBannerAd(new OnBannerAdPickListener() {
            @Override
            public void pickBannerAdSuccess(String url, Integer width, Integer height) {
                // The URL is logged only after EncryptUtils.encrypt, not in plain form.
                Logger.d(TAG, StringBuilderFactory.create("pickBannerAdSuccess url=").append(EncryptUtils.encrypt(url))
                        .append(" width=").append(width).append(" height=").append(height).toString());
                mImageUrl = url;
                // The ad's own size is adopted only when the config gave neither dimension and the
                // ad reports both as positive. Example: config 0x0 with ad 1280x200 becomes
                // 1280x200, but config 600x0 stays 600x0.
                if ((mImageWidth == null || mImageWidth <= 0) && (mImageHeight == null || mImageHeight <= 0)
                        && width != null && width > 0 && height != null && height > 0) {
                    mImageWidth = width;
                    mImageHeight = height;
                }
                // onBannerAdLoaded is the caller's cue to call showBannerAd.
                if (showListener != null) {
                    showListener.onBannerAdLoaded();
                }
            }

            @Override
            public void pickBannerAdFail(String reason) {
                Logger.i(TAG, "pickBannerAdFail reason=" + reason);
                // A failed pick is reported through the same error callback as a failed image
                // load.
                if (showListener != null) {
                    showListener.onBannerAdShowError(reason);
                }
            }
        });
    }

    /**
     * 释放资源
     */
    public final void release() {
        Logger.d(TAG, "release");
        // Order matters: take the view out of its container, then let the manager free its
        // resources, then drop the listener so late image callbacks are ignored.
        hideBannerAd();
        bannerAdPresenter.release();
        mOnBannerAdShowListener = null;
        mContainer = null;
    }

    /**
     * 恢复加载广告
     */
    public final void resumeLoadAd() {
        Logger.d(TAG, "resumeLoadAd");
        bannerAdPresenter.resumeLoadAd();
    }

    /**
     * 加载图片渲染到容器
     */
    public final void showBannerAd(final ViewGroup container) {
        Logger.d(TAG, "showBannerAd");
        // The container must be non-null, attached to a window and at visibility 0 (View.VISIBLE).
        // Otherwise the call only logs and returns, without recording the container or calling the
        // listener.
        if (!(container != null && container.isAttachedToWindow() && container.getVisibility() == View.VISIBLE)) {
            String str;
            StringBuilder builder = StringBuilderFactory.create("Container is invalid: ");
            if (mContainer == null) {
                str = "null";
            } else if (mContainer.isAttachedToWindow()) {
                str = " not attachedToWindow";
            } else {
                StringBuilder visibleBuilder = StringBuilderFactory.create("visible is ");
                View view = mContainer;
                visibleBuilder.append(view != null ? Integer.valueOf(view.getVisibility()) : null);
                str = visibleBuilder.toString();
            }
            builder.append(str);
            Logger.d(TAG, builder.toString());
            return;
        }
        // Recorded so hideBannerAd knows which container to remove the view from.
        mContainer = container;
        BannerImageView imageView = bannerImageView;
        // Nothing is loaded and no listener is called in three cases: init has not created the
        // view, the size fields are null, or no URL has been picked yet.
        if (imageView != null) {
            if (mImageWidth != null && mImageHeight != null) {
                if (!TextUtils.isEmpty(mImageUrl)) {
                    BannerImageLoader.INSTANCE.loadImage(context, imageView,
                            mImageUrl, mImageWidth, mImageHeight, imageCorner,
                            new OnImageLoadListener() {
                                @Override
                                public void onImageLoadSuccess() {
                                    Logger.d(TAG, "onImageLoadSuccess");
                                    View view = bannerImageView;
                                    ViewParent parent = view != null ? view.getParent() : null;
                                    if (parent == null && mContainer == container) {
                                        // The view is added only if it has no parent, since adding
                                        // a view that already has one throws. A repeat call that
                                        // reloads a view already shown just leaves it in place.
                                        container.addView(bannerImageView);
                                    }
                                    OnBannerAdShowListener onBannerAdShowListener =
                                            mOnBannerAdShowListener;
                                    if (onBannerAdShowListener != null) {
                                        onBannerAdShowListener.onBannerAdShowSuccess();
                                    }
                                }

                                @Override
                                public void onImageLoadFail(String failReason) {
                                    // On failure the view is not added to the container.
                                    Logger.d(TAG, "onImageLoadFail failReason=" + failReason);
                                    OnBannerAdShowListener onBannerAdShowListener =
                                            mOnBannerAdShowListener;
                                    if (onBannerAdShowListener != null) {
                                        onBannerAdShowListener.onBannerAdShowError(failReason);
                                    }
                                }
                            });
                }
            }
        }
    }

    /**
     *更新广告
     */
    public final void updateBannerAd() {
        Logger.i(TAG, "updateBannerAd");
        // Swaps in a new ad only while the image view sits in a container; otherwise it just logs.
        View view = bannerImageView;
        if ((view != null ? view.getParent() : null) != null) {
            bannerAdPresenter.pickBannerAd(new OnBannerAdPickListener() {
                @Override
                public void pickBannerAdSuccess(String url, Integer width, Integer height) {
                    Logger
                            .d(TAG, "pickBannerAdSuccess url=" + url + " width=" + width + " height=" +
                                    height);
                    // The new image is loaded at the size the ad reports, not the configured size,
                    // and the stored URL is left unchanged.
                    BannerImageView imageView = bannerImageView;
                    if (imageView != null) {
                        // If either size is missing, the load is skipped silently.
                        if (!(width == null || height == null)) {
                            BannerImageLoader.INSTANCE.loadImage(getContext(), imageView,
                                    url, width, height, imageCorner,
                                    new OnImageLoadListener() {

                                        @Override
                                        public void onImageLoadFail(String failReason) {
                                            Logger.d(TAG, "updateBannerAd onImageLoadFail");
                                        }

                                        @Override
                                        public void onImageLoadSuccess() {
                                            Logger.d(TAG, "updateBannerAd onImageLoadSuccess");
                                            // The view stays in place during an update, so the
                                            // show is reported here instead of through the attach
                                            // callback.
                                            bannerAdPresenter.onBannerShown();
                                        }
                                    });
                        }
                    }
                }

                @Override
                public void pickBannerAdFail(String reason) {
                    // A failed pick leaves the current image on screen.
                    Logger.i(TAG, "pickBannerAdFail reason=" + reason);
                }
            });
            return;
        }
        Logger.i(TAG, "bannerImageView?.parent is null do not consume");
    }

    public final Context getContext() {
        return context;
    }

    public static final class Companion {
    }
}
