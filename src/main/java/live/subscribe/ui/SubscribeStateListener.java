/*
 * Subscription and dialog event callbacks; all default to no-ops, so implementers override only
 * what they need.
 */
package live.subscribe.ui;

public interface SubscribeStateListener {
    default void onDialogDismissed() {

    }

    default void onSubscribeRemoved(String videoId, String programId, long endTime) {

    }

    default void onSubscribeCancelled() {

    }

    default void onSubscribeAdded() {

    }

    default void onDialogShown() {

    }
}
