/*
 * Contract for a component that loads, plays, pauses and stops ads around content, tracks cue
 * points and forwards ad lifecycle events to registered AdEventListener objects. Listeners are
 * attached with addCallback and detached with removeCallback. The call* methods push errors,
 * initialisation and content pause or resume through the controller.
 */
package ad.player;

import java.util.ArrayList;
import java.util.List;

import ad.model.AdItem;
import ad.model.AdPlaybackParams;
import ad.model.ContentProgress;

public interface AdPlaybackController {
   void addAdCuePoints(ArrayList<Float> cuePoints, ArrayList<Float> otherCuePoints, boolean enabled);

   void addCallback(AdPlaybackController.AdEventListener listener);

   void callAdBreakFetchError(int code, String message, int index, String detail);

   void callAdsLoaderOnAdError(int code, String message, int index);

   void callAdsManagerOnAdError(int code, String message, int index);

   void callOnAdInit(List<Float> cuePoints, int count);

   void callPauseContent();

   void callResumeContent();

   void ignoreAdCusPoint(ArrayList<Float> cuePoints, int index);

   void loadAd(AdItem item, AdPlaybackParams params, boolean enabled);

   void pauseAd();

   void playAd(boolean enabled);

   void release();

   void removeCallback(AdPlaybackController.AdEventListener listener);

   void resetAdCusPoint(float position);

   /**
    * Does nothing by default, so implementations without ad groups need not override it.
    */
   default void skipAdGroup() {
   }

   void stopAd();

   /**
    * Receives per-ad events with the AdItem involved; onAdError also gets the content progress at
    * the time of failure.
    */
   public interface AdEventListener {
      void onAdBreakStart(AdItem item);

      void onAdComplete(AdItem item);

      void onAdError(AdItem item, ContentProgress progress);

      void onAdPause(AdItem item);

      void onAdResume(AdItem item);

      void onAdSkip(AdItem item);

      void onAdStart(AdItem item);

      void onContentResume();
   }
}
