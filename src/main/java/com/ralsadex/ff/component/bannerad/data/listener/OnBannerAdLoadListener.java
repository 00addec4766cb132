/*
 * Callback pair for loading one image ad: success delivers an ImageAdBean, failure a message.
 */
package com.ralsadex.ff.component.bannerad.data.listener;

import com.ralsadex.ff.component.bannerad.data.bean.ImageAdBean;

public interface OnBannerAdLoadListener {

    void onSuccess(ImageAdBean adBean);//网络请求成功

    void onFailed(String errorMessage);//网络请求失败
}
