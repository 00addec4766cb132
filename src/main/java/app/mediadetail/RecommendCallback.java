/*
 * Handles the recommendations response started by MediaDetailCallback. It parses RecommendData,
 * sizes each item's poster from dimension resources and numbers the items by position. It then
 * marks items from the same season as the current media and links those items to the parent
 * detail. The filled data goes to the activity through showRecommend, while request failures,
 * empty bodies and non-success codes call showRecommend with null.
 */
package app.mediadetail;

import android.text.TextUtils;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.RecommendData;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;

import helper.JsonParser;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class RecommendCallback implements Callback {
    public final MediaDetailPresenter presenter;
    public final MediaDetail detail;

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        MediaDetailPresenter mediaDetailPresenter = this.presenter;
        if (mediaDetailPresenter.view != null) {
            ((MediaDetailActivity) mediaDetailPresenter.view).showRecommend(null);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // isSuccessful accepts any 2xx code, unlike the detail request, which needs exactly 200.
        if (response.isSuccessful() && response.body() != null) {
            String body;
            // A read error leaves body null, so it is handled like an empty body.
            try {
                body = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
                body = null;
            }
            if (!TextUtils.isEmpty(body)) {
                RecommendData recommendData = JsonParser.fromJson(body, RecommendData.class);
                // A null parse result or an empty list ends with no showRecommend call at all.
                if (recommendData != null) {
                    List<RecommendData.DataBean> list = recommendData.getData();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            RecommendData.DataBean dataBean = list.get(i);
                            // Horizontal poster sizes are the default and posterType 2 switches to
                            // the vertical ones; getDimension returns float pixels, which the cast
                            // truncates.
                            int posterWidth = (int) LauncherApp.getInstance().application.getResources().getDimension(R.dimen.video_recommend_horizontal_item_icon_width);
                            int posterHeight = (int) LauncherApp.getInstance().application.getResources().getDimension(R.dimen.video_recommend_horizontal_item_icon_height);
                            if (dataBean.getPosterType() == 2) {
                                posterWidth = (int) LauncherApp.getInstance().application.getResources().getDimension(R.dimen.video_recommend_vertical_item_icon_width);
                                posterHeight = (int) LauncherApp.getInstance().application.getResources().getDimension(R.dimen.video_recommend_vertical_item_icon_height);
                            }
                            dataBean.setPosterWidth(posterWidth);
                            dataBean.setPosterHeight(posterHeight);
                            // Position is the item's index in the list, starting at 0.
                            dataBean.setPosition(i);
                            MediaDetailPresenter mediaDetailPresenter2 = this.presenter;
                            String rootId = dataBean.getRootId();
                            int seasonNumber = dataBean.getSeasonNum();
                            // an item belongs to the same season when root id and season number match the current media
                            boolean sameSeason = true;
                            // Relies on presenter.mediaDetail being set, which MediaDetailCallback
                            // does before enqueuing; a current media with no root id marks every
                            // item as another season.
                            if (TextUtils.isEmpty(mediaDetailPresenter2.mediaDetail.getRootId())) {
                                sameSeason = false;
                            } else if (!(TextUtils.equals(mediaDetailPresenter2.mediaDetail.getRootId(), rootId) && mediaDetailPresenter2.mediaDetail.getSeasonNumber() == seasonNumber)) {
                                sameSeason = false;
                            }
                            dataBean.setSameSeason(sameSeason);
                            if (dataBean.isSameSeason()) {
                                // Only same-season items get the MediaDetail passed to the
                                // constructor as their parent.
                                dataBean.setParentMediaDetail(this.detail);
                            }
                        }
                        MediaDetailPresenter mediaDetailPresenter3 = this.presenter;
                        if (mediaDetailPresenter3.view != null) {
                            ((MediaDetailActivity) mediaDetailPresenter3.view).showRecommend(recommendData);
                        }
                    }
                }
            } else {
                MediaDetailPresenter mediaDetailPresenter4 = this.presenter;
                if (mediaDetailPresenter4.view != null) {
                    ((MediaDetailActivity) mediaDetailPresenter4.view).showRecommend(null);
                }
            }
        } else {
            // Closing the unread body releases the response resources.
            if (response.body() != null) {
                response.body().close();
            }
            MediaDetailPresenter mediaDetailPresenter5 = this.presenter;
            if (mediaDetailPresenter5.view != null) {
                ((MediaDetailActivity) mediaDetailPresenter5.view).showRecommend(null);
            }
        }
    }

    public RecommendCallback(MediaDetailPresenter mediaDetailPresenter, MediaDetail mediaDetail) {
        this.presenter = mediaDetailPresenter;
        this.detail = mediaDetail;
    }
}
