/*
 * Adapts an ExoMediaPlayer to the DefaultAudioManager queries. Each query reads through the
 * BaseMediaPlayer given to the constructor and wraps the player call in try/catch. It returns null
 * or -1 when the base player or its media player is missing or the call throws. The two track
 * queries write start and end entries to the base player's tracker manager, and the end entry
 * carries the result. The two format queries first require getStatus().isReady() and only log the
 * status otherwise.
 */
package player.exo;

import com.google.android.gms.internal.ads.PlayerLog;

import com.ralsadex.tuniplayer_exo.ExoMediaPlayer;

import java.util.List;
import java.util.Objects;

import telrovex.BaseMediaPlayer;
import playercore.DefaultAudioManager;
import player.AudioManager2;

public final class ExoAudioManager extends DefaultAudioManager {
    public ExoAudioManager(BaseMediaPlayer baseMediaPlayer) {
        super(baseMediaPlayer);
    }

    @Override
    public final List<AudioManager2.AudioTrackInfo> getTrackInfoList() {
        List<AudioManager2.AudioTrackInfo> trackInfoList;
        BaseMediaPlayer baseMediaPlayer = this.basePlayer;
        // Even when the media player is missing, the end entry below is still recorded whenever
        // basePlayer is set, and it then carries a null list.
        if (!(baseMediaPlayer == null || baseMediaPlayer.getMediaPlayer() == null)) {
            try {
                this.basePlayer.getTrackerManager().record("ExoPlayerAudioManager", "getTrackInfoList start.", null);
                trackInfoList = this.basePlayer.getMediaPlayer().getAudioTrackList();
            } catch (Exception e) {
                e.printStackTrace();
                trackInfoList = null;
            }
        } else {
            trackInfoList = null;
        }
        BaseMediaPlayer baseMediaPlayer2 = this.basePlayer;
        if (baseMediaPlayer2 != null) {
            // Only the end entry is guarded separately, so a null basePlayer skips tracking
            // entirely and simply returns null.
            baseMediaPlayer2.getTrackerManager().record("ExoPlayerAudioManager", "getTrackInfoList end.", trackInfoList);
        }
        return trackInfoList;
    }

    @Override
    public final AudioManager2.AudioTrackInfo getCurrentTrackInfo() {
        AudioManager2.AudioTrackInfo audioTrackInfo;
        BaseMediaPlayer baseMediaPlayer = this.basePlayer;
        if (!(baseMediaPlayer == null || baseMediaPlayer.getMediaPlayer() == null)) {
            try {
                this.basePlayer.getTrackerManager().record("ExoPlayerAudioManager", "getCurrentTrackInfo start.", null);
                // The player answers the current audio track for any index inside its list.
                audioTrackInfo = this.basePlayer.getMediaPlayer().getAudioTrackInfo(0);
            } catch (Exception e) {
                e.printStackTrace();
                audioTrackInfo = null;
            }
        } else {
            audioTrackInfo = null;
        }
        BaseMediaPlayer baseMediaPlayer2 = this.basePlayer;
        if (baseMediaPlayer2 != null) {
            baseMediaPlayer2.getTrackerManager().record("ExoPlayerAudioManager", "getCurrentTrackInfo end.", audioTrackInfo);
        }
        return audioTrackInfo;
    }

    @Override
    public final void checkDolby() {
        BaseMediaPlayer baseMediaPlayer = this.basePlayer;
        if (baseMediaPlayer != null && baseMediaPlayer.getMediaPlayer() != null) {
            // Before the player is ready, only a debug line is written. Once ready, the cast
            // requires an ExoMediaPlayer, and a ClassCastException from any other type is printed
            // by the catch.
            if (this.basePlayer.getStatus().isReady()) {
                try {
                    if (this.basePlayer.getMediaPlayer() != null) {
                        // Only checks that the media player is an ExoMediaPlayer.
                        Objects.requireNonNull((ExoMediaPlayer) this.basePlayer.getMediaPlayer());
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                PlayerLog.debug("ExoPlayerAudioManager", "isDolbyVersion warning mPlayerStatus: " + this.basePlayer.getStatus());
            }
        }
    }

    @Override
    public final int getDtsType() {
        BaseMediaPlayer baseMediaPlayer = this.basePlayer;
        if (baseMediaPlayer == null || baseMediaPlayer.getMediaPlayer() == null) {
            // -1 is the result on every failure path: no player, not ready, a null media player on
            // re-read, or an exception.
            return -1;
        }
        if (this.basePlayer.getStatus().isReady()) {
            try {
                if (this.basePlayer.getMediaPlayer() != null) {
                    // The cast assumes an ExoMediaPlayer; a ClassCastException is caught and the
                    // method falls through to return -1.
                    return ((ExoMediaPlayer) this.basePlayer.getMediaPlayer()).getAudioFormatType();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            PlayerLog.debug("ExoPlayerAudioManager", "isDTS warning mPlayerStatus: " + this.basePlayer.getStatus());
        }
        return -1;
    }
}
