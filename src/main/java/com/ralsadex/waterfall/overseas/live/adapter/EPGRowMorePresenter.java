/*
 * Leanback presenter for load-more rows; it creates an EPGLoadMoreView and, on bind, passes in the
 * row's gernesId as text and its loadMore value before calling refreshUi.
 */
package com.ralsadex.waterfall.overseas.live.adapter;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.widget.live.EPGLoadMoreView;

import shared.launcher.module.core.live.epg.EPGRowData;

public class EPGRowMorePresenter extends Presenter {

    public EPGLoadMoreView.LoadMoreClickListener loadMoreClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        EPGLoadMoreView epgLoadMoreView = new EPGLoadMoreView(parent.getContext());
        return new ViewHolder(epgLoadMoreView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (item instanceof EPGRowData) {
            EPGLoadMoreView epgLoadMoreView = (EPGLoadMoreView) viewHolder.view;
            EPGRowData data = (EPGRowData) item;
            epgLoadMoreView.setGernesId(String.valueOf(data.gernesId));
            epgLoadMoreView.setLoadMore(data.loadMore);
            epgLoadMoreView.refreshUi();

            // The listener is only replaced when one is set, so while it is null a recycled view
            // keeps whatever listener it had before.
            if (loadMoreClickListener != null) {
                epgLoadMoreView.setLoadMoreClickListener(loadMoreClickListener);
            }
        }

    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
