package com.ralsadex.waterfall.overseas.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

import shared.launcher.module.core.utils.BlurUtil;

/**
 * Fits a poster of any shape into the target size: the poster, cropped to fill and blurred, is
 * the background, and the whole poster is drawn centred over it.
 */
public class BlurResourceCombineTransform extends BitmapTransformation {
    private static final String ID = "com.ralsadex.blur.combine";

    public final int radius;
    public final Context context;
    public final String url;

    public BlurResourceCombineTransform(int radius, Context context, String url) {
        this.radius = radius;
        this.context = context.getApplicationContext();
        this.url = url;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap background = BlurUtil.blur(TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), context, radius);
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(background, null, new Rect(0, 0, outWidth, outHeight), paint);
        float scale = Math.min(outWidth * 1f / toTransform.getWidth(), outHeight * 1f / toTransform.getHeight());
        int width = Math.round(toTransform.getWidth() * scale);
        int height = Math.round(toTransform.getHeight() * scale);
        int left = (outWidth - width) / 2;
        int top = (outHeight - height) / 2;
        canvas.drawBitmap(toTransform, null, new Rect(left, top, left + width, top + height), paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + url).getBytes(Key.CHARSET));
    }
}
