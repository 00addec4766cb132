package shared.launcher.module.core.utils;

import android.content.Context;
import android.graphics.Bitmap;

/** Blurs a bitmap by scaling it down by the radius and back up with filtering. */
public final class BlurUtil {
    private BlurUtil() {
    }

    public static Bitmap blur(Bitmap source, Context context, int radius) {
        int width = Math.max(1, source.getWidth() / radius);
        int height = Math.max(1, source.getHeight() / radius);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }
}
