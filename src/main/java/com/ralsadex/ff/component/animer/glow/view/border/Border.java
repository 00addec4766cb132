package com.ralsadex.ff.component.animer.glow.view.border;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The glowing focus border: a white outline whose brightness is the animated glow value, faded in
 * while the glow runs forward and out while it runs in reverse. Its animator listeners store the
 * progress in glowFraction and glowForward and redraw every second frame (frameCounter).
 */
public class Border extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float glowFraction = -1f;
    public boolean glowForward;
    public int frameCounter;
    public int glowValue;

    public Border(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.WHITE);
    }

    /** Fades the border with the animation's progress: in going forward, out in reverse. */
    public void applyFraction(float fraction, boolean forward) {
        setAlpha(forward ? fraction : 1f - fraction);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAlpha(Math.max(0, Math.min(255, glowValue)));
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
    }
}
