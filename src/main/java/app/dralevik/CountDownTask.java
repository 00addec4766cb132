/*
 * Runs once per Timer tick for FullScreenGuideManager. While the owner's countdown is above zero,
 * it subtracts 1000 ms and posts the text refresh to the main handler. Once the countdown reaches
 * zero, it posts a runnable built from the listener, if one is set, and cancels the owner's
 * timers.
 */
package app.dralevik;

import app.dralevik.FullScreenGuideManager.CountDownListener;
import id.Logger;
import mediadetail.FullScreenTipCallback;

import java.util.TimerTask;

public final class CountDownTask extends TimerTask {

    public static final int DEFAULT_VALUE;

    public final FullScreenGuideManager owner;
    
    static {
        DEFAULT_VALUE = 0;
    }


    public CountDownTask(FullScreenGuideManager owner){
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        Logger.log("FullScreenGuideManager", "onFullScreenTimer count" + owner.countDownMillis);

        // Starting from 5000, the first five ticks show 4, 3, 2, 1 and 0, and the sixth tick takes
        // the end branch.
        if (owner.countDownMillis > 0) {
            owner.countDownMillis -= 1000;

            owner.mainHandler.post(() -> {
                owner.updateCountDownText();
            });
        } else {
            CountDownListener listener = owner.countDownListener;
            if (listener != null) {
                // the listener is notified through its implementation
                FullScreenTipCallback listenerImpl = (FullScreenTipCallback) listener;
                Logger.log("VideoPlayFragment", "onCountEnd");
                owner.mainHandler.post(new androidx.lifecycle.a_2(listenerImpl, 3));
            }

            owner.cancelTimers();
        }
    }
}
