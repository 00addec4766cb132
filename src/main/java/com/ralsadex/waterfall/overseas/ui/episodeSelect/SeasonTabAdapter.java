/*
 * RecyclerView adapter that shows one SeasonTabItemView per entry of its public seasons list, each
 * labelled from the season number.
 */
package com.ralsadex.waterfall.overseas.ui.episodeSelect;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.waterfall.overseas.bean.v3.SingleSeason;

import java.util.ArrayList;

public class SeasonTabAdapter extends RecyclerView.Adapter {

    /**
     * Raw list read directly by onBindViewHolder and getItemCount. Every entry must be a
     * SingleSeason, or binding throws ClassCastException. Callers that edit the list must notify
     * the adapter themselves, since nothing here does.
     */
    public ArrayList seasons = new ArrayList<>();

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SeasonTabItemView seasonTabItemView = new SeasonTabItemView(parent.getContext());
        return new SeasonTabAdapter.MediaTabItemViewHolder(seasonTabItemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SeasonTabItemView seasonTabItemView = (SeasonTabItemView) holder.itemView;
        SingleSeason season = (SingleSeason) seasons.get(position);
        // A season whose getNumber returns 3 is labelled "Season 3".
        seasonTabItemView.setTabName("Season "+season.getNumber());
    }

    @Override
    public final int getItemCount() {
        return seasons.size();
    }

    public static class MediaTabItemViewHolder extends RecyclerView.ViewHolder {
        public MediaTabItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
