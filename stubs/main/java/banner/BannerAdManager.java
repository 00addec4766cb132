/*
 * Stand-in for the banner ad service (the ad server is not rebuilt here): it keeps the request it
 * was asked to load, but fetches no material, so every pick and show answers with a failure.
 */
package banner;

import android.content.Context;

import com.ralsadex.ff.component.bannerad.data.bean.BannerRequest;
import com.ralsadex.ff.component.bannerad.data.bean.ImageAdBean;
import com.ralsadex.ff.component.bannerad.data.listener.OnBannerAdShowListener;
import com.ralsadex.ff.component.bannerad.data.listener.OnSomeImageAdPickListener;
import com.ralsadex.ff.component.overseabase.base.constant.AdType;
import com.ralsadex.ff.component.overseabase.base.util.Logger;
import com.ralsadex.ff.component.overseabasebusiness.bi.BiReportBasicParams;
import com.ralsadex.ff.component.overseabasebusiness.requestparams.RequestParams;

public class BannerAdManager {
    private static final String TAG = "BannerAdManager";
    private static final String NO_MATERIAL = "no material";

    public final Context context;
    public final DataSource dataSource = new DataSource();
    // the basic BI params the click and impression trackers are sent with
    public final BiReportBasicParams reportConfig = BiReportBasicParams.getInstance();

    public BannerAdManager(Context context) {
        this.context = context;
    }

    public void loadMaterial(RequestParams requestParams, int width, int height, AdType adType) {
        Logger.d(TAG, "loadMaterial " + adType + " " + width + "x" + height);
        dataSource.bannerRequest = new BannerRequest(adType.getDesc(), "", "", "", "", "", "");
    }

    public void preloadAds(RequestParams requestParams, int width, int height, AdType adType) {
        loadMaterial(requestParams, width, height, adType);
    }

    public void pickImageAds(int count, OnSomeImageAdPickListener listener) {
        listener.pickImageAdFail(NO_MATERIAL);
    }

    public void show(OnBannerAdShowListener listener) {
        listener.onBannerAdShowError(NO_MATERIAL);
    }

    public void reportImpression(ImageAdBean adBean) {
        Logger.d(TAG, "reportImpression " + adBean);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void release() {
        dataSource.bannerRequest = null;
    }

    /** The request of the last load, which the click reports name. */
    public static final class DataSource {
        public BannerRequest bannerRequest;
    }
}
