package live.subscribe.ui;

/**
 * The subscription handler the app keeps in LauncherApp.playerHelper: LiveSubscribeHandlerImpl
 * under the name its callers use, with the button kinds the subscribe dialogs report.
 */
public class LiveSubscribeHandler extends LiveSubscribeHandlerImpl {

    public enum SubscribeBtnType {
        SUBSCRIBE, UN_BOOK, REPLACE, WATCH_CURRENT_SHOW, CANCEL, BACK, OTHER
    }

    public void refreshSubscribe() {
        checkSubscribesOnStart();
    }

    public void destroy() {
        taskQueue.tasks.clear();
        taskQueue.handler.removeCallbacksAndMessages(null);
        listeners.clear();
    }
}
