package com.ralsadex.waterfall.overseas.ui.episodeSelect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.base.BaseActivity;
import com.ralsadex.waterfall.overseas.bean.v3.MediaEpisodeInfo;
import com.ralsadex.waterfall.overseas.bean.v3.SingleEpisode;
import com.ralsadex.waterfall.overseas.bean.v3.SingleSeason;

import java.util.List;

import androidx.room.o_2;
import androidx.room.q_2;
import androidx.room.v_2;
import episode.select.EpisodeSelectCallback;
import episode.select.EpisodeSelectPresenter;
import mvp.BasePresenter;

/**
 * The season/episode picker of a series: seasons on the left, the chosen season's episodes on the
 * right, loaded from videoLevelPreview. The chosen episode goes back to the caller as the result
 * ("request_data_key_episode", request 101).
 */
public class EpisodeSelectActivity extends BaseActivity implements EpisodeSelectCallback, EpisodeView.Listener {
    public static final int REQUEST_CODE = 101;

    public View contentView;
    public View errorView;
    public TextView errorTextView;
    public TextView titleView;
    public VerticalGridView seasonGridView;
    public VerticalGridView episodeGridView;
    public ArrayObjectAdapter seasonAdapter;
    public ArrayObjectAdapter episodeAdapter;
    public MediaEpisodeInfo.MediaEpisodeResult episodeResult;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int selectedSeason;
    public int selectedEpisode;

    public final OnChildViewHolderSelectedListener seasonSelectedListener = new OnChildViewHolderSelectedListener() {
        @Override
        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
            selectSeason(position);
        }
    };
    public final OnChildViewHolderSelectedListener episodeSelectedListener = new OnChildViewHolderSelectedListener() {
    };

    public static void start(Activity activity, String rootId, String rootLevel, int seasonNum, int episodeNum) {
        Intent intent = new Intent(activity, EpisodeSelectActivity.class);
        intent.putExtra("root_id", rootId);
        intent.putExtra("root_level", rootLevel);
        intent.putExtra("extra_season_num", seasonNum);
        intent.putExtra("extra_episode_num", episodeNum);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public BasePresenter createPresenter() {
        return new EpisodeSelectPresenter();
    }

    @Override
    public void loadData() {
        Context context = this;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        errorTextView = new TextView(context);
        errorView = errorTextView;
        errorView.setVisibility(View.GONE);
        LinearLayout grids = new LinearLayout(context);
        contentView = grids;
        seasonGridView = new VerticalGridView(context);
        episodeGridView = new VerticalGridView(context);
        grids.addView(seasonGridView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        grids.addView(episodeGridView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
        root.addView(titleView);
        root.addView(errorView);
        root.addView(grids, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        contentView.setAlpha(0.5f);

        seasonAdapter = new ArrayObjectAdapter(new SeasonItemPresenter());
        episodeAdapter = new ArrayObjectAdapter(new EpisodePresenter(this));
        seasonGridView.setAdapter(new ItemBridgeAdapter(seasonAdapter));
        episodeGridView.setAdapter(new ItemBridgeAdapter(episodeAdapter));
        selectedSeason = getIntent().getIntExtra("extra_season_num", -1);
        selectedEpisode = getIntent().getIntExtra("extra_episode_num", -1);
        EpisodeSelectPresenter episodePresenter = (EpisodeSelectPresenter) presenter;
        episodePresenter.view = this;
        episodePresenter.fetchMediaEpisodeInfo(getIntent().getStringExtra("root_id"), getIntent().getStringExtra("root_level"));
    }

    @Override
    public void onSuccess(MediaEpisodeInfo info) {
        episodeResult = info.getResult();
        handler.post(new v_2(this, 2));
        handler.post(new o_2(this, 3));
        // v_2 refills the grids with the season listener detached; it listens again once they are laid out
        handler.postDelayed(() -> seasonGridView.addOnChildViewHolderSelectedListener(seasonSelectedListener), 50L);
    }

    @Override
    public void onError(Exception exception) {
        handler.post(new q_2(this, exception, 1));
    }

    public void hideLoading() {
        contentView.setAlpha(1f);
    }

    /** The index of the season being watched (or marked selected), -1 when none matches. */
    public int findSelectedSeasonIndex(List<SingleSeason> seasons) {
        for (int i = 0; i < seasons.size(); i++) {
            if (seasons.get(i).getNumber() == selectedSeason || seasons.get(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    /** The position of the episode being watched in the given episode list, 0 when none matches. */
    public int findSelectedPosition(List<?> items) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof SingleEpisode && ((SingleEpisode) item).getNumber() == selectedEpisode) {
                return i;
            }
        }
        return 0;
    }

    /** Shows the episodes of the season at the index. */
    public void selectSeason(int index) {
        List<SingleSeason> seasons = episodeResult == null ? null : episodeResult.getSeasons();
        if (seasons == null || index < 0 || index >= seasons.size()) {
            return;
        }
        seasonGridView.setSelectedPosition(index);
        episodeAdapter.clear();
        List<SingleEpisode> episodes = seasons.get(index).getEpisodes();
        if (episodes != null) {
            episodeAdapter.addAll(0, episodes);
            handler.post(new episode.select.UiUpdateTask(this, episodes, 0));
        }
    }

    @Override
    public void onEpisodeSelected(SingleEpisode episode) {
        Intent data = new Intent();
        data.putExtra("request_data_key_episode", episode);
        setResult(RESULT_OK, data);
        finish();
    }

    /** Shows one episode in the episode column. */
    static final class EpisodePresenter extends Presenter {
        final EpisodeView.Listener listener;

        EpisodePresenter(EpisodeView.Listener listener) {
            this.listener = listener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new ViewHolder(new EpisodeView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, Object item) {
            ((EpisodeView) viewHolder.view).bind((SingleEpisode) item, listener);
        }

        @Override
        public void onUnbindViewHolder(ViewHolder viewHolder) {
        }
    }
}
