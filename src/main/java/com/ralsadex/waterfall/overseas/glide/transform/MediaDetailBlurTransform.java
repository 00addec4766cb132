/*
 * Glide bitmap transformation that trims the source to about 16:9 from its top edge and blurs it
 * with radius 20 through BlurUtil. It then copies the blur into a new ARGB_4444 bitmap under a
 * partly transparent overlay color. transform picks the crop and drawBlackShadow adds the overlay.
 * updateDiskCacheKey feeds only the constant ID, so every instance shares one cache key.
 */
package com.ralsadex.waterfall.overseas.glide.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.LauncherApp;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import shared.launcher.module.core.utils.BlurUtil;

import java.security.MessageDigest;

public class MediaDetailBlurTransform extends BitmapTransformation {

    public static final String ID = "com.ralsadex.blur";
    /**
     * Bytes of ID in Glide's key charset, computed once and written into every disk cache key.
     */
    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);
    public static final float VALUE_16_9 = 1.778f;

    @Override
    public Bitmap transform(@NonNull BitmapPool bitmapPool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap sourceBitmap = toTransform;
        Bitmap resizeBitmap;
        final int sourceBitmapHeight;
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return null;
        }

        int sourceBitmapWidth = sourceBitmap.getWidth();
        sourceBitmapHeight = sourceBitmap.getHeight();
        // Height-to-width ratios strictly between 1.68 and 1.812 keep the whole image; for
        // example, 1080x1920 gives 1.778.
        if ((sourceBitmapHeight * 1.0f / sourceBitmapWidth) < 1.812f && (sourceBitmapHeight * 1.0f / sourceBitmapWidth) > 1.68f) {
            resizeBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmapWidth, sourceBitmapHeight);
            return drawBlackShadow(BlurUtil.blur(resizeBitmap, LauncherApp.getInstance().application, 20));
        } else {
            // Other shapes keep only the top rows: 1000x1000 gives 1000/1.778 = 562 rows. When the
            // computed height exceeds the source, as for 1000x400 (562 > 400), the full height is
            // kept.
            int resizeBitmapHeight = (int) (sourceBitmapWidth * 1.0f / VALUE_16_9);
            if (resizeBitmapHeight > sourceBitmapHeight) {
                resizeBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmapWidth, sourceBitmapHeight);
            } else {
                resizeBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmapWidth, resizeBitmapHeight);
            }
            return drawBlackShadow(BlurUtil.blur(resizeBitmap, LauncherApp.getInstance().application, 20));
        }
    }

    private Bitmap drawBlackShadow(Bitmap toTransform) {
        Bitmap bitmap = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(),
                Bitmap.Config.ARGB_4444);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(toTransform, 0f, 0f, paint);
        canvas.drawColor(Color.parseColor("#a4000212"));

        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
