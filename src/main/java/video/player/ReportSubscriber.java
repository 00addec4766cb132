/*
 * Bridges the report API result into a String emitter: errors are logged and forwarded, and each
 * result emits the entity's message.
 */
package video.player;

import com.ralsadex.browser.model.api.PlayerReportApi;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;

import io.reactivex.Emitter;
import io.reactivex.ObservableEmitter;

import id.Logger;

public final class ReportSubscriber extends ApiSubscriber {
   public final ObservableEmitter<String> emitter;

   public ReportSubscriber(ObservableEmitter<String> emitter) {
      super();
      this.emitter = emitter;
   }

   @Override
   public final void onError(Throwable throwable) {
      Logger.log("requestWebUrlReport onError:" + throwable);
      this.emitter.onError(throwable);
   }

   @Override
   public final void onNext(Object result) {
      PlayerReportApi.Entity entity = (PlayerReportApi.Entity) result;
      Emitter emitter = this.emitter;
      String msg;
      if (entity != null) {
         msg = entity.getMsg();
      } else {
         msg = null;
      }

      // RxJava 2 rejects null values in onNext, so a missing entity or message is emitted as an
      // empty string.
      if (msg == null) {
         msg = "";
      }

      emitter.onNext(msg);
   }
}
