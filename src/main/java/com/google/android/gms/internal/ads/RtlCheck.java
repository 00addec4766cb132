package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;

/** True when the context lays out right to left. */
public final class RtlCheck {
    private RtlCheck() {
    }

    public static boolean isRtl(Context context) {
        return context != null
                && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
