package config2;

import com.ralsadex.waterfall.overseas.LauncherApp;

import id.SpUtils;

/** Background start work for playback (kind 0): restores the last chosen video quality cap into LauncherApp. */
public final class PlaybackTask implements Runnable {
    public final Object target;
    public final int kind;

    public PlaybackTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            LauncherApp app = (LauncherApp) target;
            app.lastVideoHeightQualityMax = SpUtils.getInt(app.application, "player",
                    "last_video_height_quality_max", 0);
        }
    }
}
