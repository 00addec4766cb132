package com.ralsadex.waterfall.overseas.ui.personal;

import android.view.ViewGroup;

import com.ralsadex.waterfall.overseas.bean.VideoData;
import com.ralsadex.waterfall.overseas.leanback.BaseItemPresenter;

import history2.PresenterClickListener;

/**
 * Presents watch-history records as HisBlockView blocks titled with the video name; a click on a
 * block goes to onMediaItemClickListener with its record.
 */
public class HisItemPresenter extends BaseItemPresenter {
    public OnMediaItemClickListener onMediaItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        HisBlockView view = new HisBlockView(parent.getContext());
        view.setFocusable(true);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (item instanceof VideoData) {
            VideoData data = (VideoData) item;
            ((HisBlockView) viewHolder.view).titleView.setText(data.getVideoName());
            viewHolder.view.setOnClickListener(new PresenterClickListener(this, data));
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        viewHolder.view.setOnClickListener(null);
    }
}
