/*
 * Deferred action that carries a target in j and an argument in m, chosen by f. Kind 0 hands both
 * to a QueryInterceptorDatabase query lambda; any other kind shows the episode screen's error
 * state for the exception in m.
 */
package androidx.room;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.episodeSelect.EpisodeSelectActivity;

import java.io.IOException;

/**
 * Posted task; {@code f} selects the work done with {@code j} and {@code m}.
 */
public final class q_2 implements Runnable {
    public final int f;
    public final Object j;
    public final Object m;

    public q_2(Object target, Object payload, int kind) {
        this.f = kind;
        this.j = target;
        this.m = payload;
    }

    @Override
    public final void run() {
        int kind = this.f;
        if (kind == 0) {
            LibraryLambdas.run(QueryInterceptorDatabase.class, "query$lambda$6", this.j, this.m);
            return;
        } else {
            final EpisodeSelectActivity episodeSelectActivity = (EpisodeSelectActivity) this.j;
            Exception exc = (Exception) this.m;
            episodeSelectActivity.hideLoading();
            episodeSelectActivity.contentView.setVisibility(8);
            episodeSelectActivity.errorView.setVisibility(0);
            // An IOException shows the network error text; every other exception, null included,
            // shows the data-fetch failure text.
            if (exc instanceof IOException) {
                episodeSelectActivity.errorTextView.setText(R.string.network_error);
            } else {
                episodeSelectActivity.errorTextView.setText(R.string.fail_to_obtain_mode_data);
            }
        }
    }
}
