/*
 * Turns player playback events into ad callbacks and listener calls, choosing a path by the
 * adPlaying flag on the TUniAdPlayer.PlayBack it wraps. While an ad plays, each event goes to
 * every registered AdCallback with playingAdKey, and some events also go to adListener. Otherwise,
 * start and complete are reported as content events. onError and onComplete clear adPlaying, so
 * events after them are handled as content until the flag is set again.
 */
package com.ralsadex.telrovex.ad;

import ad.controller.SinglePlayerVideoAdController;
import ad.player.AdPlaybackController;
import playerevents.PlaybackEvents;
import strings.StringConcat;

import id.Logger;

import adevent.AdEvent2;
import admodel.AdItem;
import admodel.AdPlaybackParams;
import player.Player;

import java.util.Iterator;
import java.util.Map;

public final class AdEventListener implements PlaybackEvents.Listener {
    /**
     * Holds the ad state that this listener reads and changes: adPlaying, playingAdKey,
     * adCallbacks, adStatsMap and contentCompleted.
     */
    public final TUniAdPlayer.PlayBack adPlayer;

    public AdEventListener(TUniAdPlayer.PlayBack adPlayer) {
        this.adPlayer = adPlayer;
    }

    @Override
    public void onStart() {
        // For an ad start, every callback gets onAdStart for the ad that playAd marked as playing,
        // and then the progress timer starts.
        if (this.adPlayer.adPlaying) {
            Iterator it = this.adPlayer.adCallbacks.iterator();
            while (it.hasNext()) {
                ((AdPlaybackController.AdCallback) it.next()).onAdStart(this.adPlayer.playingAdKey);
            }
            this.adPlayer.startProgressTimer();
        } else if (this.adPlayer.adListener != null && !this.adPlayer.videoPlayer.isAdListAutoLoad()) {
            // Reached only when no ad plays, a listener exists and the ad list is not auto-loaded.
            // If a real ad player exists, content start is reported only while that player's
            // status is playing; without one it is always reported.
            if (this.adPlayer.videoPlayer.getRealAdPlayer() != null) {
                if (((Player) this.adPlayer.videoPlayer.getRealAdPlayer()).getStatus().isPlaying()) {
                    this.adPlayer.adListener.onContentStart();
                }
            } else {
                this.adPlayer.adListener.onContentStart();
            }
        }
    }

    @Override
    public void onError(int podIndex, int adPosition) {
        // Errors are ignored unless an ad is playing.
        if (this.adPlayer.adPlaying) {
            Logger.log(5, "TTelroVex_" + this.adPlayer.outer.TAG, StringConcat.concat("onError podIndex = ", podIndex, ", adPosition = ", adPosition));
            AdPlaybackParams adStatus = null;
            AdItem nextAdInfo = null;
            // first ad whose pod index and position match the failed one
            for (Map.Entry entry : this.adPlayer.adStatsMap.entrySet()) {
                if (((AdPlaybackParams) entry.getValue()).podIndex == podIndex && ((AdPlaybackParams) entry.getValue()).adPosition == adPosition) {
                    nextAdInfo = (AdItem) entry.getKey();
                    adStatus = (AdPlaybackParams) entry.getValue();
                    break;
                }
            }
            // Callbacks and listener are notified when a matching ad was found or when there is no
            // real player. In the second case with no match, adStatus and nextAdInfo stay null and
            // toAdInfo receives (null, null).
            if (this.adPlayer.getRealPlayer() == null || nextAdInfo != null) {
                if (nextAdInfo != null) {
                    Iterator it = this.adPlayer.adCallbacks.iterator();
                    while (it.hasNext()) {
                        ((AdPlaybackController.AdCallback) it.next()).onAdResume(nextAdInfo);
                    }
                }
                if (this.adPlayer.adListener != null) {
                    AdEvent2 event = this.adPlayer.toAdInfo(adStatus, nextAdInfo);
                    ((SinglePlayerVideoAdController) this.adPlayer.adListener).onAdError(event);
                }
            } else {
                // A real player is present but no ad matched, so the only step is to mark the
                // current source as not an ad.
                this.adPlayer.videoPlayer.updateCurrentSourceIsAd(false);
            }
            // Both branches end the ad state and stop progress updates.
            this.adPlayer.adPlaying = false;
            this.adPlayer.stopProgressTimer();
        }
    }

    @Override
    public void onComplete() {
        // When an ad finishes, callbacks get onAdSkip for playingAdKey and the listener gets
        // onAdComplete with false. The return keeps ad completion from also being reported as
        // content completion.
        if (this.adPlayer.adPlaying) {
            Iterator it = this.adPlayer.adCallbacks.iterator();
            while (it.hasNext()) {
                ((AdPlaybackController.AdCallback) it.next()).onAdSkip(this.adPlayer.playingAdKey);
            }
            if (this.adPlayer.adListener != null) {
                ((SinglePlayerVideoAdController) this.adPlayer.adListener).onAdComplete(this.adPlayer.getCurrentAdInfo(), false);
            }
            this.adPlayer.adPlaying = false;
            return;
        }
        // For a content end, contentCompleted is set before callbacks get onContentResume and the
        // listener gets onContentComplete.
        this.adPlayer.contentCompleted = true;
        Iterator it2 = this.adPlayer.adCallbacks.iterator();
        while (it2.hasNext()) {
            ((AdPlaybackController.AdCallback) it2.next()).onContentResume();
        }
        if (this.adPlayer.adListener != null) {
            this.adPlayer.adListener.onContentComplete();
        }
    }

    @Override
    public void onPause() {
        // A pause matters only during an ad. Callbacks get onAdComplete for playingAdKey, and on
        // the listener side the pause is only logged.
        if (this.adPlayer.adPlaying) {
            Iterator it = this.adPlayer.adCallbacks.iterator();
            while (it.hasNext()) {
                ((AdPlaybackController.AdCallback) it.next()).onAdComplete(this.adPlayer.playingAdKey);
            }
            if (this.adPlayer.adListener != null) {
                Logger.log(5, "TTelroVex_OnAdListener", "onAdPause " + this.adPlayer.getCurrentAdInfo());
            }
        }
    }

    @Override
    public void onResume() {
        // A resume matters only during an ad. Callbacks get onAdBreakStart for playingAdKey, and
        // on the listener side the resume is only logged.
        if (this.adPlayer.adPlaying) {
            Iterator it = this.adPlayer.adCallbacks.iterator();
            while (it.hasNext()) {
                ((AdPlaybackController.AdCallback) it.next()).onAdBreakStart(this.adPlayer.playingAdKey);
            }
            if (this.adPlayer.adListener != null) {
                Logger.log(5, "TTelroVex_OnAdListener", "onAdResume " + this.adPlayer.getCurrentAdInfo());
            }
        }
    }
}
