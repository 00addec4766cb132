/*
 * Leanback presenter that shows each BlockResource as a LaneTypeVastTagADView, creating the view
 * from the parent's context and handing the resource to it on bind.
 */
package com.ralsadex.waterfall.overseas.leanback.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.widget.v3.lane.LaneTypeVastTagADView;

/**
 * 广告Lane Presenter
 */
public class LaneTypeVastTagAdPresenter extends Presenter {

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LaneTypeVastTagADView laneTypeVastTagAdView = new LaneTypeVastTagADView(parent.getContext());
        return new Presenter.ViewHolder(laneTypeVastTagAdView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        View view = viewHolder.view;
        // Binding does nothing unless the view is the ad lane view and the item is a
        // BlockResource, so other items leave the view as it was.
        if (view instanceof LaneTypeVastTagADView && item instanceof BlockResource) {
            BlockResource media = (BlockResource) item;
            ((LaneTypeVastTagADView) view).onBind(media);
        }

    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

}
