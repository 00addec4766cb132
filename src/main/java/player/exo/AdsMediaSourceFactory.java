/*
 * Supplies the ads loader for one ExoMediaPlayer. a() builds a PlayerAdsLoader lazily and caches
 * it on the player. Then, on every call, it attaches the player's current exoPlayer and reassigns
 * the speed list, playback mode and listener before returning that same loader.
 */
package player.exo;

import android.content.Context;
import android.os.Looper;

import com.google.android.exoplayer2.k_2;
import com.google.android.exoplayer2.source.ads.b;
import com.google.android.gms.internal.ads.PlayerLog;

import com.ralsadex.tuniplayer_exo.ExoMediaPlayer;

import java.util.List;
import java.util.Objects;

import ads.AdLoadConfig;
import ads.PlayerAdsLoader;
import util.Checks;

public final class AdsMediaSourceFactory implements b.b_2 {
    public final ExoMediaPlayer player;

    public AdsMediaSourceFactory(ExoMediaPlayer exoMediaPlayer) {
        this.player = exoMediaPlayer;
    }

    @Override
    public final b a() {
        ExoMediaPlayer exoMediaPlayer = this.player;
        String str = exoMediaPlayer.tag;
        PlayerLog.info(str, "EXO DefaultMediaSourceFactory create maybeWrapWithAdsMediaSource");
        // The loader is built only on the first call, with the application context, a 10000 ms
        // timeout and default settings; later calls reuse it, so those values stay fixed.
        if (exoMediaPlayer.adsMediaSource == null) {
            Context context = exoMediaPlayer.context;
            Objects.requireNonNull(context);
            Context applicationContext = context.getApplicationContext();
            PlayerAdsLoader.Settings settings = new PlayerAdsLoader.Settings();
            exoMediaPlayer.adsMediaSource = new PlayerAdsLoader(applicationContext, new AdLoadConfig.Timeout(10000L), settings);
        }
        PlayerAdsLoader adsMediaSource = this.player.adsMediaSource;
        k_2 exoPlayer = this.player.exoPlayer;
        Objects.requireNonNull(adsMediaSource);
        // Both thread checks go through Checks.checkState before the player is attached: a() must
        // run on the main looper, and a non-null exoPlayer must have its s field equal to the main
        // looper.
        Checks.checkState(Looper.myLooper() == Looper.getMainLooper());
        Checks.checkState(exoPlayer == null || exoPlayer.s == Looper.getMainLooper());
        adsMediaSource.player = exoPlayer;
        PlayerAdsLoader adsMediaSource2 = this.player.adsMediaSource;
        List<Float> list = this.player.speeds;
        int i = this.player.playbackMode;
        // These are plain reference assignments done on every call, so the loader sees the values
        // held by the player at the moment a() runs.
        adsMediaSource2.playbackSpeeds = list;
        adsMediaSource2.playbackMode = i;
        adsMediaSource2.playerListener = this.player.playerListener;
        return adsMediaSource2;
    }
}
