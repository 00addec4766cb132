/*
 * Runnable that defers one of two actions: kind 0 runs the refresh runnable of a
 * RoomTrackingLiveData in j, and any other kind hides the loading state of an EpisodeSelectDialog
 * in j.
 */
package androidx.room;

import com.ralsadex.waterfall.overseas.ui.episodeSelect.EpisodeSelectDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Posted task; {@code f} selects the work done on {@code j}.
 */
public final class a0_2 implements Runnable {
    public final int f;
    public final Object j;

    public a0_2(Object target, int kind) {
        this.f = kind;
        this.j = target;
    }

    @Override
    public final void run() {
        int kind = this.f;
        if (kind == 0) {
            ((RoomTrackingLiveData) this.j).getRefreshRunnable().run();
        } else {
            final EpisodeSelectDialog episodeSelectDialog = (EpisodeSelectDialog) this.j;
            // Throws if j is null, before hideLoading is reached.
            Intrinsics.checkNotNullParameter(episodeSelectDialog, "this$0");
            episodeSelectDialog.hideLoading();
        }
    }
}
