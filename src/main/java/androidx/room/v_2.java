/*
 * Deferred action chosen by f on the object in j. Kind 0 hands j to a QueryInterceptorStatement
 * lambda, kind 1 returns focus to the main fragment's tab list unless the home view is full
 * screen, and any other kind fills an EpisodeSelectActivity from its loaded episode result.
 */
package androidx.room;

import android.text.TextUtils;

import com.ralsadex.waterfall.overseas.HomeViewManager;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bean.v3.SingleSeason;
import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;
import com.ralsadex.waterfall.overseas.ui.episodeSelect.EpisodeSelectActivity;

import episode.select.UiUpdateTask;

import java.util.List;
import java.util.Objects;

/**
 * Posted task; {@code f} selects the work done on {@code j}.
 */
public final class v_2 implements Runnable {
    public final int f;
    public final Object j;

    public v_2(Object target, int kind) {
        this.f = kind;
        this.j = target;
    }

    @Override
    public final void run() {
        int kind = this.f;
        if (kind == 0) {
            LibraryLambdas.run(QueryInterceptorStatement.class, "executeInsert$lambda$2", this.j);
            return;
        } else if (kind != 1) {
            EpisodeSelectActivity episodeSelectActivity = (EpisodeSelectActivity) this.j;
            episodeSelectActivity.errorView.setVisibility(8);
            episodeSelectActivity.contentView.setVisibility(0);
            // An empty or null title leaves the previous title text in place.
            if (!TextUtils.isEmpty(episodeSelectActivity.episodeResult.getTitle())) {
                episodeSelectActivity.titleView.setText(episodeSelectActivity.episodeResult.getTitle());
            }
            List<SingleSeason> seasons = episodeSelectActivity.episodeResult.getSeasons();
            // With no seasons the content view is shown but both grids are left untouched.
            if (seasons == null || seasons.size() <= 0) {
                return;
            }
            // The season listener is detached and focus moved to the season grid before both
            // adapters are cleared and refilled; UiUpdateTask then runs 50 ms later with the same
            // seasons.
            episodeSelectActivity.seasonGridView.removeOnChildViewHolderSelectedListener(episodeSelectActivity.seasonSelectedListener);
            episodeSelectActivity.episodeGridView.clearFocus();
            episodeSelectActivity.seasonGridView.requestFocus();
            episodeSelectActivity.episodeAdapter.clear();
            episodeSelectActivity.seasonAdapter.clear();
            episodeSelectActivity.seasonAdapter.addAll(0, seasons);
            // -1 means no matching season, so no season is selected here.
            if (episodeSelectActivity.findSelectedSeasonIndex(seasons) != -1) {
                episodeSelectActivity.selectSeason(episodeSelectActivity.findSelectedSeasonIndex(seasons));
            }
            episodeSelectActivity.handler.postDelayed(new UiUpdateTask(episodeSelectActivity, seasons, 0), 50L);
            return;
        }
        MainFragment mainFragment = (MainFragment) this.j;
        Objects.requireNonNull(mainFragment);
        // Needs a home view manager; with none, focus stays where it is.
        if (LauncherApp.getInstance().homeViewManager != null && LauncherApp.getInstance().homeViewManager.getScreenState() != HomeViewManager.ScreenState.FULL_SCREEN) {
            mainFragment.tabList.requestFocus();
        }
    }
}
