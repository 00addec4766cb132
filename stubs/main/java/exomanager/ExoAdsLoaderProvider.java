package exomanager;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.ralsadex.tuniplayer_exo.ExoMediaPlayer;

/**
 * Hands the media source factory the ads loader for items with an ad tag. Ads are not served in
 * this build (stand-in): no loader is given, so such items play without ads.
 */
public final class ExoAdsLoaderProvider implements AdsLoader.Provider {
    public final ExoMediaPlayer player;

    public ExoAdsLoaderProvider(ExoMediaPlayer player) {
        this.player = player;
    }

    @Nullable
    @Override
    public AdsLoader getAdsLoader(MediaItem.AdsConfiguration adsConfiguration) {
        return null;
    }
}
