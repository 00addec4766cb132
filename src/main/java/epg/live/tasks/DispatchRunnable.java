/*
 * Runs one deferred action chosen by kind: kind 0 treats the target as the EPG live fragment and
 * reloads its data, while any other kind treats it as a Refresher and refreshes it.
 */
package epg.live.tasks;

import com.ralsadex.waterfall.overseas.live2.EPGLiveFragment2;

import refresh.Refresher;

public final class DispatchRunnable implements Runnable {
    
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        // The target's runtime type must match the kind, or the cast throws ClassCastException.
        switch(this.kind) {
            case 0:
                EPGLiveFragment2 fragment = (EPGLiveFragment2)this.target;
                
                fragment.reloadData();
                break;
            default:
                Refresher refresher = (Refresher)this.target;
                
                refresher.refresh();
        }

    }
}
