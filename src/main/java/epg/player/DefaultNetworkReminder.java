/*
 * Counts buffering events reported through the player listener and shows a one-time toast when
 * playback buffers too often. onReady increments an atomic counter, starts a 30-second reset timer
 * on the first event and shows the reminder on the fourth. Every counted event also restarts a
 * timer that retries the reminder every 2 seconds, up to five times. onStopped must run first,
 * because it is what sets reminderEnabled. showReminder acts only when reminderStates holds a
 * not-yet-reminded entry for reminderIndex, and then clears the counter and both timers.
 */
package epg.player;

import android.content.Context;
import android.util.Log;

import app.player.Player;
import app.player.holder.VideoPlayerHolder;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.player.core.VideoItem;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class DefaultNetworkReminder extends ActivatableBase implements Player.PlayerListener {
    /**
     * Keyed by reminderIndex; an entry's reminded flag limits the toast to once per key, and with
     * no entry for the key no toast is shown at all.
     */
    public HashMap<Integer, ReminderState> reminderStates = new HashMap<>();
    public Player player;
    /**
     * Stays false until onStopped sees a matching stop, so onReady counts nothing before then.
     */
    public boolean reminderEnabled;
    public int reminderIndex;
    public AtomicInteger bufferCount;
    public RepeatingTimer resetTimer;
    public RepeatingTimer remindTimer;

    public DefaultNetworkReminder(Player player) {
        // A null player is accepted: no listener is registered, but both timers are still built; a
        // non-null player that is not a VideoPlayerHolder throws ClassCastException on the cast.
        if (player != null) {
            this.player = player;
            ((VideoPlayerHolder)player).addListener(this);
        }

        this.bufferCount = new AtomicInteger();
        // A single tick 30 s after the first counted event clears the count, so four events must
        // fall inside that window; events at 0, 10, 20 and 25 s show the toast, but an event at 35
        // s counts as 1 again.
        this.resetTimer = new RepeatingTimer(30000, 1);
        this.resetTimer.callback = this::resetBufferCount;
        this.remindTimer = new RepeatingTimer(2000, 5);
        // Runs on the main looper at 2, 4, 6, 8 and 10 s after the latest counted event, showing
        // the reminder only if a state exists for the current index.
        this.remindTimer.callback = () -> {
            if (this.reminderStates.get(this.reminderIndex) != null)
                this.showReminder(LauncherApp.getInstance().application);
        };
    }

    @Override
    public final void onReady(Player player) {
        Log.d("DefaultNetworkReminder", "buffering player : " + this.reminderEnabled);
        // An event is counted only when getVideoHeight() returns 2, the current data is not an ad
        // VideoItem, and the inherited active flag is set.
        if (player != null
                && player.getVideoHeight() == 2
                && (!(player.getCurrentData() instanceof VideoItem) || !((VideoItem)player.getCurrentData()).isAd)
                && this.active) {
            Log.d("DefaultNetworkReminder", "buffering total count : " + this.reminderEnabled);
            if (this.reminderEnabled) {
                // Cancelling before starting clears the tick count and any pending post, so the
                // retry window always restarts from the latest event.
                this.remindTimer.cancel();
                this.remindTimer.start();
                int count = this.bufferCount.incrementAndGet();
                Log.d("DefaultNetworkReminder", "current buffering count : " + count);
                // Only an exact count of 4 shows the toast here; counts of 2, 3 and 5 or more just
                // refresh the retry timer.
                if (count == 1) {
                    this.resetTimer.start();
                } else if (count == 4) {
                    Log.d("DefaultNetworkReminder", "remind user, cause buffering too many times");
                    this.showReminder(LauncherApp.getInstance().application);
                }
            }
        }
    }

    public final void resetBufferCount() {
        this.bufferCount.set(0);
    }

    public final void showReminder(Context context) {
        if (this.reminderStates.get(this.reminderIndex) != null) {
            ReminderState state = this.reminderStates.get(this.reminderIndex);
            if (state != null && !state.reminded) {
                // Clearing the count and both timers stops further retries once the toast has been
                // shown.
                this.resetBufferCount();
                this.resetTimer.cancel();
                this.remindTimer.cancel();
                String remindText = context.getResources().getString(R.string.player_network_sucks_remind);
                ToastUtils.show(remindText);
                state.reminded = true;
            } else {
                Log.d("DefaultNetworkReminder", "remind already : " + this.reminderIndex);
            }
        }

    }

    @Override
    public final void onStopped(Player player) {
        if (player != null && player.getVideoHeight() == 2
                && (!(player.getCurrentData() instanceof VideoItem) || !((VideoItem)player.getCurrentData()).isAd)) {
            // Sets reminderEnabled under the same height and non-ad conditions that onReady uses,
            // and drops any pending retries.
            this.reminderEnabled = true;
            this.remindTimer.cancel();
        }
    }

    @Override
    public final void onItemEnded(VideoItem item, int reason, int extra, Player player) {
        // When an ad item ends under the same height condition, the count restarts from zero.
        if (player.getVideoHeight() == 2) {
            if (item != null && item.isAd) {
                this.resetBufferCount();
            }
        }
    }

    public static final class ReminderState {
        public boolean reminded;
    }
}
