/*
 * Callback for banner display results; onBannerAdLoaded is optional because its default does
 * nothing.
 */
package com.ralsadex.ff.component.bannerad.data.listener;

public interface OnBannerAdShowListener {

    void onBannerAdShowSuccess();//banner广告显示成功

    void onBannerAdShowError(String errorMessage);//banner广告显示失败

    default void onBannerAdLoaded() {
        //默认不处理
    }
}
