package watchnow;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.ui.epgDetail.WatchNowDetailActivity;

import mvp.Presenter2;

/**
 * Shows the loaded media detail on the watch-now screen (on its main thread): background, logo,
 * names, genres, rating and description, then the watch-now button takes the focus. With no
 * detail only the loading and network state change.
 */
public final class WatchNowDetailPresenter extends Presenter2 {
    public final WatchNowDetailView view;

    public WatchNowDetailPresenter(WatchNowDetailView view) {
        this.view = view;
    }

    public void onDetailLoaded(MediaDetail detail) {
        WatchNowDetailActivity activity = (WatchNowDetailActivity) view;
        activity.postUpdate();
        if (detail == null) {
            return;
        }
        activity.mainHandler.post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            activity.mediaDetail = detail;
            String poster = !TextUtils.isEmpty(activity.posterUrl) ? activity.posterUrl : detail.getPoster();
            if (!TextUtils.isEmpty(poster)) {
                Glide.with(activity).load(poster).into(activity.backgroundView);
            }
            if (!TextUtils.isEmpty(activity.titleImageUrl)) {
                Glide.with(activity).load(activity.titleImageUrl).into(activity.videoLogoView);
            }
            activity.mediaNameView.setText(detail.getVideoName());
            activity.mediaTitleView.setText(detail.getTitle());
            activity.mediaTimeView.setText(detail.getDurationInFormat());
            if (detail.getGenres() != null) {
                activity.mediaGenresView.setText(TextUtils.join(", ", detail.getGenres()));
            }
            activity.mediaClassificationView.setText(detail.getClassification());
            activity.mediaClassificationView.setVisibility(TextUtils.isEmpty(detail.getClassification()) ? View.GONE : View.VISIBLE);
            activity.mediaDescriptionView.setText(detail.getDescription());
            activity.epgDetailContent.setVisibility(View.VISIBLE);
            activity.watchNowToPlayLiveView.requestFocus();
        });
    }
}
