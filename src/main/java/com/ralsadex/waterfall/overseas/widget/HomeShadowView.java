/*
 * Draws three nine-patch shadows over the view: a left shade stretched across the full width and
 * height, then a top band and a bottom band whose heights come from dimension resources. Bounds
 * are recomputed from the current size on every draw. The drawables are painted in left, top,
 * bottom order, so later ones cover earlier ones.
 */
package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.shared.res.ResDimen;
import app.shared.res.ResDrawable;

public class HomeShadowView extends View {
    public NinePatchDrawable leftShadow;
    public NinePatchDrawable topShadow;
    public NinePatchDrawable bottomShadow;
    public int topShadowHeight;
    public int bottomShadowHeight;

    public HomeShadowView(Context context) {
        super(context);
        initDrawables(context);
    }

    public HomeShadowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDrawables(context);
    }

    public HomeShadowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawables(context);
    }

    public final void initDrawables(Context context) {
         // The casts assume these resources are nine-patch images; any other drawable type throws
         // ClassCastException during construction.
         leftShadow = (NinePatchDrawable) context.getDrawable(ResDrawable.bg_home_left);
         topShadow = (NinePatchDrawable) context.getDrawable(ResDrawable.bg_home_top_shadow);
        bottomShadow = (NinePatchDrawable) context.getDrawable(ResDrawable.bg_home_bottom_shadow);

        topShadowHeight = (int) context.getResources().getDimension(ResDimen.wallpaper_home_top_shadow_height);
        bottomShadowHeight = (int) context.getResources().getDimension(ResDimen.wallpaper_home_bottom_shadow_height);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        Rect leftBound = new Rect(0, 0, width, height);
        Rect topBound = new Rect(0, 0, width, topShadowHeight);
        // The bottom band ends at the view's bottom edge: height 1080 and a 200 px shadow give a
        // band from y 880 to 1080.
        Rect bottomBound = new Rect(0, height - bottomShadowHeight, width, height);


        leftShadow.setBounds(leftBound);
        topShadow.setBounds(topBound);
        bottomShadow.setBounds(bottomBound);


        int saveCount = canvas.save();
        leftShadow.draw(canvas);
        canvas.restoreToCount(saveCount);


        saveCount = canvas.save();
        topShadow.draw(canvas);
        canvas.restoreToCount(saveCount);


        bottomShadow.draw(canvas);
    }
}
