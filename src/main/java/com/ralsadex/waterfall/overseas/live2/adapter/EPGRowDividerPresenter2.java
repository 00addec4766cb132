/*
 * Shows a channel title as a header row: onCreateViewHolder builds an EPGHeaderView2, and binding
 * passes the ChannelItem's title to setHeader. Unbinding does nothing because the next bind
 * overwrites the title.
 */
package com.ralsadex.waterfall.overseas.live2.adapter;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.live2.view.EPGHeaderView2;

import jc.ChannelItem;

public class EPGRowDividerPresenter2 extends Presenter {

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        if (item instanceof ChannelItem) {
            ChannelItem header = (ChannelItem) item;
            // Assumes the holder came from onCreateViewHolder, which always wraps an
            // EPGHeaderView2.
            EPGHeaderView2 headerView = (EPGHeaderView2) holder.view;
            headerView.setHeader(header.title);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new Presenter.ViewHolder(new EPGHeaderView2(viewGroup.getContext()));
    }
}
