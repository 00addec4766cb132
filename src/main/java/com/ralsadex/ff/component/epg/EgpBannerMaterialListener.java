/*
 * Receives the outcome of a banner material request: a list or an error.
 */
package com.ralsadex.ff.component.epg;

import java.util.List;

public interface EgpBannerMaterialListener {
    void onSuccess(List<EpgBannerData> epgBannerData);
    void onFailed(int errorCode, String errorMsg);
}
