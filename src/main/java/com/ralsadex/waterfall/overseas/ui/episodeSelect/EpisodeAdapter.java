/*
 * Binds a window of at most 28 episodes, starting at offset, into EpisodeItemViews and marks the
 * one whose number equals selectedNumber with the selected icon. initPending is a one-shot flag:
 * the first bind of the selected episode while it is set asks that item for focus after the view
 * is attached, then clears the flag.
 */
package com.ralsadex.waterfall.overseas.ui.episodeSelect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.waterfall.overseas.bean.v3.SingleEpisode;

import base.app.home.core.ui.episode.EpisodeItemView;
import base.app.home.core.ui.episode.OnEpisodeClickListener;
import id.Logger;

import java.util.List;

public class EpisodeAdapter extends RecyclerView.Adapter {
    /**
     * Must hold at least offset items; adapter position p shows episodes[p + offset].
     */
    public List<SingleEpisode> episodes;
    /**
     * Example: offset 28 maps positions 0 to 27 onto episodes 28 to 55.
     */
    public int offset;
    public int selectedNumber;
    public OnEpisodeClickListener clickListener;
    public boolean initPending;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int psi) {
        EpisodeViewHolder viewHolder = (EpisodeViewHolder)holder;
        EpisodeItemView itemView = (EpisodeItemView) viewHolder.itemView;
        // Reused holders may carry an earlier color, so each bind starts from the normal color.
        itemView.numberView.setTextColor(itemView.normalTextColor);

        int position = psi + offset;
        SingleEpisode ep = episodes.get(position);
        itemView.setOnEpisodeClickListener(clickListener);
        boolean selected = ep.getNumber() == selectedNumber;
        boolean focused = selected && initPending;
        itemView.episode = ep;
        itemView.selected = selected;
        TextView numberView = itemView.numberView;
        if (numberView != null) {
            numberView.setText(String.valueOf(ep.getNumber()));
            if (selected) {
                itemView.numberView.setCompoundDrawablesWithIntrinsicBounds(itemView.selectedIcon, null, null, null);
                if (focused) {
                    // Posting defers the focus request until the view is attached and laid out.
                    itemView.post(() -> itemView.requestItemFocus());
                }
            } else {
                // The icon is cleared because a recycled view may still show it from another
                // episode.
                itemView.numberView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
        Logger.d("EpisodeAdapter","onBindViewHolder :S"+ep.getSeasonNum()+"E"+ep.getNumber()+" "+selected+" " + initPending);
        // Cleared after the first selected bind so later rebinds, such as the full refresh after a
        // click, do not pull focus again.
        if (selected && initPending) {
            Logger.d("EpisodeAdapter","changeIsInitToFalse" + initPending);
            initPending = false;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        EpisodeItemView itemView = new EpisodeItemView(parent.getContext());
        return new EpisodeViewHolder(itemView);
    }

    public static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public EpisodeViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // at most 28 episodes from the offset on
        return Math.min(episodes.size()-offset, 28);
    }
}
