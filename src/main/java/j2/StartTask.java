package j2;

import android.os.Handler;
import android.os.Looper;

import com.ralsadex.waterfall.overseas.live.EpgLiveController;
import com.ralsadex.waterfall.overseas.player.EpgPlayFragment;

import ic.ChannelDataHolder;

/**
 * Starts a live channel opened from outside the live tab (a deep link or a pop-up): the channel
 * data is loaded first when no live tab has loaded it, so that the player finds the channel in
 * the list and can switch channels; then the player starts on the main thread.
 */
public final class StartTask implements Runnable {
    public final EpgPlayFragment fragment;
    public final int kind;

    public StartTask(EpgPlayFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (ChannelDataHolder.channelGroups == null) {
            if (ChannelDataHolder.presenter == null) {
                ChannelDataHolder.presenter = new EpgLiveController();
            }
            ChannelDataHolder.presenter.loadMoreData();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.isAdded()) {
                fragment.initMediaList();
                fragment.setupPlayer();
            }
        });
    }
}
