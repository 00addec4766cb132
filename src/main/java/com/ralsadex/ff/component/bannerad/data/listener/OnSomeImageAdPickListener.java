/*
 * Callback for choosing several image ads at once, handing back the chosen list or an error
 * message.
 */
package com.ralsadex.ff.component.bannerad.data.listener;

import com.ralsadex.ff.component.bannerad.data.bean.ImageAdBean;

import java.util.List;

public interface OnSomeImageAdPickListener {
    void pickImageAdSuccess(List<ImageAdBean> list);//选取广告成功

    void pickImageAdFail(String errorMessage);//选取广告失败
}
