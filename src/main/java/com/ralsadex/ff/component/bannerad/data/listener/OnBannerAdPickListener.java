/*
 * Callback pair for choosing one banner ad, reporting its image URL and size, or an error message.
 */
package com.ralsadex.ff.component.bannerad.data.listener;

/**
 * 广告选取接口
 */
public interface OnBannerAdPickListener {

    void pickBannerAdSuccess(String imgUrl, Integer width, Integer height);//选取广告成功

    void pickBannerAdFail(String errorMessage);//选取广告失败
}
