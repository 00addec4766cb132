/*
 * Runs after an ad's material has loaded and routes it by its position value. Material with a
 * media URL at position 1 is set on the controller's own video player as the ad source and
 * buffered; any other position goes to the controller's content handling. When no URL arrived but
 * a request exists, main content starts only if the mid-roll schedule's current index is -1.
 */
package ad.controller;

import android.text.TextUtils;
import android.util.Log;

import app.ads.AdMetadata;
import app.ads.AdsConfigHolder;
import app.ads.VideoAdInfo;
import app.player.Player;
import id.Logger;
import ad.info.AdInfo;

import java.util.ArrayList;
import java.util.Objects;

public final class AdLoadedRunnable implements Runnable {
    public final SinglePlayerVideoAdController controller;
    public final VideoAdInfo material;
    public final AdMetadata request;


    public AdLoadedRunnable(SinglePlayerVideoAdController controller, VideoAdInfo material, AdMetadata request) {
        this.controller = controller;
        this.material = material;
        this.request = request;
    }

    @Override
    public final void run() {
        SinglePlayerVideoAdController controller = this.controller;
        VideoAdInfo material = this.material;
        AdMetadata request = this.request;
        Objects.requireNonNull(controller);
        if (material != null && !TextUtils.isEmpty(material.mediaUrl)) {
            String message = "ad loaded : " + material;
            boolean debugEnabled = Logger.DEBUG_ENABLED;
            Log.v("TTelroVex_SinglePlayerVideoAdController", message);

            if (material.position == 1) {
                if (controller.videoPlayer != null) {

                    AdsConfigHolder configHolder = AdsConfigHolder.getInstance();
                    Objects.requireNonNull(configHolder);
                    // The player's speed list is replaced by a single 0.0 entry before the ad info
                    // is attached; the config holders fetched here are only null-checked.
                    ArrayList<Float> speeds = new ArrayList<>();
                    speeds.add(Float.valueOf(0.0F));
                    controller.videoPlayer.setSpeeds(speeds);
                    Player player = controller.videoPlayer;
                    AdsConfigHolder adsConfigHolder = AdsConfigHolder.getInstance();
                    String url = material.mediaUrl;
                    Objects.requireNonNull(adsConfigHolder);
                    AdInfo adInfo = new AdInfo();
                    adInfo.url = url;
                    adInfo.type = 3;
                    adInfo.time = 0.0F;
                    player.setAdInfo(adInfo);
                }

                // videoPlayer is checked again because the block above is skipped when it is null;
                // the ad-playing flag is set before prepare() is called.
                if (!TextUtils.isEmpty(material.mediaUrl) && controller.videoPlayer != null) {
                    Logger.log("TTelroVex_SinglePlayerVideoAdController", android.support.v4.media.e_2.a("start to buffer ad : ").append(material.isFirst()).toString());
                    controller.setAdPlaying(true);
                    boolean mute = false;
                    // This branch already requires position 1, so mute always ends up true here.
                    if (material.position == 1) {
                        mute = true;
                    }

                    controller.videoPlayer.setMute(mute);
                    controller.videoPlayer.prepare();
                }
            } else {
                // For other positions, the pending mid-roll check is cancelled first, then the
                // material and its request go to handleAdContent.
                controller.cancelMidAdCheck();
                controller.handleAdContent(material, request);
            }
        } else if (request != null) {
            boolean debugEnabled = Logger.DEBUG_ENABLED;
            Log.v("TTelroVex_SinglePlayerVideoAdController", "ad loaded , but ad vast url is empty");

            int index = controller.midRollSchedule.currentIndex;
            // Content starts only when the current index is -1; any other index leaves playback
            // untouched here.
            if (index == -1 && index == -1) {
                controller.startVideoContent();
            }
        }
    }
}
