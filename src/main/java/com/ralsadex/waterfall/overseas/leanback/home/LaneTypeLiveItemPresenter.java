/*
 * Presents BlockResource items of a home lane as LaneTypeLiveItem views: each holder gets a new view built
 * from the parent's context, and binding hands the block to the view's onBind. Used for Live blocks.
 */
package com.ralsadex.waterfall.overseas.leanback.home;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.widget.v3.lane.LaneTypeLiveItem;

public class LaneTypeLiveItemPresenter extends Presenter {

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(new LaneTypeLiveItem(parent.getContext()));
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (viewHolder.view instanceof LaneTypeLiveItem && item instanceof BlockResource) {
            ((LaneTypeLiveItem) viewHolder.view).onBind((BlockResource) item);
        }
    }

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
