package com.ralsadex.waterfall.overseas.ui.episodeSelect;

import androidx.leanback.widget.BaseGridView;

/** The episode grid of the episode picker, which EpisodeFocusTask focuses and scrolls. */
public class EpisodeManager {
    public BaseGridView gridView;
}
