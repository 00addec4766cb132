/*
 * Immutable pair of an image URL and the ad bean it came from. The provider builds one from each
 * usable ad, so the EPG can draw the image and later pass the pair back for clicks and
 * impressions.
 */
package com.ralsadex.ff.component.epg;

import com.ralsadex.ff.component.bannerad.data.bean.ImageAdBean;

/**
 * banner ad data for epg
 * <p>
 *     用于epg展示banner广告的数据结构
 * </p>
 */
public class EpgBannerData {
    /**
     * image ad link, which will be used to load image in epg
     * <p>
     *     epg image广告展示时需要的图片链接
     * </p>
     */
    public final String adUrl;

    /**
     * image ad data, contain image ad's full information.
     * <p>
     *     image广告的详细数据，点击时将用到广告的链接，上报时需要到广告ID等信息。
     * </p>
     */
    public final ImageAdBean imageAdBean;

    public EpgBannerData(String adUrl, ImageAdBean imageAdBean) {
        this.adUrl = adUrl;
        this.imageAdBean = imageAdBean;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public ImageAdBean getImageAdBean() {
        return imageAdBean;
    }
}
