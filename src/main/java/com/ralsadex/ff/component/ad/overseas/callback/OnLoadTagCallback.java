package com.ralsadex.ff.component.ad.overseas.callback;

import com.ralsadex.ff.component.ad.overseas.info.TagResponse;

/**
 * Result of a tag request of AdMaterialManager.
 */
public interface OnLoadTagCallback {
    void onSuccess(TagResponse response);

    void onError(int code, String msg);
}
