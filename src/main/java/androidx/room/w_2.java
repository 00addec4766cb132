/*
 * Deferred action chosen by f on the object in j. Kind 0 hands j to a QueryInterceptorStatement
 * lambda, and kind 1 scrolls the EPG channel list to the top. The main path fills an
 * EpisodeSelectDialog from its loaded episode result: it swaps the error view for the content,
 * sets the title, clears both adapters, selects the matching season, refills the season adapter
 * and posts a SeasonLoadRunnable 50 ms later. Each dialog view may be null and is checked before
 * use.
 */
package androidx.room;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseGridView;

import com.ralsadex.waterfall.overseas.bean.v3.MediaEpisodeInfo;
import com.ralsadex.waterfall.overseas.bean.v3.SingleSeason;
import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHome;
import com.ralsadex.waterfall.overseas.ui.episodeSelect.EpisodeSelectDialog;

import common.SeasonLoadRunnable;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Posted task; {@code f} selects the work done on {@code j}.
 */
public final class w_2 implements Runnable {
    public final int f;
    public final Object j;

    public w_2(Object target, int kind) {
        this.f = kind;
        this.j = target;
    }

    @Override
    public final void run() {
        // Kind 0 means j is a QueryInterceptorStatement and kind 1 an
        // EPGLiveFragmentHome. Every other value is treated as an
        // EpisodeSelectDialog.
        int kind = this.f;
        if (kind == 0) {
            LibraryLambdas.run(QueryInterceptorStatement.class, "execute$lambda$0", this.j);
        } else if (kind != 1) {
            final EpisodeSelectDialog episodeSelectDialog = (EpisodeSelectDialog) this.j;
            Intrinsics.checkNotNullParameter(episodeSelectDialog, "this$0");
            // Views are null-checked one by one, so a missing view skips only its own step.
            View firstView = episodeSelectDialog.errorView;
            if (firstView != null) {
                firstView.setVisibility(8);
            }
            View secondView = episodeSelectDialog.contentView;
            if (secondView != null) {
                secondView.setVisibility(0);
            }
            MediaEpisodeInfo.MediaEpisodeResult result = episodeSelectDialog.episodeResult;
            String noTitle = null;
            // The title is set only when a result exists and its title is non-empty; otherwise the
            // old text stays.
            if (!TextUtils.isEmpty(result != null ? result.getTitle() : null)) {
                TextView textView = episodeSelectDialog.titleView;
                if (textView != null) {
                    MediaEpisodeInfo.MediaEpisodeResult currentResult = episodeSelectDialog.episodeResult;
                    textView.setText(currentResult != null ? currentResult.getTitle() : noTitle);
                }
            }
            MediaEpisodeInfo.MediaEpisodeResult loadedResult = episodeSelectDialog.episodeResult;
            // Throws NullPointerException when no episode result is loaded, after the error and
            // content views have already been switched.
            Intrinsics.checkNotNull(loadedResult);
            List<SingleSeason> seasons = loadedResult.getSeasons();
            // A null or empty season list stops here, with the content view already visible.
            if (seasons == null || seasons.size() <= 0) {
                return;
            }
            BaseGridView baseGridView = episodeSelectDialog.seasonGridView;
            if (baseGridView != null) {
                // The season selection listener is detached before the adapters are cleared and
                // refilled.
                baseGridView.removeOnChildViewHolderSelectedListener(episodeSelectDialog.seasonSelectedListener);
            }
            View view = episodeSelectDialog.episodeGridView;
            if (view != null) {
                view.clearFocus();
            }
            View baseGridView2 = episodeSelectDialog.seasonGridView;
            if (baseGridView2 != null) {
                baseGridView2.requestFocus();
            }
            ArrayObjectAdapter arrayObjectAdapter = episodeSelectDialog.episodeAdapter;
            if (arrayObjectAdapter != null) {
                arrayObjectAdapter.clear();
            }
            ArrayObjectAdapter arrayObjectAdapter2 = episodeSelectDialog.seasonAdapter;
            if (arrayObjectAdapter2 != null) {
                arrayObjectAdapter2.clear();
            }
            // selectSeason runs while the season adapter is still empty; addAll fills it
            // afterwards at position 0.
            if (episodeSelectDialog.findSelectedSeasonIndex(seasons) != -1) {
                episodeSelectDialog.selectSeason(episodeSelectDialog.findSelectedSeasonIndex(seasons));
            }
            ArrayObjectAdapter arrayObjectAdapter3 = episodeSelectDialog.seasonAdapter;
            if (arrayObjectAdapter3 != null) {
                arrayObjectAdapter3.addAll(0, seasons);
            }
            // SeasonLoadRunnable runs 50 ms later on the dialog's handler, with the same season
            // list and kind 1.
            episodeSelectDialog.handler.postDelayed(new SeasonLoadRunnable(episodeSelectDialog, seasons, 1), 50L);
        } else {
            ((EPGLiveFragmentHome) this.j).getChannelList().scrollToPosition(0);
        }
    }
}
