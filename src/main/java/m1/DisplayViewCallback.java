package m1;

import android.view.View;

import app.player.VideoFormat;

import com.ralsadex.waterfall.overseas.player.EpgPlayFragment;

import quality.PlayerQualitySwitcher;

/**
 * Shows the live player's loading view when the viewer picks another quality, until the player
 * is ready again with the new track.
 */
public final class DisplayViewCallback implements PlayerQualitySwitcher.QualityChangeListener {
    public final EpgPlayFragment fragment;

    public DisplayViewCallback(EpgPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQualityChanged(VideoFormat videoFormat) {
        if (videoFormat != null && fragment.isAdded()) {
            fragment.setLoadingVisibility(View.VISIBLE);
        }
    }
}
