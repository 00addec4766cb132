/*
 * Runs the web URL report when its Observable is subscribed. The ten values captured at
 * construction go into a PlayerReportApi, which is built and executed. A ReportSubscriber then
 * forwards the outcome to this subscription's emitter. Because the values are final fields, each
 * resubscription sends the same report again.
 */
package video.player;

import com.ralsadex.browser.model.api.PlayerReportApi;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Declared as a raw ObservableOnSubscribe, so the emitter is untyped here; ReportSubscriber
 * expects it to take String values.
 */
public final class PlayerReportSubscribe implements ObservableOnSubscribe {
   public final String $zone;
   public final String $videoId;
   public final String $url;
   public final String $language;
   public final String $title;
   public final String $appVersion;
   public final String $deviceId;
   public final String $sessionId;
   public final String $referrer;
   public final int $position;

   public PlayerReportSubscribe(String zone, String videoId, String url, String language, String title, String appVersion, String deviceId, String sessionId, String referrer, int position) {
      super();
      this.$zone = zone;
      this.$videoId = videoId;
      this.$url = url;
      this.$language = language;
      this.$title = title;
      this.$appVersion = appVersion;
      this.$deviceId = deviceId;
      this.$sessionId = sessionId;
      this.$referrer = referrer;
      this.$position = position;
   }

   @Override
   public final void subscribe(ObservableEmitter emitter) {
      String zone = this.$zone;
      String videoId = this.$videoId;
      String url = this.$url;
      String language = this.$language;
      String title = this.$title;
      String appVersion = this.$appVersion;
      String deviceId = this.$deviceId;
      String sessionId = this.$sessionId;
      String referrer = this.$referrer;
      int position = this.$position;
      // The argument order must match the PlayerReportApi constructor exactly: most parameters are
      // Strings, so a swap would still compile.
      ApiExecutor.execute((new PlayerReportApi(zone, videoId, url, language, title, appVersion, deviceId, sessionId, referrer, position)).build(), new ReportSubscriber(emitter));
   }
}
