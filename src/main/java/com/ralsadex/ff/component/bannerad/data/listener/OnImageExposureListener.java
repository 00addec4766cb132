/*
 * Callback fired for each exposed ImageAdBean, then once when exposure is complete.
 */
package com.ralsadex.ff.component.bannerad.data.listener;

import com.ralsadex.ff.component.bannerad.data.bean.ImageAdBean;

public interface OnImageExposureListener {
    void onImageExposure(ImageAdBean bean);

    void onImageExposureComplete();
}
