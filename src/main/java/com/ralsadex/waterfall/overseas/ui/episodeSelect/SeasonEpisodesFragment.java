/*
 * Episode picker for one season, with pages of 28 episodes as tabs in tabView and the episodes in
 * a grid driven by EpisodeAdapter, and no presenter. A click stores the episode as the activity
 * result under "request_data_key_episode" and moves the selection mark, and requestInitialFocus
 * focuses the tab of the page that holds selectedEpisode.
 */
package com.ralsadex.waterfall.overseas.ui.episodeSelect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

import com.ralsadex.waterfall.overseas.base.BaseFragment;
import com.ralsadex.waterfall.overseas.bean.v3.SingleEpisode;
import com.ralsadex.waterfall.overseas.widget.HorizontalTabView;

import mvp.MvpPresenter;
import base.app.home.core.ui.episode.OnEpisodeClickListener;
import id.Logger;
import base.app.home.core.widget.epg.BaseEpgItem;
import base.app.res.R;

public class SeasonEpisodesFragment extends BaseFragment
        implements HorizontalTabView.TabListener, OnEpisodeClickListener {
    public HorizontalTabView tabView;
    /**
     * -1 stands for no episode chosen.
     */
    public int selectedEpisode = -1;

    public boolean initialFocus = true;
    /**
     * Number that selectedEpisode is counted from when working out its page.
     */
    public int startNumber = 0;
    public VerticalGridView episodeGrid;
    public EpisodeAdapter episodeAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_season_episode_select;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void onEpisodeClick(SingleEpisode episode) {
        Logger.d("SeasonEpisodesFragment", "onEpisodeClick:" + episode.getSeasonNum() + " " + episode.getNumber());
        if (getActivity() != null) {
            Intent aIntent = new Intent();
            aIntent.putExtra("request_data_key_episode",episode);
            // The result is set but the activity is not finished, so the user can still pick
            // another episode.
            getActivity().setResult(Activity.RESULT_OK,aIntent);

            episodeAdapter.selectedNumber = episode.getNumber();
            // Every item is rebound so the old one loses the selected icon and the new one gains
            // it.
            episodeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView(View view) {
        tabView = view.findViewById(R.id.episode_tab);
        episodeGrid = (VerticalGridView) view.findViewById(R.id.episode_recycler);
        // no season data is available here, so setup always fails
        throw null;
    }

    @Override
    public boolean onItemFocusChanged(View v, boolean hasFocus) {
        if (v instanceof BaseEpgItem) {
            ((BaseEpgItem)v).setViewSelected(hasFocus);
        }
        return false;
    }

    @Override
    public void requestInitialFocus() {
        Logger.d("SeasonEpisodesFragment", "onInitRequestFocus:" + selectedEpisode);
        // Example with startNumber 0: episode 28 gives offset 28, page 1, index 0, which moves
        // back to page 0, while episode 29 gives page 1, index 1 and stays on page 1.
        int offset = selectedEpisode - startNumber;
        int pageIndex = offset / 28;
        int selectedIndex = offset % 28;
        if (selectedIndex == 0) {
            pageIndex--;
        }
        View tabItem = tabView.getLayoutManager().findViewByPosition(pageIndex);
        if (tabItem instanceof BaseEpgItem) {
            tabItem.requestFocus();
            ((BaseEpgItem) tabItem).setViewSelected(true);
        }
    }
}
