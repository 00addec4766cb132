/*
 * Presents BlockResource items of a home lane as LaneTypeLiveAdNoTitleView views: each holder gets a new view built
 * from the parent's context, and binding hands the block to the view's onBind. Used for UI type 203.
 */
package com.ralsadex.waterfall.overseas.leanback.home;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.widget.v3.lane.LaneTypeLiveAdNoTitleView;

public class LaneTypeNoTitleLiveAdPresenter extends Presenter {

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(new LaneTypeLiveAdNoTitleView(parent.getContext()));
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (viewHolder.view instanceof LaneTypeLiveAdNoTitleView && item instanceof BlockResource) {
            ((LaneTypeLiveAdNoTitleView) viewHolder.view).onBind((BlockResource) item);
        }
    }

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
