/*
 * Presents BlockResource items of a home lane as LaneTypeBottomMultiTitle views: each holder gets a new view built
 * from the parent's context, and binding hands the block to the view's onBind. Used for UI type 3 and every block no other presenter takes; the view shows the one title line the block has.
 */
package com.ralsadex.waterfall.overseas.leanback.home;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.widget.v3.lane.LaneTypeBottomMultiTitle;

public class LaneTypeBottomTitlePresenter extends Presenter {

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(new LaneTypeBottomMultiTitle(parent.getContext()));
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (viewHolder.view instanceof LaneTypeBottomMultiTitle && item instanceof BlockResource) {
            ((LaneTypeBottomMultiTitle) viewHolder.view).onBind((BlockResource) item);
        }
    }

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
