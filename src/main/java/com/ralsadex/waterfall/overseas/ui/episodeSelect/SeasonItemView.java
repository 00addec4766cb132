package com.ralsadex.waterfall.overseas.ui.episodeSelect;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.bean.v3.SingleSeason;

/** One season in the season column of the episode picker: its title. */
public class SeasonItemView extends FrameLayout {
    public SingleSeason season;
    public final TextView titleView;

    public SeasonItemView(Context context) {
        super(context);
        setFocusable(true);
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setPadding(24, 12, 24, 12);
        addView(titleView);
    }

    public void bind(SingleSeason season) {
        this.season = season;
    }
}
