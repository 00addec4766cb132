/*
 * Deferred call that carries a target in j and an argument in m, with f choosing the action. Kind
 * 0 hands both to a TransactionExecutor lambda, kind 1 reports the exception in m as an audio sink
 * error, and any other kind switches live playback to the media in m.
 */
package androidx.room;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHome;
import com.ralsadex.waterfall.overseas.live.EpgLiveController;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;

/**
 * Posted task; {@code f} selects the work done with {@code j} and {@code m}.
 */
public final class b0_2 implements Runnable {
    public final int f;
    public final Object j;
    public final Object m;

    public b0_2(Object target, Object payload, int kind) {
        this.f = kind;
        this.j = target;
        this.m = payload;
    }

    @Override
    public final void run() {
        switch (this.f) {
            case 0:
                LibraryLambdas.run(TransactionExecutor.class, "execute$lambda$1$lambda$0", this.j, this.m);
                return;
            case 1:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) this.j;
                Exception exc = (Exception) this.m;
                eventDispatcher.audioSinkError(exc);
                return;
            default:
                EPGLiveFragmentHome ePGLiveFragmentHome = (EPGLiveFragmentHome) this.j;
                WaterfallMedia waterfallMedia = (WaterfallMedia) this.m;
                // The fragment's player is stopped first, then EpgLiveController plays the given
                // media with the fragment's context.
                ePGLiveFragmentHome.stopPlayer();
                EpgLiveController.playMedia(ePGLiveFragmentHome.getContext(), waterfallMedia);
                return;
        }
    }
}
