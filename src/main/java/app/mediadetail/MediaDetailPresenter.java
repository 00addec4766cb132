/*
 * Holds the view and the MediaDetail loaded for it, which MediaDetailCallback writes and
 * RecommendCallback reads, plus a helper that logs two analytics events when a detail load fails.
 */
package app.mediadetail;

import android.os.Bundle;

import analytics.AnalyticsHelper;
import mvp.BasePresenter;

import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;

import java.util.Objects;

public final class MediaDetailPresenter extends BasePresenter {

    public MediaDetailView view;

    public MediaDetailPresenter(MediaDetailView view) {
        this.view = view;
    }

    public MediaDetail mediaDetail;

    /**
     * Both events carry the same videoId, the second under the key "contentId".
     */
    public static void notifyLoadFailed(MediaDetailPresenter presenter, String videoId) {
        Objects.requireNonNull(presenter);
        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoId);
        AnalyticsHelper.logEvent("GET_DETAIL_FAILED", bundle);

        Bundle bundle1 = new Bundle();
        bundle1.putString("contentId", videoId);
        AnalyticsHelper.logEvent("GET_DETAIL_HTTPERROR", bundle1);
    }
}
