/*
 * Adapts BannerAdManager to the EPG. The EPG calls preloadMaterial to fetch ads and getMaterial to
 * receive them as EpgBannerData, then reports onImpression and onClick for each item shown. pause,
 * resume and release pass straight to the manager. Conversion keeps only ads whose first native
 * asset has an image URL. A click opens the ad's link, sends each click tracker on the event
 * report executor and files a BI report, and an instance can only be built when the basic
 * parameters mark use as internal.
 */
package com.ralsadex.ff.component.epg;

import report.ClickTrackReportTask;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.ff.component.bannerad.data.bean.BannerAdBean;
import com.ralsadex.ff.component.bannerad.data.bean.BannerRequest;
import com.ralsadex.ff.component.bannerad.data.bean.ImageAdBean;
import com.ralsadex.ff.component.bannerad.data.config.EpgBannerConfig;
import com.ralsadex.ff.component.bannerad.data.listener.OnSomeImageAdPickListener;
import com.ralsadex.ff.component.overseabannerad.R;
import com.ralsadex.ff.component.overseabase.base.constant.AdType;
import com.ralsadex.ff.component.overseabase.base.thread.EventReportExecutor;
import com.ralsadex.ff.component.overseabase.base.util.AppUtils;
import com.ralsadex.ff.component.overseabase.base.util.BasicParameters;
import com.ralsadex.ff.component.overseabase.base.util.GlobalContext;
import com.ralsadex.ff.component.overseabase.base.util.Logger;
import com.ralsadex.ff.component.overseabasebusiness.bi.BiReportUtil;

import util.TrackerHolder;

import java.util.ArrayList;
import java.util.List;

import banner.BannerAdManager;

import tracker.ClickTracker;

/**
 * This class provide banner ad material, which is used to show in epg. Epg need implement {@link EgpBannerMaterialListener}
 * <p>
 *     该类提供广告数据给epg，epg需要实现{@link EgpBannerMaterialListener}接口，用于轮播图广告数据/结果的接收
 * </p>
 */
public class EpgBannerMaterialProvider {
    /**
     * Shared by every method below; onClick also reads its context, reportConfig and dataSource
     * fields directly.
     */
    public BannerAdManager adManager;
    public EpgBannerConfig config;

    /**
     * create a EpgBannerMaterialProvider object
     * <p>
     *     创建EpgBannerMaterialProvider实例
     * </p>
     * @param config epg config for banner ad
     */
    public EpgBannerMaterialProvider(@NonNull EpgBannerConfig config){
        // Construction fails with IllegalAccessError unless BasicParameters reports internal use,
        // so no instance exists otherwise.
        if (!BasicParameters.get().isInternal()) throw new IllegalAccessError("fatal, auth error") ;
        adManager = new BannerAdManager(GlobalContext.getAppContext());
        // A null config is replaced by a default one, and non-positive sizes are filled from
        // dimension resources. The caller's config object is changed in place.
        if (config == null) config = new EpgBannerConfig.Builder().build();
        if (config.getWidth() <= 0) config.setWidth(GlobalContext.getAppContext().getResources().getDimensionPixelOffset(R.dimen.oversea_ad_value_1511));
        if (config.getHeight() <= 0) config.setHeight(GlobalContext.getAppContext().getResources().getDimensionPixelOffset(R.dimen.oversea_ad_value_96));
        this.config = config;
    }

    /**
     * get ad data to show
     * @param adCount ad shows count
     * @param materialListener listener need to implement by epg
     */
    public void getMaterial(int adCount, EgpBannerMaterialListener materialListener) {
        // An invalid request returns without calling the listener, so the EPG receives neither
        // success nor failure.
        if (materialListener == null || adCount <= 0) {
            Logger.i("EpgBannerMaterialProvider", "getMaterial, but " + (materialListener == null ? "listener is null" : "adCount invalid"));
            return;
        }
        adManager.pickImageAds(adCount, new OnSomeImageAdPickListener() {
            @Override
            public void pickImageAdSuccess(@Nullable List<ImageAdBean> imageAdBeans) {
                // Conversion may drop every ad. An empty result is then routed to the failure
                // callback with code -1.
                List<EpgBannerData> epgBannerDataList = convertToEpgData(imageAdBeans);
                if (epgBannerDataList == null || epgBannerDataList.isEmpty()) {
                    pickImageAdFail("data is null");
                    return;
                }
                if (materialListener != null) materialListener.onSuccess(epgBannerDataList);
            }
            @Override
            public void pickImageAdFail(String s) {
                Logger.i("EpgBannerMaterialProvider", "pickAdFail, reason:" + s);
                if (materialListener != null) materialListener.onFailed(-1, s);
            }
        });
    }

    @Nullable
    private List<EpgBannerData> convertToEpgData(List<ImageAdBean> imageAdBeans) {
        List<EpgBannerData> epgBannerDataList = null;
        if (imageAdBeans != null && !imageAdBeans.isEmpty()) {
            epgBannerDataList = new ArrayList<>();
            for (ImageAdBean imageAdBean : imageAdBeans) {
                if (imageAdBean == null || imageAdBean.getBannerAdm() == null ||
                        imageAdBean.getBannerAdm().getNative() == null ||
                        imageAdBean.getBannerAdm().getNative().getAssets() == null ||
                        imageAdBean.getBannerAdm().getNative().getAssets().isEmpty()) {
                    continue;
                }
                BannerAdBean.Asset asset = imageAdBean.getBannerAdm().getNative().getAssets().get(0);
                if (asset == null || asset.getImg() == null || TextUtils.isEmpty(asset.getImg().getUrl())) {
                    continue;
                }
                epgBannerDataList.add(new EpgBannerData(asset.getImg().getUrl(), imageAdBean));
            }
        }
        return epgBannerDataList;
    }

    /**
     * whether epg beacon can be clicked
     * @param bannerData data which epg provide to show
     * @return true is clickable, otherwise no clickable
     */
    public boolean isClickable(final EpgBannerData bannerData) {
        // Clickable means the native link carries a non-empty URL. A null data object, bean, adm,
        // native or link each gives false.
        if (bannerData == null || bannerData.getImageAdBean() == null) return false;
        ImageAdBean imageAdBean = bannerData.getImageAdBean();
        return imageAdBean.getBannerAdm() != null && imageAdBean.getBannerAdm().getNative() != null
                && imageAdBean.getBannerAdm().getNative().getLink() != null
                && !TextUtils.isEmpty(imageAdBean.getBannerAdm().getNative().getLink().getUrl());
    }

    /**
     * notice provider with current click event on epg banner ad
     * @param bannerData ad data to click
     */
    public void onClick(EpgBannerData bannerData) {
        if (bannerData == null) return;
        BannerAdManager manager = adManager;
        ImageAdBean imageAdBean = bannerData.getImageAdBean();
        Logger.d("BannerAdPresenter", "clickBannerAd");
        if (imageAdBean == null) return;
        Context context = manager.context;
        BannerAdBean.AdmBean bannerAdm = imageAdBean.getBannerAdm();
        BannerAdBean.NativeBean nativeBean = bannerAdm != null ? bannerAdm.getNative() : null;
        BannerAdBean.Link link = nativeBean != null ? nativeBean.getLink() : null;
        String linkUrl = link != null ? link.getUrl() : null;
        // The link is opened before any reporting. When the ad has no link, linkUrl is null and
        // the tracker loop is skipped, while the BI report below still runs.
        AppUtils.gotoPageByUri(context, linkUrl);
        // report every click tracker of the ad
        if (link != null) {
            List<String> clickTrackers = link.getClicktrackers();
            if (clickTrackers != null) {
                for (String clickTracker : clickTrackers) {
                    // Each tracker is wrapped with the manager's report config, and one whose
                    // payload comes back null is not sent.
                    TrackerHolder trackerHolder = new ClickTracker(clickTracker, manager.reportConfig);
                    String trackUrl = (String) trackerHolder.payload;
                    if (trackUrl != null) {
                        EventReportExecutor.execute(new ClickTrackReportTask(trackerHolder, trackUrl, 1));
                    }
                }
            }
        }
        // The BI report needs the request the data source made; without one, only the click
        // trackers are sent.
        BannerRequest bannerRequest = manager.dataSource.bannerRequest;
        if (bannerRequest != null) {
            BiReportUtil.reportAdClick(bannerRequest.getAdType(), imageAdBean.getRequestID(),
                    bannerRequest.getAdPlatformCode(), bannerRequest.getAdUnitID(), bannerRequest.getVastTag(),
                    linkUrl, imageAdBean.getBidCrid(), "picture");
        }
    }

    /**
     * call preload method to pull banner materials from ad net
     * <p>
     *     访问网络去请求banner广告的数据
     * </p>
     */
    public void preloadMaterial() {
        Logger.d("EpgBannerMaterialProvider","pullingEpgMaterial");
        // Uses the width and height settled in the constructor and tags the request with the
        // EPG_BANNER ad type.
        adManager.preloadAds(config.getRequestParams(), config.getWidth(), config.getHeight(), AdType.EPG_BANNER);
    }

    /**
     * notice provider with banner ad impression event
     * <p>
     *     通知provider，广告展示成功
     * </p>
     * @param epgBannerData ad data that was shown
     */
    public void onImpression(EpgBannerData epgBannerData) {
        if (epgBannerData == null) return;
        // Only the ad bean is passed to the manager; the URL half of the pair plays no part in
        // impression reporting.
        adManager.reportImpression(epgBannerData.getImageAdBean());
    }

    /**
     * pause ad request
     */
    public void pause() {
        // Each lifecycle call is forwarded unchanged, since the provider holds no request state of
        // its own.
        adManager.pause();
    }

    /**
     * resume ad request
     */
    public void resume() {
        adManager.resume();
    }

    /**
     * release ad request
     */
    public void release() {
        adManager.release();
    }
}
