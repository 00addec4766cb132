/*
 * Handles the three buttons of the media error view on the EPG play fragment: exit, next channel
 * and retry. Each action does its UI work and then, when media is present, reports the same BI
 * event. That report carries the play URL, country, video title and episode fields, an action code
 * and the error what/extra pair.
 */
package epg.player;

import android.view.View;

import com.ralsadex.waterfall.overseas.bi.BIReporter;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;
import com.ralsadex.waterfall.overseas.player.EpgPlayFragment;
import com.ralsadex.waterfall.overseas.player.core.VideoItem;
import com.ralsadex.waterfall.overseas.widget.MediaErrorInfoView;
import subscribe.DelayedActionRunnable;

public final class MediaErrorListener implements MediaErrorInfoView.OnErrorActionListener {
    public final EpgPlayFragment playFragment;

    /**
     * Calls finish and then reads fragment fields for the report; finish only schedules the
     * activity to close, so the fragment's fields can still be read here.
     */
    @Override
    public final void onExit() {
        this.playFragment.requireActivity().finish();
        WaterfallMedia media = this.playFragment.media;

        if (media != null) {
            String videoName = "";
            String columnId = "";
            String columnName = "";
            VideoItem item = media.videoItem;
            if (item != null) {
                videoName = item.title;
                // The episode number and name fill the column id and column name slots of the
                // report; without a VideoItem all three stay empty strings.
                columnId = item.episodeNumber;
                columnName = item.episodeName;
            }

            // The count 7 matches the seven array entries; "1" marks exit, and the last entry
            // joins error what and extra with an underscore.
            BIReporter.formatParamsAndReport("3285F9B340", 7, new String[]{media.playUrl, media.country, videoName, columnId, columnName, "1", this.playFragment.errorView.getErrorWhat() + "_" + this.playFragment.errorView.getErrorExtra()});
        }
    }

    @Override
    public final void onNextChannel() {
        // Switches channel with no delay, shows the control bar, then schedules it to hide again.
        this.playFragment.playNextChannel(0L);
        this.playFragment.showControlBar();
        this.playFragment.scheduleHideControlBar();
        this.playFragment.cancelHideFavTip();
        // Posts a one-second-delayed follow-up action with kind 1 that receives this listener.
        this.playFragment.postDelayed2(new DelayedActionRunnable(this, 1), 1000L);
        WaterfallMedia media = this.playFragment.media;

        if (media != null) {
            String videoName = "";
            String columnId = "";
            String columnName = "";

            VideoItem item = media.videoItem;

            if (item != null) {
                videoName = item.title;
                columnId = item.episodeNumber;
                columnName = item.episodeName;
            }

            // Action code "2" marks a next-channel choice.
            BIReporter.formatParamsAndReport("3285F9B340", 7, new String[]{media.playUrl, media.country, videoName, columnId, columnName, "2", this.playFragment.errorView.getErrorWhat() + "_" + this.playFragment.errorView.getErrorExtra()});
        }

    }

    @Override
    public final void onRetry() {
        // The error view is hidden and loading shown before the reload, so the user sees progress
        // while the ad controller restarts playback.
        this.playFragment.hideErrorView();
        this.playFragment.setLoadingVisibility(View.VISIBLE);
        this.playFragment.videoAdController.reload();
        WaterfallMedia media = this.playFragment.media;

        if (media != null) {
            String videoName = "";
            String columnId = "";
            String columnName = "";
            VideoItem item = media.videoItem;
            if (item != null) {
                videoName = item.title;
                columnId = item.episodeNumber;
                columnName = item.episodeName;
            }

            // Action code "4" marks a retry.
            BIReporter.formatParamsAndReport("3285F9B340", 7, new String[]{media.playUrl, media.country, videoName, columnId, columnName, "4", this.playFragment.errorView.getErrorWhat() + "_" + this.playFragment.errorView.getErrorExtra()});
        }
    }

    public MediaErrorListener(EpgPlayFragment playFragment) {
        this.playFragment = playFragment;
    }
}
