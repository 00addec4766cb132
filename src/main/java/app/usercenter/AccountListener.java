/*
 * Callback pair reporting whether an account operation succeeded or failed.
 */
package app.usercenter;

public interface AccountListener {
   void onFailure();

   void onSuccess();
}
