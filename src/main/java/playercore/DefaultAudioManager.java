package playercore;

import java.util.List;

import player.AudioManager2;
import telrovex.BaseMediaPlayer;

/** Audio track queries of an app player, answered through the engine player it holds. */
public abstract class DefaultAudioManager {
    public BaseMediaPlayer basePlayer;

    public DefaultAudioManager(BaseMediaPlayer basePlayer) {
        this.basePlayer = basePlayer;
    }

    public abstract List<AudioManager2.AudioTrackInfo> getTrackInfoList();

    public abstract AudioManager2.AudioTrackInfo getCurrentTrackInfo();

    public abstract void checkDolby();

    public abstract int getDtsType();
}
