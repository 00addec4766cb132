/*
 * Builds the user-center URLs once, when the class loads. A system property picks which server
 * base to decode, and the PIN endpoint is then derived from that base.
 */
package app.usercenter;

import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.PropertyUtils;

import codec.StringDecoder;

import device.ConfigFlags;

public final class UserApiUrls {
   public static String baseUrl;
   public static String pinUrl;

   static {
      String testFlag;
      synchronized (ConfigFlags.class) {
         testFlag = "";
      }

      // Reading the property can throw an Exception or an Error; either one is printed, and
      // testFlag stays empty, which selects the regular server.
      try {
         testFlag = PropertyUtils.get("persist.sys.cyberui.test.enabled", "");
      } catch (Exception e) {
         e.printStackTrace();
      } catch (Error e) {
         e.printStackTrace();
      }

      if (TextUtils.isDigitsOnly(testFlag)) {
         // An unset property reads as empty and selects the regular server
         if (!testFlag.isEmpty() && Integer.parseInt(testFlag) > 0) {
            baseUrl = StringDecoder.decode("");
         } else {
            baseUrl = StringDecoder.decode("");
         }
      }

      // Built after the branch above because it is derived from baseUrl together with the PIN
      // path.
      pinUrl = android.support.v4.media.d_2.a(new StringBuilder(), baseUrl, "/api/v4/user/pin");
   }
}
