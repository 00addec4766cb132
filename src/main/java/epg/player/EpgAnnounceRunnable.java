/*
 * Runnable that does one of two UI actions depending on kind: for kind 0 it speaks a
 * channel-switch hint for accessibility on an EpgPlayFragment, and for any other kind it fades out
 * a SplashViewV2 background. The target is cast to the type that goes with its kind, so a
 * mismatched pair throws ClassCastException.
 */
package epg.player;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.player.EpgPlayFragment;
import com.ralsadex.waterfall.overseas.widget.SplashViewV2;

public final class EpgAnnounceRunnable implements Runnable {
    public final Object target;
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EpgPlayFragment playFragment = (EpgPlayFragment) this.target;
                // Skipped while the fragment is detached, because getResources on an unattached
                // fragment throws.
                if (playFragment.isAdded()) {
                    playFragment.switchChannelTips.announceForAccessibility(playFragment.getResources().getString(R.string.epg_switch_channel_remind_talkback));
                }
                break;
            default:
                SplashViewV2 spv = (SplashViewV2) this.target;
                Animation animation = new AlphaAnimation(1.0F, 0.0F);
                animation.setDuration(800L);
                // Keeps the image at alpha 0 after the 800 ms fade instead of snapping back to
                // full opacity.
                animation.setFillAfter(true);
                spv.backgroundImage.startAnimation(animation);
                break;
        }
    }

    public EpgAnnounceRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
