package tasks;

import com.ralsadex.waterfall.overseas.ui.privacy.PrivacyNoticeActivity;

import privacy.listeners.PrivacyPolicyCallback;

/**
 * The privacy policy type could not be loaded: the notice is shown with the type it has.
 */
public final class DelayedPostRunnable implements Runnable {
    public final PrivacyPolicyCallback callback;
    public final int kind;

    public DelayedPostRunnable(PrivacyPolicyCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PrivacyNoticeActivity.setupViews(callback.activity);
    }
}
