package mediadetail;

import android.view.View;

import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;

import fullscreen.FullScreenController;

/** Hides the page's left mask and list while the player is full screen. */
public final class ActivityScreenListener implements FullScreenController.Listener {
    public final MediaDetailActivity activity;

    public ActivityScreenListener(MediaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScreenStateChanged(int state) {
        int visibility = state == 1 ? View.INVISIBLE : View.VISIBLE;
        activity.leftMask.setVisibility(visibility);
        activity.recyclerView.setVisibility(activity.mediaDetail == null ? activity.recyclerView.getVisibility() : visibility);
    }
}
