/*
 * Presents SearchItemInfo entries as round CircleItemView cards. onCreateViewHolder makes a new
 * view for each holder, and each bind fills the view and wires its click to itemClickListener with
 * the bound item.
 */
package com.ralsadex.waterfall.overseas.ui.searchV3.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.waterfall.overseas.bean.search_v2.SearchItemInfo;
import com.ralsadex.waterfall.overseas.leanback.BaseItemPresenter;
import com.ralsadex.waterfall.overseas.widget.search_v2.CircleItemView;

/**
 * 圆形画面的item
 */
public class CircleItemPresenter extends BaseItemPresenter {

    public static class CircleViewHolder extends ViewHolder {
        public CircleViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object itemData) {
        if (itemData instanceof SearchItemInfo) {
            SearchItemInfo item = (SearchItemInfo) itemData;
            // The cast holds because onCreateViewHolder wraps only CircleItemView instances.
            CircleItemView bottomTitleView = (CircleItemView) viewHolder.view;
            bottomTitleView.onBind(item);

            // Each bind replaces the previous listener, so a recycled view reports the item it
            // shows now.
            viewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                }
            });
        }
    }

    /**
     * Nothing is released here; the listener stays until the next bind replaces it.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CircleViewHolder(new CircleItemView(parent.getContext()));
    }
}
