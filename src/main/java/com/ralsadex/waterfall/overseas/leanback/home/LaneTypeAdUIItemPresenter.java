/*
 * Presents BlockResource items as LaneTypeAdUIItem views in Leanback rows. Each holder gets its
 * own view built from the parent's context, and binding forwards the block to the view's onBind.
 */
package com.ralsadex.waterfall.overseas.leanback.home;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.widget.ad.LaneTypeAdUIItem;

public class LaneTypeAdUIItemPresenter extends Presenter {

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder viewHolder, @Nullable Object item) {
        // Items that are not a BlockResource, and views of another type, are ignored without
        // error.
        if (item instanceof BlockResource) {
            if (viewHolder.view instanceof LaneTypeAdUIItem) {
                ((LaneTypeAdUIItem) viewHolder.view).onBind((BlockResource) item);
            }
        }
    }

    /**
     * Nothing is released on unbind, so the view keeps its last block until it is bound again.
     */
    @Override
    public final void onUnbindViewHolder(@NonNull ViewHolder viewHolder) {
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(new LaneTypeAdUIItem(parent.getContext()));
    }
}
