/*
 * Callback carrying a button-clicked flag and its subscribe button type.
 */
package live.subscribe.ui;

import live.subscribe.ui.LiveSubscribeHandler.SubscribeBtnType;

public interface ConflictButtonCallback {
    void onSubscribeButtonClick(boolean clicked,SubscribeBtnType subscribeBtnType);
}
