/*
 * Polls an AdTracker through Handler messages: unless its stopped flag is set, each message counts
 * one attempt and calls scheduleCheck to go again, until attempts reaches 4, when the listener's
 * onTrackTimeout fires instead and polling ends.
 */
package ads;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ralsadex.videoad.ima.AdTracker;

public final class AdLoadHandler implements Handler.Callback {
    public final AdTracker imaManager;

    public AdLoadHandler(AdTracker tracker) {
        this.imaManager = tracker;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        final AdTracker tracker = imaManager;
        if (tracker.stopped) {
            Log.v("AdTracker", "IMA has already started to loading ad");
            return true;
        }
        if (++tracker.attempts == 4 && !tracker.stopped) {
            if (null != tracker.listener && !tracker.stopped) {
                tracker.listener.onTrackTimeout();
            }
        } else {
            tracker.scheduleCheck();
        }
        return false;
    }
}
