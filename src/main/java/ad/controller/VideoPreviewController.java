/*
 * Plays mediaUrl as a preview on the video player and draws it into one SurfaceTarget at a time.
 * bindTarget takes over the player, registers with SoundControlHelper and the controller factory,
 * and prepares the media with repeat mode 6; onStopped later binds the surface and plays the sound
 * hint. removeSurfaceTarget undoes this, resetting repeat mode 6 to 0 and notifying factory
 * listeners, and onDestroy calls it with null. Repeat mode 6 marks the player as held by this
 * preview, and onSoundChanged checks for it before changing volume. Most ad callbacks are empty or
 * only log.
 */
package ad.controller;

import android.content.Context;
import android.text.TextUtils;

import app.ads.AdMetadata;
import app.ads.VideoAdInfo;
import com.ralsadex.ff.component.telrovex.data.MediaInfo;
import com.ralsadex.ff.component.telrovex.data.ResultCode;
import com.ralsadex.videoad.entension.VideoAdControllerFactory;
import com.ralsadex.videoad.ima.IMARequestEngine;
import com.ralsadex.videoad.widget.SurfaceTarget;
import ad.core.SoundControlHelper;
import java.util.ArrayList;
import id.Logger;
import app.player.Player;
import app.player.holder.BasePlayerHolder;
import videoad.VideoAdController;

public final class VideoPreviewController extends VideoAdController implements SoundControlHelper.SoundChangeListener {

    /**
     * While this is empty, bindTarget stores the target but does nothing to the player.
     */
    public String mediaUrl = "";

    @Override
    public void setup(Context context) {
        // After base setup, volume follows the app sound setting: 1.0 when sound is enabled and
        // 0.0 otherwise.
        super.setup(context);
        Logger.debug("VideoPreviewController", "setup, player == null ? " + (videoPlayer == null));
        if (videoPlayer != null) {
            Logger.debug("VideoPreviewController", "current player volume : " + this.videoPlayer.getVolume());

            if (SoundControlHelper.INSTANCE.isSoundEnabled(context)) {
                videoPlayer.setVolume(1.0F);
            } else {
                videoPlayer.setVolume(0.0F);
            }
        }
    }

    @Override
    public void resetAds() {
    }

    @Override
    public void pauseAds() {
    }

    @Override
    public boolean isAdPlaying() {
        return false;
    }

    @Override
    public void playAds() {
    }

    @Override
    public void onCountViewDismissed() {
    }

    @Override
    public Player getPlayer() {
        return this.videoPlayer;
    }

    @Override
    public void setupAdViews() {
    }

    /**
     * Player callbacks are detached before resuming, so events from the resumed playback are not
     * handled here.
     */
    public void showAd() {
        if (videoPlayer != null) {
            videoPlayer.removeListener(this);
            this.videoPlayer.resume();
        }
    }

    public void onReset() {
    }

    /**
     * Three cases. If another target is bound and a different non-null one is passed, nothing
     * changes. If no target is bound, the method only logs. Otherwise the target is null or the
     * bound one, and the player is released from this preview, so passing null unbinds whatever is
     * bound.
     */
    @Override
    public void removeSurfaceTarget(SurfaceTarget target) {
        if (surfaceTarget != null && surfaceTarget != target && target != null) {
            Logger.debug("VideoPreviewController", "There is a bind target, no need change");
        } else if (surfaceTarget == null) {
            Logger.debug("VideoPreviewController", "There is no target");
        } else {
            Logger.debug("VideoPreviewController", "unbind target : " + target);

            // Unregistering from sound changes first keeps a sound toggle during teardown from
            // touching the player.
            ArrayList listeners = SoundControlHelper.listeners;
            if (listeners != null) {
                listeners.remove(this);
            }

            if (surfaceTarget != null) {
                surfaceTarget.unbindPlayer();
            }
            surfaceTarget = null;

            if (videoPlayer != null) {
                // The player is stopped when it is released or playing, then resumed and detached
                // from this controller's callbacks.
                if (videoPlayer.isReleased() || videoPlayer.isPlaying()) {
                    videoPlayer.stop();
                }
                videoPlayer.resume();
                videoPlayer.removeListener(this);
                // Only repeat mode 6, the value bindTarget sets, is reset to 0, so any other mode
                // is left as it is.
                if (((BasePlayerHolder) videoPlayer).getRepeatMode() == 6) {
                    videoPlayer.setRepeatMode(0);
                }
            }

            listener = null;
            // Every factory listener is told this controller stopped; this pairs with
            // notifyControllerStart in bindTarget.
            VideoAdControllerFactory factory = VideoAdControllerFactory.getInstance();
            if (!factory.listeners.isEmpty()) {
                for (VideoAdControllerFactory.ControllerListener controllerListener
                        : (ArrayList<VideoAdControllerFactory.ControllerListener>) factory.listeners) {
                    controllerListener.onControllerStop(this);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Null takes the unbind branch of removeSurfaceTarget for whatever target is bound.
        removeSurfaceTarget(null);
    }

    public void bindTarget(SurfaceTarget target) {
        // A different previous target is unbound before it is replaced; rebinding the same target
        // skips this.
        if (this.surfaceTarget != null && this.surfaceTarget != target) {
            this.surfaceTarget.unbindPlayer();
        }

        this.surfaceTarget = target;

        Logger.debug("VideoPreviewController", "bind target , video player == null ? " + (videoPlayer == null));
        if (videoPlayer != null && !TextUtils.isEmpty(this.mediaUrl)) {
            this.videoPlayer.setRepeatMode(6);
            VideoAdControllerFactory.getInstance().notifyControllerStart(this);

            ArrayList listeners = SoundControlHelper.listeners;
            // The contains check keeps this controller registered only once, even if bindTarget is
            // called repeatedly.
            if (listeners != null && !listeners.contains(this)) {
                listeners.add(this);
            }

            // With sound off the player is muted. With sound on but volume below 1.0,
            // pendingAnimation is set on SoundControlHelper and the volume is not changed.
            if (!SoundControlHelper.INSTANCE.isSoundEnabled(appContext)) {
                this.videoPlayer.setVolume(0.0F);
            } else if (this.videoPlayer.getVolume() < 1.0F) {
                Logger.debug("VideoPreviewController", "volume is 0, maybe set by other situation");
                SoundControlHelper.pendingAnimation = true;
            }

            // Removing before adding keeps a single registration of this listener.
            videoPlayer.removeListener(this);
            videoPlayer.addListener(this);
            Logger.debug("VideoPreviewController", "bind target, video player playing ? " + videoPlayer.isPlaying());
            // Stop and resume run before the new data source is set. prepare then loads the media
            // muted, and repeat mode 6 is set again after it.
            this.videoPlayer.stop();
            this.videoPlayer.resume();

            this.videoPlayer.setDataSource(new MediaInfo(this.mediaUrl));
            this.videoPlayer.setMute(true);
            this.videoPlayer.prepare();
            this.videoPlayer.setRepeatMode(6);
            this.videoPlayer.clear();
        }
    }

    @Override
    public void onRequestFailed(AdMetadata request, IMARequestEngine.RequestResultCode code) {
        Logger.debug("VideoPreviewController", "on video load error");
    }

    @Override
    public void onAdLoadResult(VideoAdInfo adInfo, AdMetadata request, IMARequestEngine.RequestResultCode code) {
        Logger.debug("VideoPreviewController", "on video loaded");
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onRenderedFirstFrame() {

    }

    @Override
    public void onStarted(Player player) {
        Logger.debug("VideoPreviewController", "on player end");
    }

    @Override
    public void onStopped(Player player) {
        // Plays the sound hint, then binds the surface target if one is still held, so drawing
        // starts from this callback rather than in bindTarget.
        Logger.debug("VideoPreviewController", "on player ready : " + player.getVolume());
        SoundControlHelper.INSTANCE.playSoundHint(player, appContext);
        if (this.surfaceTarget != null) {
            this.surfaceTarget.bindPlayer();
        }
    }

    @Override
    public void onReady(Player player) {
        Logger.debug("VideoPreviewController", "on player buffering");
    }

    @Override
    public void onError(Player player, ResultCode errorCode, int what, int extra,
        Throwable extraMsg) {
        Logger.debug("VideoPreviewController", "on player error " + errorCode.toString());
    }

    @Override
    public void onSoundChanged(boolean isOn) {
        Logger.debug("VideoPreviewController", "on volume state changed : " + isOn + " , " + surfaceTarget);
        // Volume changes apply only while a target is bound and the player is in repeat mode 6,
        // that is, still held by this preview.
        if (surfaceTarget != null && this.videoPlayer != null && ((BasePlayerHolder) this.videoPlayer).getRepeatMode() == 6) {
            this.videoPlayer.setVolume(isOn ? 1.0F : 0.0F);
        }
    }

}
