/*
 * Leanback presenter for divider rows; it creates an EPGHeaderView and, on bind, sets its header
 * from the EPGRowData.
 */
package com.ralsadex.waterfall.overseas.live.adapter;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.widget.live.EPGHeaderView;

import shared.launcher.module.core.live.epg.EPGRowData;

/**
 * Presenter for the row divider.
 */
public class EPGRowDividerPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        EPGHeaderView headerView = new EPGHeaderView(parent.getContext());
        return new ViewHolder(headerView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (item instanceof EPGRowData) {
            // The cast holds because onCreateViewHolder only makes EPGHeaderView; items that are
            // not EPGRowData leave the header unchanged.
            EPGHeaderView headerView = (EPGHeaderView) viewHolder.view;
            headerView.setHeader(((EPGRowData) item).header);
        }

    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

}
