/*
 * Presents BlockResource items as LaneTypeSubjectView views. Each holder gets a new view built
 * from the parent's context, and binding passes the block to the view's onBind.
 */
package com.ralsadex.waterfall.overseas.leanback.home;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.widget.v3.lane.LaneTypeSubjectView;

public class LaneTypeSubjectItemPresenter extends Presenter {
    public LaneTypeSubjectItemPresenter(){}
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(new LaneTypeSubjectView(parent.getContext()));
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Binding happens only when both the view and the item have the expected types. Otherwise
        // the call does nothing.
        if (viewHolder.view instanceof LaneTypeSubjectView) {
            if (item instanceof BlockResource) {
                ((LaneTypeSubjectView)viewHolder.view).onBind((BlockResource) item);
            }
        }
    }

    /**
     * Unbinding does nothing, so the view keeps its last block.
     */
    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
