package androidx.room;

import ad.controller.PlayerController;

/**
 * Posted task; {@code f} selects the work done on {@code j}.
 */
public final class z_2 implements Runnable {
    public final int f;
    public final Object j;

    public z_2(Object target, int kind) {
        this.f = kind;
        this.j = target;
    }

    @Override
    public final void run() {
        // Kind 0 expects a RoomTrackingLiveData. Any other value releases the player held by the
        // PlayerController in j.
        if (this.f != 0) {
            ((PlayerController) this.j).releasePlayer();
        } else {
            ((RoomTrackingLiveData) this.j).getInvalidationRunnable().run();
        }
    }
}
