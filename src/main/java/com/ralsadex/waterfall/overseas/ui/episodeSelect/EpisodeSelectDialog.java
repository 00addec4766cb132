package com.ralsadex.waterfall.overseas.ui.episodeSelect;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.VerticalGridView;

import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.bean.v3.MediaEpisodeInfo;
import com.ralsadex.waterfall.overseas.bean.v3.SingleSeason;

import java.util.List;

/**
 * The episode picker shown as a dialog over the player: the same season and episode columns as
 * {@link EpisodeSelectActivity}; an episode that needs payment sends the user to payment with the
 * detail in paymentParams.
 */
public class EpisodeSelectDialog extends Dialog {
    public final Activity context;
    public View contentView;
    public View errorView;
    public View loadingView;
    public TextView errorTextView;
    public TextView titleView;
    public VerticalGridView seasonGridView;
    public VerticalGridView episodeGridView;
    public ArrayObjectAdapter seasonAdapter;
    public ArrayObjectAdapter episodeAdapter;
    public MediaEpisodeInfo.MediaEpisodeResult episodeResult;
    public OnChildViewHolderSelectedListener seasonSelectedListener;
    public MediaDetail paymentParams;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int selectedSeason = -1;

    public EpisodeSelectDialog(Activity context, MediaDetail paymentParams) {
        super(context);
        this.context = context;
        this.paymentParams = paymentParams;
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public int findSelectedSeasonIndex(List<SingleSeason> seasons) {
        for (int i = 0; i < seasons.size(); i++) {
            if (seasons.get(i).getNumber() == selectedSeason || seasons.get(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    public void selectSeason(int index) {
        List<SingleSeason> seasons = episodeResult == null ? null : episodeResult.getSeasons();
        if (seasons == null || index < 0 || index >= seasons.size() || episodeAdapter == null) {
            return;
        }
        if (seasonGridView != null) {
            seasonGridView.setSelectedPosition(index);
        }
        episodeAdapter.clear();
        if (seasons.get(index).getEpisodes() != null) {
            episodeAdapter.addAll(0, seasons.get(index).getEpisodes());
        }
    }
}
