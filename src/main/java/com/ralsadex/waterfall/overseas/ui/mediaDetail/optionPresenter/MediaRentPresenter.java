/*
 * Creates a MediaRentView for each view holder and hands each bound MediaDetailOption to the
 * view's own bind method, so all rent display logic lives in the view. Other item types are
 * ignored, and unbinding does nothing.
 */
package com.ralsadex.waterfall.overseas.ui.mediaDetail.optionPresenter;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.bean.v3.MediaDetailOption;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.optionView.MediaRentView;

/**
 * rent的Presenter
 */
public class MediaRentPresenter extends Presenter {
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        MediaRentView mediaRentView = new MediaRentView(parent.getContext());
        return new ViewHolder(mediaRentView);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (item instanceof MediaDetailOption) {
            MediaRentView view = (MediaRentView) viewHolder.view;
            view.bind((MediaDetailOption) item);
        }
    }

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
