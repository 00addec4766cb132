/*
 * Polls a player every three seconds and, near the end of content, asks the listener to show
 * recommendations. Polling stops once that call returns true, once content under a minute is seen
 * with time left, or when there is no player. stopPolling removes the pending poll.
 */
package ad.controller;

import android.os.Handler;
import android.os.Looper;

import com.ralsadex.waterfall.overseas.player.v2.VideoPlayFragment;

import app.player.holder.VideoPlayerHolder;

public final class ProgressPoller {

    public PlaybackListener listener;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final PollTask pollRunnable = new PollTask();

    public final VideoPlayerHolder player;

    public final class PollTask implements Runnable {

        @Override
        public final void run() {
            boolean exit = player == null;
            if (!exit) {
                long duration = player.getDuration();
                // remain is in whole seconds, and a value of 0 or less, or a missing listener,
                // keeps polling. For example, content of 300,000 ms with 25 s left falls in the
                // 30-second window and calls showRecommendIfNeeded; a false result repeats the
                // poll. The listener must be a VideoPlayFragment for the cast to succeed.
                int remain = (int) ((duration - player.getCurrentPosition()) / 1000L);
                // the remaining-time window widens with longer content
                if (remain <= 0 || listener == null) {
                    exit = false;
                } else if (duration < 60 * 1000) {
                    exit = true;
                } else if (duration < 60 * 3 * 1000) {
                    exit = remain <= 10 && ((VideoPlayFragment) listener).showRecommendIfNeeded();
                } else if (duration < 60 * 10 * 1000) {
                    exit = remain <= 30 && ((VideoPlayFragment) listener).showRecommendIfNeeded();
                } else {
                    exit = remain <= 80 && ((VideoPlayFragment) listener).showRecommendIfNeeded();
                }
            }
            if (!exit) {
                handler.postDelayed(pollRunnable, 3000L);
            }
        }

    }

    public interface PlaybackListener {
    }

    public ProgressPoller(VideoPlayerHolder player) {
        this.player = player;
    }

    public final void stopPolling() {
        handler.removeCallbacks(pollRunnable);
    }

}
