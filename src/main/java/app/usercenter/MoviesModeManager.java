package app.usercenter;

import android.content.Context;

import id.SpUtils;

/** Offers the movies-mode choice once: the first time the home screen may show it. */
public final class MoviesModeManager {
    private static final MoviesModeManager INSTANCE = new MoviesModeManager();

    public static MoviesModeManager getInstance() {
        return INSTANCE;
    }

    /** True the first time it is asked on this device; from then on false. */
    public boolean canShow(Context context) {
        if (SpUtils.getBoolean(context, "sp_name_config", "movies_mode_shown")) {
            return false;
        }
        SpUtils.putBoolean(context, "sp_name_config", "movies_mode_shown", true);
        return true;
    }
}
