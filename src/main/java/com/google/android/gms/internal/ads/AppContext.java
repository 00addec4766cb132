package com.google.android.gms.internal.ads;

import android.content.Context;

/** The application context for code that has none of its own; the start sets it. */
public final class AppContext {
    public static Context context;

    private AppContext() {
    }
}
