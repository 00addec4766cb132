package playback;

import java.util.HashSet;
import java.util.Set;

/**
 * The playback report session: the ids it has reported (TRACKED_IDS). flush sends what the
 * session still holds; no report backend is part of this build, so there is nothing to send.
 */
public final class PlaybackSession {
    public static final Set<Integer> TRACKED_IDS = new HashSet<>();

    public void flush() {
    }
}
