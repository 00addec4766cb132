package com.ralsadex.waterfall.overseas.ui.episodeSelect;

import android.content.Context;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.bean.v3.SingleEpisode;

/**
 * One episode of the episode picker: its number and title. A click hands the episode to the
 * listener.
 */
public class EpisodeView extends TextView {
    public interface Listener {
        void onEpisodeSelected(SingleEpisode episode);
    }

    public SingleEpisode episode;
    public Listener listener;

    public EpisodeView(Context context) {
        super(context);
        setFocusable(true);
        setTextColor(0xFFFFFFFF);
        setPadding(24, 12, 24, 12);
        setOnClickListener(v -> {
            if (listener != null && episode != null) {
                listener.onEpisodeSelected(episode);
            }
        });
    }

    public void bind(SingleEpisode episode, Listener listener) {
        this.episode = episode;
        this.listener = listener;
        setText(episode.getNumber() + ". " + (episode.getTitle() == null ? "" : episode.getTitle()));
    }
}
