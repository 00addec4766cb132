/*
 * Sets the view model's update-favorite-focus LiveData to true when run; because it uses setValue,
 * it must run on the main thread.
 */
package epg.live.tasks;

import com.ralsadex.waterfall.overseas.live2.EPGLiveFragment2;

public final class UpdateFavoriteFocusTask implements Runnable {
    public final EPGLiveFragment2 fragment;

    public UpdateFavoriteFocusTask(EPGLiveFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.getViewModel().getUpdateFavoriteFocus().setValue(Boolean.TRUE);
    }
}
