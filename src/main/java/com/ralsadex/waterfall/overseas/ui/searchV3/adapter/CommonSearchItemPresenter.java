/*
 * Presents SearchItemInfo entries as CommonItemView cards. Every holder gets a newly built view,
 * and each bind fills it and routes clicks to itemClickListener with the bound item.
 */
package com.ralsadex.waterfall.overseas.ui.searchV3.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.waterfall.overseas.bean.search_v2.SearchItemInfo;
import com.ralsadex.waterfall.overseas.leanback.BaseItemPresenter;
import com.ralsadex.waterfall.overseas.widget.search_v2.CommonItemView;

/**
 * common search item
 */
public class CommonSearchItemPresenter extends BaseItemPresenter {


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object itemData) {
        // Other item types leave the view showing whatever it held before.
        if (itemData instanceof SearchItemInfo) {
            SearchItemInfo item = (SearchItemInfo) itemData;
            // The cast relies on onCreateViewHolder creating only CommonItemView instances.
            CommonItemView bottomTitleView = (CommonItemView) viewHolder.view;
            bottomTitleView.onBind(item);

            // Rebinding replaces the listener, so clicks always report the item most recently
            // bound.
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
     * The old listener is not cleared on unbind; the next bind overwrites it.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CommonSearchViewHolder(new CommonItemView(parent.getContext()));
    }

    public class CommonSearchViewHolder extends ViewHolder{

        public CommonSearchViewHolder(View view) {
            super(view);
        }
    }
}
