package tv;

import android.content.Context;

/** The application context that the TV APIs are created with, made once on first use. */
public final class AppContextHolder {
    public static AppContextHolder instance;

    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
