package live.subscribe.ui;

import com.ralsadex.waterfall.overseas.live2.subscribe.LiveSubscribeHandler.SubscribeBtnType;

/**
 * Receives which conflict button was pressed.
 */
public interface ConflictButtonCallback {
    void onSubscribeButtonClick(boolean clicked,SubscribeBtnType subscribeBtnType);
}
