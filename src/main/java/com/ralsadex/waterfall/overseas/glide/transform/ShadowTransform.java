/*
 * Turns a cover image into a screen-sized background picture: it derives a dark, muted tint from
 * the image's dominant colour, places a scaled or cropped copy of the image at one side of the
 * canvas, and paints gradient bands in that tint over the rest. transform computes the tint and
 * passes it to shadowOperation. shadowOperation picks a layout from the image's width-to-height
 * ratio and then draws in a fixed order: image first, then the side band, then the bottom band, so
 * later bands paint over the image. ShadowConfig flags decide which bands are drawn, and RtlCheck.isRtl on
 * the application context picks the side on which the image and the solid part of the band sit.
 */
package com.ralsadex.waterfall.overseas.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.media.ThumbnailUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import device.AppConfig;

import com.google.android.gms.internal.ads.RtlCheck;
import com.google.android.gms.internal.ads.ShadowScreenSize;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.glide.config.ShadowConfig;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Random;

import je.BitmapColorExtractor;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import constants.AnimationConstants;

public class ShadowTransform extends BitmapTransformation {
    private static final String ID = "com.ralsadex.waterfall.overseas.shadowtransform";
    /**
     * Encoded once with Key.CHARSET so that updateDiskCacheKey writes the same bytes on every
     * call.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    private ShadowConfig config;
    /**
     * Multiplied by the screen width from AppConfig to get the base horizontal shadow length in
     * createShadowForOther, e.g. 1920 * 0.02 = 38 px.
     */
    private static final float SHADOW_LENGTH_PERCENT = 0.02F;
    /**
     * Multiplied by the screen width to get the top band length in createShadowForOther, e.g. 1920
     * * 0.1 = 192 px.
     */
    private static final float SHADOW_LENGTH_PERCENT_V = 0.1F;
    /**
     * ANDing a colour with this keeps its RGB and sets alpha to 0, giving the fully transparent
     * end of a gradient in the same hue.
     */
    private static final int COLOR_TRANS = 0x00FFFFFF;
    /**
     * ANDing a colour with this keeps its RGB and caps alpha at 0x77 (119 of 255, about 47%
     * opaque).
     */
    private static final int COLOR_TRANS_ONE = 0x77FFFFFF;

    public ShadowTransform() {
        this(ShadowConfig.fromDefault());
    }

    public ShadowTransform(ShadowConfig config) {
        // A null argument is replaced with the defaults, so config is non-null after either
        // constructor.
        this.config = (config == null ? ShadowConfig.fromDefault() : config);
    }

    /**
     * Stores the argument as given; unlike the constructor, it does not substitute defaults for
     * null.
     */
    public void setConfig(ShadowConfig config) {
        this.config = config;
    }

    /**
     * 裁剪图片
     *
     * @param url        原图
     * @param heightRate 裁剪高度的比率
     * @param widthRate  裁剪宽度的比率
     * @return 裁剪后的图像
     */
    private Bitmap cropBitmap(Bitmap url, float heightRate, float widthRate) {
        // Keeps the top-left region; a rate outside the open range (0, 1), including 0 and 1,
        // keeps that whole dimension.
        Bitmap bitmap = url;
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();
        int retX;
        if (widthRate > 0 && widthRate < 1) {
            // Truncates toward zero, e.g. width 1000 at 0.66 gives 660; a 400x590 poster cropped
            // at heightRate 0.85 gives 400x501.
            retX = (int) (w * widthRate);
        } else {
            retX = w;
        }
        int retY;
        if (heightRate > 0 && heightRate < 1) {
            retY = (int) (h * heightRate);
        } else {
            retY = h;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, retX, retY, null, false);
    }

    /**
     * 给所有的场景封面添加阴影
     *
     * @param baseColor 阴影颜色
     */
    private Bitmap shadowOperation(Bitmap cm, int baseColor) {
        //屏幕宽度，未缓存时从系统读取并缓存
        Context widthContext = LauncherApp.getInstance().application;
        // A positive ShadowScreenSize.width is used as the width as is; otherwise the display metrics are queried
        // once and the result is stored back into ShadowScreenSize.width for later calls.
        int mWidth = ShadowScreenSize.width;
        if (mWidth <= 0) {
            WindowManager windowManager = (WindowManager) widthContext.getSystemService("window");
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            mWidth = metrics.widthPixels;
            ShadowScreenSize.width = mWidth;
        }
        //屏幕高度，未缓存时从系统读取并缓存
        Context heightContext = LauncherApp.getInstance().application;
        // Same read-or-query-and-store pattern as the width, using ShadowScreenSize.height and heightPixels.
        int mHeight = ShadowScreenSize.height;
        if (mHeight <= 0) {
            WindowManager windowManager = (WindowManager) heightContext.getSystemService("window");
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            mHeight = metrics.heightPixels;
            ShadowScreenSize.height = mHeight;
        }
        // The result is always the full screen size and uses the source bitmap's config, whatever
        // size the source has.
        Bitmap rBitmap = Bitmap.createBitmap(mWidth, mHeight, cm.getConfig());
        Canvas canvas = new Canvas(rBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        //bitmap的宽到高的比率
        float wToH = (float) cm.getWidth() / cm.getHeight();
        float heightRate = 0.66F;
        // The range 1.68 to 1.812 includes 16:9 (1.778), e.g. a 1280x720 cover takes this branch.
        if (wToH <= 1.812F && wToH >= 1.68F) {
            //若为普通横版视频，则把这张图缩小为2/3，放于右侧（RTL时放于左侧）
            drawBitmapShadow(cm, mWidth, mHeight, canvas);
            if (config.isNeedLeftShadow()) {
                if (RtlCheck.isRtl(LauncherApp.getInstance().application)) {
                    drawLeftRtlShadow(mWidth, mHeight, baseColor, paint, canvas);
                } else {
                    //视差滚动，左漂移
                    drawLeftShadow(mWidth, mHeight, baseColor, paint, canvas);
                }
            }
        } else if (wToH < 0.69F && wToH >= 0.6F) {
            //若视频为40:59的比例，一般只有电影海报才有大概率是这个比例，则以这个进行阴影处理
            drawOtherBitmapShadow(cropBitmap(cm, 0.85F, 1), true, canvas, mWidth);
            if (config.isNeedLeftShadow()) {
                if (RtlCheck.isRtl(LauncherApp.getInstance().application)) {
                    drawOtherLeftRtlShadow(mWidth, mHeight, baseColor, paint, canvas);
                } else {
                    //视差滚动，左漂移
                    drawOtherLeftShadow(mWidth, mHeight, baseColor, paint, canvas);
                }
            }
        } else if (wToH < 0.83F && wToH >= 0.69F) {
            //若视频为40:49的比例，一般只有电影海报才有大概率是这个比例，则以这个进行阴影处理
            drawOtherBitmapShadow(cropBitmap(cm, 0.82F, 1), true, canvas, mWidth);
            if (config.isNeedLeftShadow()) {
                if (RtlCheck.isRtl(LauncherApp.getInstance().application)) {
                    drawOtherLeftRtlShadow(mWidth, mHeight, baseColor, paint, canvas);
                } else {
                    //视差滚动，左漂移
                    drawOtherLeftShadow(mWidth, mHeight, baseColor, paint, canvas);
                }
            }
        } else {
            //其他比例，裁剪左上角66%的宽高
            drawOtherBitmapShadow(cropBitmap(cm, heightRate, heightRate), false, canvas, mWidth);
            if (config.isNeedLeftShadow()) {
                if (RtlCheck.isRtl(LauncherApp.getInstance().application)) {
                    drawLeftRtlShadow(mWidth, mHeight, baseColor, paint, canvas);
                } else {
                    //视差滚动，左漂移
                    drawLeftShadow(mWidth, mHeight, baseColor, paint, canvas);
                }
            }
        }
        // Drawn after the side band, so the bottom band covers both the band and the lower part of
        // the image.
        if (config.isNeedBottomShadow()) {
            drawBottomShadow(mWidth, mHeight, baseColor, paint, canvas);
        }
        config.isNeedTopShadow();
        return rBitmap;
    }

    /**
     * 画出上面的阴影
     */
    private void drawTopShadow(int width, int height, int baseColor, Paint paint, Canvas canvas) {
        Shader shaderTop;
        //上半部分的阴影 二分之一长度
        float bottomHeightTop = height / 2;
        // Fades vertically from the opaque tint at the top edge to fully transparent at half the
        // height, e.g. 0 to 540 on a 1080-high canvas.
        shaderTop = new LinearGradient(0, 0, 0, bottomHeightTop,
                baseColor, baseColor & COLOR_TRANS, Shader.TileMode.CLAMP);
        paint.setShader(shaderTop);
        //上半部分的阴影
        canvas.drawRect(0, 0, width, bottomHeightTop, paint);
    }

    /**
     * 把图片放到16:9的画布右侧，并在左侧填充颜色与阴影
     *
     * @param cm        原图
     * @param baseColor 阴影颜色
     * @param height    图片高度
     * @param width     图片宽度
     * @return 带阴影的图像
     */
    private Bitmap createShadowForOther(Bitmap cm, int baseColor, int height, int width) {
        // Integer division happens before the multiply, so heights that are not multiples of 9
        // truncate, e.g. 900 gives 1600 but 1000 gives 111 * 16 = 1776.
        int totalWidth = height / 9 * 16;
        // Right-aligns the image, so the strip from 0 to leftOffset receives the solid fill.
        int leftOffset = totalWidth - width;
        Bitmap rBitmap = Bitmap.createBitmap(totalWidth, height, Bitmap.Config.ARGB_4444);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Canvas canvas = new Canvas(rBitmap);
        canvas.drawBitmap(cm, leftOffset, 0, paint);
        //图片左侧填满纯色
        paint.setColor(baseColor);
        canvas.drawRect(0, 0, leftOffset, height, paint);
        Shader shaderOther;
        int shadowLength = (int) (AppConfig.getInstance().getScreenSize().x * SHADOW_LENGTH_PERCENT);
        //图片较宽时阴影加长
        int shadowWidth = leftOffset < totalWidth / 2 ? shadowLength * 6 : shadowLength;
        shaderOther = new LinearGradient(leftOffset, 0, leftOffset + shadowWidth, 0,
                baseColor, baseColor & COLOR_TRANS, Shader.TileMode.CLAMP);
        paint.setShader(shaderOther);
        canvas.drawRect(leftOffset, 0, leftOffset + shadowWidth, height, paint);
        // Second layer spans the whole image; ANDing with 0x9FFFFFFF limits the starting alpha to
        // at most 0x9F, fading to transparent at the right edge.
        shaderOther = new LinearGradient(leftOffset, 0, totalWidth, 0,
                baseColor & 0x9FFFFFFF, baseColor & COLOR_TRANS, Shader.TileMode.CLAMP);
        paint.setShader(shaderOther);
        canvas.drawRect(leftOffset, 0, totalWidth, height, paint);
        // Checks config for null here because this method reads it without going through the
        // constructor's default.
        if (config != null && config.isNeedTopShadow()) {
            // Vertical fade over the image area from the opaque tint at the top to transparent at
            // topLength.
            int topLength = (int) (AppConfig.getInstance().getScreenSize().x * SHADOW_LENGTH_PERCENT_V);
            shaderOther = new LinearGradient(leftOffset, 0, leftOffset, topLength,
                    baseColor, baseColor & COLOR_TRANS, Shader.TileMode.CLAMP);
            paint.setShader(shaderOther);
            canvas.drawRect(leftOffset, 0, totalWidth, topLength, paint);
            canvas.drawRect(leftOffset, 0, totalWidth, topLength, paint);
        }
        return rBitmap;
    }

    /**
     * 图片过高时先缩小，再添加阴影
     *
     * @param cm        原图
     * @param baseColor 阴影颜色
     * @param boolOther 是否竖版视频
     * @return 带阴影的图像
     */
    private Bitmap showOperationForOthers(Bitmap cm, int baseColor, boolean boolOther) {
        int bitmapHeight = cm.getHeight();
        int bitmapWidth = cm.getWidth();
        int abc = AnimationConstants.MAX_BITMAP_HEIGHT;
        // Images at least MAX_BITMAP_HEIGHT tall are shrunk by the integer factor b before
        // shading, e.g. a height 2.5 times the limit gives b = 3.
        if (bitmapHeight >= abc) {
            int b = (int) Math.ceil((bitmapHeight * 1f) / abc);
            // Both dimensions are divided by the same b, so the aspect ratio is kept apart from
            // integer truncation.
            Bitmap reSizeBitmap = ThumbnailUtils.extractThumbnail(cm, (bitmapWidth / b), (bitmapHeight / b));
            return createShadowForOther(reSizeBitmap, baseColor, reSizeBitmap.getHeight(), reSizeBitmap.getWidth());
        }
        return createShadowForOther(cm, baseColor, bitmapHeight, bitmapWidth);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                            int outWidth, int outHeight) {
        Bitmap bitmap = toTransform;
        //提取bitmap中RGB色组
        BitmapColorExtractor extractor = new BitmapColorExtractor(bitmap);
        //背景中显示像素最高的RGB
        int color = extractor.getColor(extractor.dominant);
        float[] hex = new float[3];
        //RGB转HSL
        ColorUtils.colorToHSL(color, hex);
        //色相
        float hue = hex[0];
        //饱和度
        float sat = hex[1];
        // 亮度
        float lum = hex[2];
        float[] newHex = new float[3];
        //色相
        Math.min(360.0F, hue + 4);
        // Hue moves down 4 degrees and is floored at 0 rather than wrapping, e.g. 2 becomes 0 and
        // 200 becomes 196.
        newHex[0] = Math.max(0.0F, hue - 4);
        //饱和度超过0.3时乘以0.3
        if (sat > 0.3F) {
            // Saturation above 0.3 is scaled down, e.g. 0.8 becomes 0.24 and then 0.20 after the
            // next subtraction; 0.3 itself is not scaled and ends at 0.26.
            sat *= 0.3F;
        }
        Math.min(sat + 0.04F, 0.3F);
        newHex[1] = Math.max(sat - 0.04F, 0.0F);
        //亮度
        newHex[2] = lum * 8 / 100F + 0.08F;
        Math.min((new Random().nextInt(8) + 16) / 100F + newHex[2], 0.4F);
        // The source bitmap and the derived tint go to shadowOperation, which sets the size of the
        // returned bitmap from the screen.
        return shadowOperation(toTransform, ColorUtils.HSLToColor(newHex));
    }

    /**
     * 画底下的阴影
     *
     * @param width     底部宽度
     * @param height    总高度
     * @param baseColor 颜色值
     * @param canvas    画布
     */
    private void drawBottomShadow(int width, int height, int baseColor, Paint paint, Canvas canvas) {
        Shader shaderBottom;
        //三分之一底部的阴影
        float BottomHeightBottom = height * 2 / 3;
        //紧邻bitmap的阴影层
        shaderBottom = new LinearGradient(0, height, 0, BottomHeightBottom,
                baseColor, baseColor, Shader.TileMode.CLAMP);
        paint.setShader(shaderBottom);
        canvas.drawRect(0, BottomHeightBottom, width, height, paint);
        //这一层阴影要稍微浅一点，给个+4浅的
        float[] hex = new float[3];
        Color.colorToHSV(baseColor, hex);
        // Raises the HSV value by 0.04 to make a slightly lighter second colour for the upper
        // layers.
        hex[2] += 0.04F;
        int baseColor2 = Color.HSVToColor(hex);
        //第二层阴影，取范围1/2-2/3
        shaderBottom = new LinearGradient(0, BottomHeightBottom, 0, height / 2,
                baseColor, baseColor2 & COLOR_TRANS_ONE, Shader.TileMode.CLAMP);
        paint.setShader(shaderBottom);
        canvas.drawRect(0, height / 2, width, BottomHeightBottom, paint);
        //第三层阴影，取范围1/3-0.5
        shaderBottom = new LinearGradient(0, height / 2, 0, height / 3,
                baseColor2 & COLOR_TRANS_ONE, baseColor2 & COLOR_TRANS, Shader.TileMode.CLAMP);
        paint.setShader(shaderBottom);
        canvas.drawRect(0, height / 3, width, height / 2, paint);
    }

    /**
     * 若视频为普通视频，则把这张视频缩小为原来的2/3，放于右侧（RTL时放于左侧）
     *
     * @param cm      原图
     * @param mWidth  总宽度
     * @param mHeight 总高度
     * @param canvas  画布
     */
    private void drawBitmapShadow(Bitmap cm, int mWidth, int mHeight, Canvas canvas) {
        // Scales to two thirds of the screen in each direction without keeping the source ratio,
        // e.g. 1280x720 on a 1920x1080 screen.
        Bitmap bitmap1 = Bitmap.createScaledBitmap(cm, (mWidth * 2 / 3), (mHeight * 2 / 3), true);
        // When RtlCheck.isRtl returns true the image sits at the left edge; otherwise it starts at one
        // third of the width (640 on 1920), filling the right two thirds.
        if (RtlCheck.isRtl(LauncherApp.getInstance().application)) {
            canvas.drawBitmap(bitmap1, 0, 0, null);
        } else {
            canvas.drawBitmap(bitmap1, (mWidth / 3), 0, null);
        }
    }

    /**
     * 若视频为普通视频，则把这张视频缩小排列
     *
     * @param cm        bitmap
     * @param boolOther 是否竖版视频
     * @param canvas    画布
     * @param mWidth    总宽度
     */
    private void drawOtherBitmapShadow(Bitmap cm, boolean boolOther, Canvas canvas,
                                       int mWidth) {
        Bitmap bitmap1 = cm;
        //如果高度不小于abc，则进行缩小
        int bitmapHeight = bitmap1.getHeight();
        int bitmapWidth = bitmap1.getWidth();
        int abc = AnimationConstants.MAX_BITMAP_HEIGHT;
        // Same downscale rule as showOperationForOthers: divide both sides by ceil(height /
        // MAX_BITMAP_HEIGHT).
        if (bitmapHeight >= abc) {
            Bitmap reSizeBitmap = bitmap1;
            int b = (int) Math.ceil((bitmapHeight * 1f) / abc);
            reSizeBitmap = ThumbnailUtils.extractThumbnail(reSizeBitmap, (bitmapWidth / b), (bitmapHeight / b));
            reSizeBitmap.getHeight();
            bitmapWidth = reSizeBitmap.getWidth();
            bitmap1 = reSizeBitmap;
        }
        // Offset that right-aligns the image, e.g. 1920 - 600 = 1320; the image is drawn at its
        // own size from the top edge.
        int baseShift = (mWidth - bitmapWidth);
        //RTL时靠左，否则靠右
        if (RtlCheck.isRtl(LauncherApp.getInstance().application)) {
            canvas.drawBitmap(bitmap1, 0, 0, null);
        } else {
            canvas.drawBitmap(bitmap1, baseShift, 0, null);
        }
    }


    /**
     * 视差滚动，左漂移
     */
    private void drawLeftShadow(int width, int height, int baseColor, Paint paint, Canvas canvas) {
        // Derives three variants of the tint in HSV: baseColor3 0.02 darker, baseColor2 0.18 more
        // saturated and 0.01 lighter, and baseColor1 0.08 lighter.
        float[] hex = new float[3];
        float[] hex2 = new float[3];
        Color.colorToHSV(baseColor, hex);
        Color.colorToHSV(baseColor, hex2);
        // The original value is saved because hex[2] is overwritten twice before baseColor1 is
        // built.
        float cc = hex[2];
        //稍微一点暗
        hex[2] = cc - 0.02F;
        int baseColor3 = Color.HSVToColor(hex);
        //稍微一点饱和度与浅
        hex2[1] = hex2[1] + 0.18F;
        hex2[2] = cc + 0.01F;
        int baseColor2 = Color.HSVToColor(hex2);
        //再浅一点
        hex[2] = cc + 0.08F;
        int baseColor1 = Color.HSVToColor(hex);

        Shader shaderLeftTop;
        // Splits the width into thirds, e.g. 640 and 1280 on a 1920-wide canvas; integer division
        // happens before the float conversion.
        float LeftHeightTop = width / 3;
        float LeftHeightMid = width * 2 / 3;
        // Solid baseColor3 over the left third; the next band fades to alpha 0x77 at two thirds,
        // and the last fades to transparent at the right edge, over the image placed in the right
        // two thirds.
        shaderLeftTop = new LinearGradient(0, 0, LeftHeightTop, 0,
                baseColor3, baseColor3, Shader.TileMode.CLAMP);
        paint.setShader(shaderLeftTop);
        //左侧部分的阴影
        canvas.drawRect(0, 0, LeftHeightTop, height, paint);
        shaderLeftTop = new LinearGradient(LeftHeightTop, 0, LeftHeightMid, 0,
                baseColor3, baseColor2 & COLOR_TRANS_ONE, Shader.TileMode.CLAMP);
        paint.setShader(shaderLeftTop);
        //中间部分的阴影
        canvas.drawRect(LeftHeightTop, 0, LeftHeightMid, height, paint);
        shaderLeftTop = new LinearGradient(LeftHeightMid, 0, width, 0,
                baseColor2 & COLOR_TRANS_ONE, baseColor1 & COLOR_TRANS, Shader.TileMode.CLAMP);
        paint.setShader(shaderLeftTop);
        //右侧部分的阴影
        canvas.drawRect(LeftHeightMid, 0, width, height, paint);
    }
    /**
     * Same three colours as drawLeftShadow, with the bands moved right to match an image
     * right-aligned by drawOtherBitmapShadow.
     */
    private void drawOtherLeftShadow(int width, int height, int baseColor, Paint paint, Canvas canvas) {
        float[] hex = new float[3];
        float[] hex2 = new float[3];
        Color.colorToHSV(baseColor, hex);
        Color.colorToHSV(baseColor, hex2);
        float cc = hex[2];
        //稍微一点暗
        hex[2] = cc - 0.02F;
        int baseColor3 = Color.HSVToColor(hex);
        //稍微一点饱和度与浅
        hex2[1] = hex2[1] + 0.18F;
        hex2[2] = cc + 0.01F;
        int baseColor2 = Color.HSVToColor(hex2);
        //再浅一点
        hex[2] = cc + 0.08F;
        int baseColor1 = Color.HSVToColor(hex);

        Shader shaderLeftTop;
        // Solid up to two thirds, fading to alpha 0x77 at five sixths and to transparent at the
        // right edge, e.g. 1280 and 1600 on 1920.
        float LeftHeightTop = width * 2 / 3;
        float LeftHeightMid = width * 5 / 6;
        shaderLeftTop = new LinearGradient(0, 0, LeftHeightTop, 0,
                baseColor3, baseColor3, Shader.TileMode.CLAMP);
        paint.setShader(shaderLeftTop);
        canvas.drawRect(0, 0, LeftHeightTop, height, paint);
        shaderLeftTop = new LinearGradient(LeftHeightTop, 0, LeftHeightMid, 0,
                baseColor3, baseColor2 & COLOR_TRANS_ONE, Shader.TileMode.CLAMP);
        paint.setShader(shaderLeftTop);
        canvas.drawRect(LeftHeightTop, 0, LeftHeightMid, height, paint);
        shaderLeftTop = new LinearGradient(LeftHeightMid, 0, width, 0,
                baseColor2 & COLOR_TRANS_ONE, baseColor1 & COLOR_TRANS, Shader.TileMode.CLAMP);
        paint.setShader(shaderLeftTop);
        canvas.drawRect(LeftHeightMid, 0, width, height, paint);
    }

    /**
     * Mirror image of drawOtherLeftShadow for the case where the image was drawn at x = 0.
     */
    private void drawOtherLeftRtlShadow(int width, int height, int baseColor, Paint paint, Canvas canvas) {
        float[] hex = new float[3];
        float[] hex2 = new float[3];
        Color.colorToHSV(baseColor, hex);
        Color.colorToHSV(baseColor, hex2);
        float cc = hex[2];
        //稍微一点暗
        hex[2] = cc - 0.02F;
        int baseColor3 = Color.HSVToColor(hex);
        //稍微一点饱和度与浅
        hex2[1] = hex2[1] + 0.18F;
        hex2[2] = cc + 0.01F;
        int baseColor2 = Color.HSVToColor(hex2);
        //再浅一点
        hex[2] = cc + 0.08F;
        int baseColor1 = Color.HSVToColor(hex);

        Shader shaderLeftTop;
        // Transparent at x = 0, reaching alpha 0x77 at one sixth and solid baseColor3 at one
        // third, which stays solid to the right edge, e.g. 320 and 640 on 1920.
        float LeftHeightTop = width * 1 / 6;
        shaderLeftTop = new LinearGradient(0, 0, LeftHeightTop, 0,
                baseColor1 & COLOR_TRANS, baseColor2 & COLOR_TRANS_ONE, Shader.TileMode.CLAMP);
        paint.setShader(shaderLeftTop);
        canvas.drawRect(0, 0, LeftHeightTop, height, paint);
        shaderLeftTop = new LinearGradient(LeftHeightTop, 0, width / 3, 0,
                baseColor2 & COLOR_TRANS_ONE, baseColor3, Shader.TileMode.CLAMP);
        paint.setShader(shaderLeftTop);
        canvas.drawRect(LeftHeightTop, 0, width / 3, height, paint);
        shaderLeftTop = new LinearGradient(width / 3, 0, width, 0,
                baseColor3, baseColor3, Shader.TileMode.CLAMP);
        paint.setShader(shaderLeftTop);
        canvas.drawRect(width / 3, 0, width, height, paint);
    }


    /**
     * rtl滚动，右漂移
     */
    private void drawLeftRtlShadow(int width, int height, int baseColor, Paint paint, Canvas canvas) {
        float[] hex = new float[3];
        float[] hex2 = new float[3];
        Color.colorToHSV(baseColor, hex);
        Color.colorToHSV(baseColor, hex2);
        float cc = hex[2];
        hex[2] = cc - 0.02F;
        int baseColor3 = Color.HSVToColor(hex);
        hex2[1] = hex2[1] + 0.18F;
        hex2[2] = cc + 0.01F;
        int baseColor2 = Color.HSVToColor(hex2);
        hex[2] = cc + 0.08F;
        int baseColor1 = Color.HSVToColor(hex);

        Shader shaderLeftTop;
        // Transparent at x = 0, alpha 0x77 at one third and solid from two thirds to the right
        // edge, e.g. 640 and 1280 on 1920.
        float LeftHeightTop = width / 3;
        float LeftHeightMid = width * 2 / 3;
        shaderLeftTop = new LinearGradient(0, 0, LeftHeightTop, 0,
                baseColor1 & COLOR_TRANS, baseColor2 & COLOR_TRANS_ONE, Shader.TileMode.CLAMP);
        paint.setShader(shaderLeftTop);
        //左侧部分的阴影
        canvas.drawRect(0, 0, LeftHeightTop, height, paint);
        shaderLeftTop = new LinearGradient(LeftHeightTop, 0, LeftHeightMid, 0,
                baseColor2 & COLOR_TRANS_ONE, baseColor3, Shader.TileMode.CLAMP);
        paint.setShader(shaderLeftTop);
        //中间部分的阴影
        canvas.drawRect(LeftHeightTop, 0, LeftHeightMid, height, paint);
        shaderLeftTop = new LinearGradient(LeftHeightMid, 0, width, 0,
                baseColor3, baseColor3, Shader.TileMode.CLAMP);
        paint.setShader(shaderLeftTop);
        //右侧部分的阴影
        canvas.drawRect(LeftHeightMid, 0, width, height, paint);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The constant ID bytes are followed by the ShadowConfig flags, so instances with
        // different configs get different cache keys.
        messageDigest.update(ID_BYTES);
        if (config != null) {
            messageDigest.update((byte) ((config.isNeedLeftShadow() ? 1 : 0)
                    | (config.isNeedBottomShadow() ? 2 : 0)
                    | (config.isNeedTopShadow() ? 4 : 0)));
        }
    }
}
