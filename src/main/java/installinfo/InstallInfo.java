package installinfo;

import android.text.TextUtils;

/** Where the app was installed from: the referrer's utm source and medium and the install time (s). */
public final class InstallInfo {
    public final String source;
    public final String medium;
    public final long installTime;

    public InstallInfo(String source, String medium, long installTime) {
        this.source = source;
        this.medium = medium;
        this.installTime = installTime;
    }

    /** Valid once the referrer named a source and the install time is known. */
    public boolean isValid() {
        return !TextUtils.isEmpty(source) && installTime != 0L;
    }
}
