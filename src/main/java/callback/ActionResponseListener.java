package callback;

import com.ralsadex.usercenter.response.ActionResponse;

/**
 * A screen that asks the account manager for PIN and verification-code actions and gets each
 * answer under its action number. The screens name the two hooks in three ways; each name falls
 * back on the others, so a screen overrides the one it knows.
 */
public interface ActionResponseListener {
    default void onActionResponse(int actionId, ActionResponse response) {
        onActionSettled(actionId, response);
    }

    default void onActionSettled(int actionId, ActionResponse response) {
        onActionResponse(actionId, response);
    }

    default boolean isActivityResumed() {
        return isResumedState();
    }

    default boolean isResumedState() {
        return isPageVisible();
    }

    default boolean isPageVisible() {
        return isActivityResumed();
    }
}
