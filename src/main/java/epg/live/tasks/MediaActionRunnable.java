/*
 * Performs one of two deferred UI actions chosen by kind. Kind 0 plays a media item in the EPG
 * fragment and closes the main drawer when the player is full screen. Any other kind wraps a
 * bitmap in BitmapBackground and sets it as an image view's background. The first and second
 * objects must have the types their kind expects, or the casts throw.
 */
package epg.live.tasks;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ralsadex.waterfall.overseas.HomeViewManager;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.live2.EPGLiveFragment2;
import com.ralsadex.waterfall.overseas.live.EpgLiveController;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;

import drawable.BitmapBackground;

public final class MediaActionRunnable implements Runnable {
    
    public final Object first;
    public final Object second;
    public final int kind;

    public MediaActionRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public final void run() {
        switch(this.kind) {
            case 0:
                EPGLiveFragment2 fragment = (EPGLiveFragment2)this.first;
                WaterfallMedia media = (WaterfallMedia)this.second;
               
                // When the playing id is non-empty, the fragment plays the media itself. A null or
                // empty id instead resets the player and starts playback through the controller.
                if (!TextUtils.isEmpty((CharSequence)fragment.getViewModel().getPlayingVideoId().getValue())) {
                    fragment.playMedia(media);
                } else {
                    fragment.resetPlayer();
                    EpgLiveController.playMedia(fragment.getContext(), media);
                }

                if (fragment.isPlayerFullScreen()) {
                    HomeViewManager.ActivityHost activityHost = LauncherApp.getInstance().homeViewManager.activityHost;
                    // The host is cast to MainActivity to reach its drawer; a null host skips
                    // closing the drawer.
                    if (activityHost != null) {
                        ((MainActivity)activityHost).drawerLayout.close();
                    }
                }
                break;
            default:
                Bitmap bitmap = (Bitmap)this.first;
                ImageView imageView = (ImageView)this.second;
                
                imageView.setBackground(new BitmapBackground(bitmap));
        }
    }
}
