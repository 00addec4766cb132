/*
 * Deferred action chosen by f on the object in j: kind 0 hands j to a QueryInterceptorStatement
 * lambda, and any other kind reports a failed ad tag request.
 */
package androidx.room;

import com.ralsadex.videoad.ima.IMARequestEngine;

import ad.controller.AdMaterialProvider;
import videoad.AdPlaybackController;

/**
 * Posted task; {@code f} selects the work done on {@code j}.
 */
public final class u implements Runnable {
    public final int f;
    public final Object j;

    public u(Object target, int kind) {
        this.f = kind;
        this.j = target;
    }

    @Override
    public final void run() {
        int kind = this.f;
        if (kind == 0) {
            LibraryLambdas.run(QueryInterceptorStatement.class, "executeUpdateDelete$lambda$1", this.j);
        } else {
            AdMaterialProvider.TagCallback tagCallback = (AdMaterialProvider.TagCallback) this.j;
            // The requesting flag is cleared before the listener check, so it is reset even when
            // no listener is set; the failure is reported as UNKNOWN_ERROR.
            tagCallback.outer.requesting = false;
            AdPlaybackController.AdPlaybackListener adPlaybackListener = tagCallback.outer.listener;
            if (adPlaybackListener != null) {
                adPlaybackListener.onRequestFailed(tagCallback.request, IMARequestEngine.RequestResultCode.UNKNOWN_ERROR);
            }
        }
    }
}
