package epgads;

import com.ralsadex.ff.component.epg.EgpBannerMaterialListener;
import com.ralsadex.ff.component.epg.EpgBannerData;
import com.ralsadex.waterfall.overseas.live2.view.EpgBannerAdsView;

import java.util.List;

import id.Logger;

/** Shows the first banner of a material request in the banner view that asked; a failure leaves the view as it is. */
public final class AdsMaterialCallback implements EgpBannerMaterialListener {
    public final EpgBannerAdsView view;

    public AdsMaterialCallback(EpgBannerAdsView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(List<EpgBannerData> epgBannerData) {
        if (epgBannerData != null && !epgBannerData.isEmpty()) {
            view.isNeedRefresh = false;
            view.bindData(epgBannerData.get(0));
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        Logger.d(view.TAG, "banner material failed: " + errorCode + " " + errorMsg);
    }
}
