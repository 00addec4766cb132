package com.ralsadex.uicompat.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.widget.TextView;

/** Reads theme attributes and sets font families on text views. */
public final class ViewStyleUtils {
    private ViewStyleUtils() {
    }

    public static void applyTypeface(TextView view, String family) {
        view.setTypeface(Typeface.create(family, Typeface.NORMAL));
    }

    /** The theme's dimension for attr in px, or defValue when the theme lacks it. */
    public static int resolveDimension(Context context, int attr, int defValue) {
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return array.getDimensionPixelSize(0, defValue);
        } finally {
            array.recycle();
        }
    }

    /** The theme's colour list for attr, or defValue when the theme lacks it. */
    public static ColorStateList resolveColorStateList(Context context, int attr, ColorStateList defValue) {
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            ColorStateList list = array.getColorStateList(0);
            return list != null ? list : defValue;
        } finally {
            array.recycle();
        }
    }
}
