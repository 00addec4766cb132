/*
 * Deferred action chosen by f on the object in j: kind 0 hands j to a QueryInterceptorDatabase
 * end-transaction lambda, kind 1 passes j to the static a of the RTSP f_2 class, and any other
 * kind updates a lane item's titles.
 */
package androidx.room;

import com.ralsadex.waterfall.overseas.widget.v3.lane.LaneTypeMultiTitleItem;

/**
 * Posted task; {@code f} selects the work done on {@code j}.
 */
public final class k_2 implements Runnable {
    public final int f;
    public final Object j;

    public k_2(Object target, int kind) {
        this.f = kind;
        this.j = target;
    }

    @Override
    public final void run() {
        int kind = this.f;
        if (kind == 0) {
            LibraryLambdas.run(QueryInterceptorDatabase.class, "endTransaction$lambda$4", this.j);
        } else if (kind != 1) {
            LaneTypeMultiTitleItem.updateTitles((LaneTypeMultiTitleItem) this.j);
        } else {
            com.google.android.exoplayer2.source.rtsp.f_2.a((com.google.android.exoplayer2.source.rtsp.f_2) this.j);
        }
    }
}
