package com.ralsadex.ff.component.utils.common;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.ads.AppContext;

/** Resources of the app for code that holds no Context. */
public final class ResourceUtils {

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppContext.context, resId);
    }

    private ResourceUtils() {
    }
}
