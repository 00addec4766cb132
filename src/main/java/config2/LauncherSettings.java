package config2;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

import app.usercenter.AccountListener;
import config.ModeChangeNotifier;

/**
 * The launcher's settings holder (LauncherApp.appConfig): the screens that follow mode changes register here, the
 * home screen as its settings listener; it also hears the account results.
 */
public final class LauncherSettings implements AccountListener {
    /** The registered mode-change callbacks, in order. */
    public final ArrayList<ModeChangeNotifier.ModeChangeCallback> activityList = new ArrayList<>();
    public SettingsListener listener;
    public boolean listening;

    /** The home screen as the settings see it. */
    public interface SettingsListener extends ModeChangeNotifier.ModeChangeCallback {
        boolean isEnabled();

        int getSplashTimeout();

        void onAgreementChecked();

        void handleIntentExtras(Intent intent);

        /** Checks the privacy agreement, then reports back through onAgreementChecked. */
        default void checkAgreement(Context context) {
            onAgreementChecked();
        }

        /** Applies the launch intent's extras (target tab and column). */
        default void handleLaunchIntent(Intent intent, boolean fromNewIntent, boolean afterAgreement) {
            handleIntentExtras(intent);
        }
    }

    public LauncherSettings() {
        ActionFlags.getInstance().settings = this;
    }

    /** Tells each registered screen the new mode. */
    public void notifyModeChanged(int newMode) {
        for (ModeChangeNotifier.ModeChangeCallback callback : new ArrayList<>(activityList)) {
            callback.onModeChanged(newMode, false);
        }
    }

    public void register(ModeChangeNotifier.ModeChangeCallback callback) {
        if (!activityList.contains(callback)) {
            activityList.add(callback);
        }
        if (callback instanceof SettingsListener) {
            listener = (SettingsListener) callback;
            listening = true;
        }
    }

    /** Whether the home screen listens and is in front. */
    public boolean isEnabled() {
        return listening && listener != null && listener.isEnabled();
    }

    @Override
    public void onSuccess() {
        Log.d("LauncherSettings", "account ready");
    }

    @Override
    public void onFailure() {
        Log.d("LauncherSettings", "account failed");
    }
}
