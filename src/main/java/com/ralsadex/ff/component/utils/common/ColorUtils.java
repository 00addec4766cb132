package com.ralsadex.ff.component.utils.common;

import androidx.core.content.ContextCompat;

/** Colours of the app's resources. */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(TrackUtils.getContext(), colorRes);
    }
}
