/*
 * Runs one of two deferred actions chosen by kind. Kind 0 reloads the EPG fragment held by a
 * FragmentRef, and any other kind calls exitIfNotLauncher(false) on a MediaDetailAdCallback.
 */
package epg.live.tasks;

import com.ralsadex.waterfall.overseas.live2.EPGLiveFragment2;

import app.mediadetail.MediaDetailAdCallback;

public final class FragmentResumeRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public FragmentResumeRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target must have the type its kind expects, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                EPGLiveFragment2.FragmentRef fragmentRef = (EPGLiveFragment2.FragmentRef) target;
                // The reference is checked for null before reloadData is called.
                EPGLiveFragment2 fragment = fragmentRef.fragmentReference.get();
                if (fragment != null) {
                    fragment.reloadData();
                }
                break;
            default:
                ((MediaDetailAdCallback) target).exitIfNotLauncher(false);
                break;
        }
    }
}
