package session;

import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;

/**
 * Link between the player and its media session; the player drops it on release. While a player
 * is attached, the session's playback state follows it (playing, paused, buffering or stopped,
 * with position and speed).
 */
public final class SessionConnector {
    public final MediaSessionCompat session;
    @Nullable
    public Player player;
    private final Player.Listener listener = new Player.Listener() {
        @Override
        public void onEvents(@NonNull Player player, @NonNull Player.Events events) {
            updateState();
        }
    };

    public SessionConnector(MediaSessionCompat session) {
        this.session = session;
    }

    /** Attaches the player (null detaches); the previous one stops reporting to the session. */
    public void setPlayer(@Nullable Player player) {
        if (this.player != null) {
            this.player.removeListener(listener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(listener);
        }
        updateState();
    }

    private void updateState() {
        Player p = player;
        int state = PlaybackStateCompat.STATE_NONE;
        long position = PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN;
        float speed = 0f;
        if (p != null) {
            switch (p.getPlaybackState()) {
                case Player.STATE_BUFFERING:
                    state = p.getPlayWhenReady() ? PlaybackStateCompat.STATE_BUFFERING : PlaybackStateCompat.STATE_PAUSED;
                    break;
                case Player.STATE_READY:
                    state = p.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
                    break;
                case Player.STATE_ENDED:
                    state = PlaybackStateCompat.STATE_STOPPED;
                    break;
                default:
                    break;
            }
            position = p.getCurrentPosition();
            speed = p.getPlaybackParameters().speed;
        }
        session.setPlaybackState(new PlaybackStateCompat.Builder().setState(state, position, speed).build());
    }
}
