package hg;

import android.text.TextUtils;
import android.view.View;

import agreement.AgreementUtils;
import device.AppConfig;

/**
 * Device and privacy gates of requests and reports: whether the backend serves the device with its device number
 * and payment (it has a device token), and what the user's privacy choice allows.
 */
public final class DeviceChecker {
    /** The entry to click again once the privacy notice was agreed. */
    public static View pendingView;

    private DeviceChecker() {
    }

    public static boolean isSupported() {
        return !TextUtils.isEmpty(AppConfig.getInstance().deviceToken);
    }

    public static boolean isFeatureEnabled() {
        return isSupported();
    }

    /** Reports are sent only after the privacy notice was agreed. */
    public static boolean isReportEnabled() {
        return AgreementUtils.isAgreed();
    }

    public static boolean isPrivacyAgreed() {
        return AgreementUtils.isAgreed();
    }

    /** Whether the privacy notice was shown before. */
    public static boolean isPrivacyNoticeShown() {
        return AgreementUtils.getPrivacyNumber() > 0;
    }

    /** The settings entries open only after the privacy notice was agreed. */
    public static boolean isLoggedIn() {
        return AgreementUtils.isAgreed();
    }

    /** Playing needs the video privacy agreement. */
    public static boolean isPlayAllowed() {
        return AgreementUtils.isVideoPrivacyAgreed();
    }
}
