/*
 * Leanback presenter that creates one SeasonItemView per row item and binds a SingleSeason to it.
 * Binding passes the season to the view's bind, stores it on the view and shows its title. It then
 * picks one of two title backgrounds from the season's selected flag.
 */
package com.ralsadex.waterfall.overseas.ui.episodeSelect;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.SingleSeason;

/**
 * @description: 剧集选集样式
 */
public class SeasonItemPresenter extends Presenter {

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Items that are not SingleSeason are left untouched, so a recycled view keeps whatever it
        // showed before.
        if (item instanceof SingleSeason) {
            SingleSeason season = (SingleSeason) item;
            SeasonItemView seasonItemView = (SeasonItemView) viewHolder.view;
            seasonItemView.bind(season);
            if (season != null) {
                seasonItemView.season = season;
                seasonItemView.titleView.setText(season.getTitle());
                if (season.isSelected()) {
                    seasonItemView.titleView.setBackgroundResource(R.drawable.media_episode_select_bg);
                } else {
                    seasonItemView.titleView.setBackgroundResource(R.drawable.media_episode_unfocus_bg);
                }
            }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(new SeasonItemView(parent.getContext()));
    }

    /**
     * Nothing is released on unbind; the view keeps its last season until it is bound again.
     */
    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
