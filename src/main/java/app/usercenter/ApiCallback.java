/*
 * Receives the user-info JSON string; the implementations shown treat null or empty as failure.
 */
package app.usercenter;

public interface ApiCallback {
   void onResult(String userInfoJson);
}
