/*
 * Default callbacks for ad and content playback events that only write a debug log line, so
 * implementers override just the events they handle.
 */
package ad.listener;

import androidx.room.d_2;

import id.Logger;

public interface AdListener {
   default void onAdCountDown(int countdownTime) {
      String message = "onAdCountDown countdownTime = " + countdownTime;
      Logger.d(5, "TTelroVex_OnAdListener", message);
   }

   default void onContentComplete() {
      d_2.a("TTelroVex_", "OnAdListener", 5, "onContentComplete ");
   }

   default void onContentStart() {
      d_2.a("TTelroVex_", "OnAdListener", 5, "onContentStart ");
   }
}
