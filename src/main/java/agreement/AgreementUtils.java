package agreement;

import android.content.Context;
import android.provider.Settings;
import android.view.View;

import com.ralsadex.ff.component.utils.common.TrackUtils;

import id.SpUtils;

/**
 * The user's privacy and consent choices, kept in the legal-config preferences (sp_name_legal_config): whether the
 * privacy notice (and the video privacy) was agreed, the ad-tracking choice, the CMP choice and its reject time,
 * how often the notice was shown, and the parental age level.
 */
public final class AgreementUtils {
    private static final String SP = "sp_name_legal_config";

    /** The view whose click waits for the privacy agreement; it is clicked once the user agrees. */
    public static View pendingClickView;
    /** The privacy result the notice screen has not delivered yet. */
    public static Object pendingResult;
    /** The age level read from the preferences; null until read. */
    public static Integer cachedInfo;

    private AgreementUtils() {
    }

    private static Context context() {
        return TrackUtils.getContext();
    }

    /** Reads the cached values again. */
    public static void init() {
        cachedInfo = null;
        getAgeLevel();
    }

    public static boolean isAgreed() {
        return SpUtils.getBoolean(context(), SP, "privacy_agreed");
    }

    public static boolean hasAgreed() {
        return isAgreed();
    }

    public static boolean isPrivacyAgreed() {
        return isAgreed();
    }

    public static boolean isPrivacyAccepted() {
        return isAgreed();
    }

    public static void setAgreed(boolean agreed) {
        SpUtils.putBoolean(context(), SP, "privacy_agreed", agreed);
    }

    /** The notice is required until it is agreed. */
    public static boolean isPrivacyRequired() {
        return !isAgreed();
    }

    public static boolean isVideoPrivacyAgreed() {
        return SpUtils.getBoolean(context(), SP, "video_privacy_agreed", isAgreed());
    }

    public static boolean isVideoPrivacyRequired() {
        return !isVideoPrivacyAgreed();
    }

    /** The ads dialog is skipped when the privacy type is not the ads-consent type (3). */
    public static boolean isAdsDialogSkipped() {
        return SpUtils.getInt(context(), SP, "privacyType", 2) != 3;
    }

    public static int getPrivacyNumber() {
        return SpUtils.getInt(context(), SP, "privacyNumber", 0);
    }

    /** Whether the user made a CMP choice (any stored select status). */
    public static boolean getPrivacyCmpStatus() {
        return SpUtils.getInt(context(), SP, "privacyCmpSelectStatus", -1) != -1;
    }

    public static long getPrivacyCmpRejectTime() {
        return SpUtils.getLong(context(), SP, "privacyCmpRejectTime");
    }

    public static void saveDeclineTime(long time) {
        SpUtils.edit(context(), SP).putLong("privacyCmpRejectTime", time).apply();
    }

    public static boolean isTrackingEnabled() {
        return SpUtils.getBoolean(context(), SP, "ad_track");
    }

    public static void setTrackingEnabled(boolean enabled) {
        SpUtils.putBoolean(context(), SP, "ad_track", enabled);
    }

    public static boolean hasTrackingConsent() {
        return isTrackingEnabled();
    }

    /** The system's limit-ad-tracking setting (0 when unset). */
    public static int getLimitAdTrackingValue() {
        return Settings.Secure.getInt(context().getContentResolver(), "limit_ad_tracking", 0);
    }

    public static boolean isAgeSet() {
        return getAgeLevel() >= 0;
    }

    /** The parental age level; -1 when not set. */
    public static int getAgeLevel() {
        if (cachedInfo == null) {
            cachedInfo = SpUtils.getInt(context(), SP, "age_level", -1);
        }
        return cachedInfo;
    }
}
