/*
 * Runs one deferred action chosen by kind. Kind 0 tells the fragment's type adapter that its items
 * at positions 0 and 1 changed; a start of 0 and a count of 2 cover those two positions. Any other
 * kind queues a b0_2 task built from the Refresher on the task executor.
 */
package epg.live.tasks;

import com.google.android.exoplayer2.ui.b0_2;
import com.ralsadex.waterfall.overseas.live2.EPGLiveFragment2;

import util.TaskExecutor;

import refresh.Refresher;

public final class NotifyRunnable implements Runnable {
    
    public final Object target;
    public final int kind;

    public NotifyRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        switch(this.kind) {
            case 0:
                EPGLiveFragment2 fragment = (EPGLiveFragment2)this.target;
               
                // A null type adapter skips the change notification.
                if (fragment.getTypeAdapter() != null) {
                    fragment.getTypeAdapter().notifyArrayItemRangeChanged(0, 2);
                }

                return;
            default:
                Refresher refresher = (Refresher)this.target;
                
                TaskExecutor.execute(new b0_2(refresher, 2));
        }

    }
}
