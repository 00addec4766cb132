/*
 * Callback that reports through isActive and receives an int and an ActionResponse through
 * onActionResult.
 */
package app.response;

import com.ralsadex.usercenter.response.ActionResponse;

public interface ActionCallback {
    boolean isActive();

    void onActionResult(int i, ActionResponse actionResponse);
}
