package settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import id.Logger;

/**
 * The consent screen opened from the settings centre has closed; it keeps its choice itself.
 */
public final class ActivityResultCallback2 implements ActivityResultCallback<ActivityResult> {
    public static final ActivityResultCallback2 INSTANCE = new ActivityResultCallback2();

    @Override
    public void onActivityResult(ActivityResult result) {
        Logger.log("SettingActivity", "cmp result: " + result.getResultCode());
    }
}
