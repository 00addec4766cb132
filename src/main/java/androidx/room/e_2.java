/*
 * Deferred action chosen by f: kind 0 runs the setup runnable of a MultiInstanceInvalidationClient
 * in j, and any other kind rebuilds an EPGLiveFragmentHome's adapters from its current channel
 * groups.
 */
package androidx.room;

import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHome;

/**
 * Posted task; {@code f} selects the work done on {@code j}.
 */
public final class e_2 implements Runnable {
    public final int f;
    public final Object j;

    public e_2(Object target, int kind) {
        this.f = kind;
        this.j = target;
    }

    @Override
    public final void run() {
        int kind = this.f;
        if (kind == 0) {
            ((MultiInstanceInvalidationClient) this.j).getSetUpRunnable().run();
            return;
        }
        EPGLiveFragmentHome ePGLiveFragmentHome = (EPGLiveFragmentHome) this.j;
        ePGLiveFragmentHome.refreshAdapters(ePGLiveFragmentHome.getChannelGroups());
    }
}
