/*
 * Chooses a presenter for each leanback row by the type of the row's first item. MediaDetail rows
 * share one detail presenter, RecommendData rows one recommend presenter, and anything else gets
 * null.
 */
package com.ralsadex.waterfall.overseas.ui.mediaDetail;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.ralsadex.waterfall.overseas.bean.RecommendData;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;

import row.DataRow;

import detail.DetailCallBack;

public class MediaDetailPresenterSelector extends PresenterSelector {
    public DetailCallBack callBack;
    public final MediaDetailItemPresenter detailPresenter;
    public final MediaRecommendPresenter recommendPresenter;

    public MediaDetailPresenterSelector() {
        detailPresenter = new MediaDetailItemPresenter();
        recommendPresenter = new MediaRecommendPresenter();
    }

    @Override
    public final Presenter getPresenter(Object item) {
        if (item instanceof DataRow) {
            Object firstObject = ((DataRow) item).items.get(0);
            if (firstObject instanceof MediaDetail) {
                if (callBack != null) {
                    detailPresenter.callBack = callBack;
                }
                return detailPresenter;

            } else if (firstObject instanceof RecommendData) {
                return recommendPresenter;
            }
        }
        return null;
    }
}
