package utils;

/** Callbacks of the live page's playback. */
public final class PlayCallbacks {
    private PlayCallbacks() {
    }

    /** Told when playback has nothing left to play. */
    public interface EmptyListener {
        void onEmpty();
    }
}
