/*
 * Leanback presenter that creates an EPGItemView for each EPG program. On bind, it passes the
 * EPGProgram and the presenter's current click listener to that view.
 */
package com.ralsadex.waterfall.overseas.live.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.widget.live.EPGItemView;

import shared.launcher.module.core.live.epg.EPGProgram;

/**
 * Presenter for EPG item view.
 */
public class EPGItemPresenter extends Presenter {

    /**
     * Could be used for binding the Item viewHolder.
     */
    public static class ItemViewHolder extends ViewHolder {
        public EPGItemView itemView;

        /**
         * Casts the view to EPGItemView, so only EPGItemView instances may be passed in.
         */
        public ItemViewHolder(View view) {
            super(view);
            itemView = (EPGItemView) view;
        }
    }

    public EPGItemView.ItemClickListener itemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        EPGItemView itemView = new EPGItemView(parent.getContext());
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (item instanceof EPGProgram) {
            EPGProgram program = (EPGProgram) item;
            // The cast holds because onCreateViewHolder only returns ItemViewHolder. The listener
            // is reapplied on every bind, so a changed itemClickListener reaches views only when
            // they are next bound, and a null listener is passed on as null.
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            itemViewHolder.itemView.onBind(program);
            itemViewHolder.itemView.setOnItemClickListener(itemClickListener);

        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

}
