/*
 * Wraps two player network calls as RxJava Observables: recommendations for a video, and a report
 * of the web URL being played. Observable.create defers the work, so no request starts until a
 * subscriber arrives, and each new subscription runs its own request.
 */
package video.player;

import android.util.Log;

import com.ralsadex.browser.model.data.web.VideoRecommendBean;

import io.reactivex.Observable;

import recommend.RecommendManager;

import exo.listener.RecommendOnSubscribe;

import id.Logger;

public final class PlayerRecommendRepository {
   public final Observable<VideoRecommendBean> fetchRecommendations(String videoId) {
      Log.d("explorer_oversea", "requestPlayerRecommendData:" + videoId);
      RecommendManager.Companion first = RecommendManager.Companion;
      RecommendManager.Companion second = RecommendManager.Companion;
      Observable observable = Observable.create(new RecommendOnSubscribe(videoId));
      return observable;
   }

   public final Observable<String> reportWebUrl(String zone, String videoId, String url, String language, String title, String appVersion, String deviceId, String sessionId, String referrer, int position) {
      // Only zone, video id and language are logged; the URL, device and session values stay out
      // of the log.
      Logger.log("requestWebUrlReport:" + zone + "," + videoId + "," + language);
      Observable observable = Observable.create(new PlayerReportSubscribe(zone, videoId, url, language, title, appVersion, deviceId, sessionId, referrer, position));
      return observable;
   }
}
