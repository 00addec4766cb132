/*
 * Callback for a request that returns several image ads as one list, or an error message.
 */
package com.ralsadex.ff.component.bannerad.data.listener;

import com.ralsadex.ff.component.bannerad.data.bean.ImageAdBean;

import java.util.List;

public interface OnSomeImageAdLoadListener {
    void onSuccess(List<ImageAdBean> list);//网络请求成功

    void onFailed(String errorMessage);//网络请求失败
}
