/*
 * Presents BlockResource items of a home lane as VerticalTopMediaItemView views: each holder gets a new view built
 * from the parent's context, and binding hands the block to the view's onBind. Used for media UI type 206.
 */
package com.ralsadex.waterfall.overseas.leanback.home;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.ui.topMedia.VerticalTopMediaItemView;

public class LaneTypeVerticalTopMediaPresenter extends Presenter {

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(new VerticalTopMediaItemView(parent.getContext(), null));
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (viewHolder.view instanceof VerticalTopMediaItemView && item instanceof BlockResource) {
            ((VerticalTopMediaItemView) viewHolder.view).onBind((BlockResource) item);
        }
    }

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
