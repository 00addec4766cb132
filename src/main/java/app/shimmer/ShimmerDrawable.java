/*
 * Draws a diagonal white shine across a view. A 600-pixel gradient whose alpha peaks at its centre
 * is rotated by angle and slid along x. Over one second an ObjectAnimator sweeps offset through
 * setXTranslation, from one band length left of the start to past the far corner.
 * ShimmerUpdateListener applies the offset and redraws, and ShimmerAnimatorListener keeps
 * animating up to date.
 */
package app.shimmer;

import android.animation.ObjectAnimator;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.view.View;

public final class ShimmerDrawable {
    private static final float SCALE = 0.22f;
    public float angle;
    public boolean animating;
    public float baseX;
    public float baseY;
    public int color;
    public final int[] colors;
    public int frameCount;
    public LinearGradient gradient;
    public float length;
    public final Matrix matrix;
    public float offset;
    public float spread;
    public float startX;
    public final ObjectAnimator animator;
    public View view;

    public ShimmerDrawable(View view, float baseX, float baseY) {
        this.frameCount = 0;
        this.animating = false;
        this.matrix = new Matrix();
        this.colors = new int[64];
        this.angle = 45.0f;
        this.spread = 8000.0f;
        this.baseX = baseX;
        this.baseY = baseY;
        this.color = 16777215;
        // White band whose alpha follows a bell curve around the centre entry
        for (int i = 0; i < 64; i++) {
            // Alpha is 64·exp(-(i-32)²/190) in the top byte: i=32 gives 64, so 0x40FFFFFF, and
            // i=16 gives about 16.6, which truncates to 16.
            this.colors[i] = this.color + (((int) (Math.exp(-(((i - 32.0d) * (i - 32.0d)) / 190.0d)) * 64.0d)) << 24);
        }
        // Both ends become fully transparent, so CLAMP spreads transparency beyond the band.
        this.colors[0] = 0;
        this.colors[63] = 0;
        this.gradient = new LinearGradient(0.0f, 0.0f, 600.0f, 0.0f, this.colors, (float[]) null, Shader.TileMode.CLAMP);
        this.view = view;
        float w = view.getWidth();
        float h = view.getHeight();
        this.startX = w * SCALE;
        double radA = (float) Math.toRadians(this.angle);
        // At 45°, length = 600 / cos 45° ≈ 848.5 and end = h / tan 45° + w ≈ h + w, for example
        // 500 for a 300×200 view.
        this.length = (float) (600.0f / Math.cos(radA));
        float end = h / (float) Math.tan(radA) + w;
        this.offset = -this.length;
        updateMatrix();
        this.animator = ObjectAnimator.ofFloat(this, "XTranslation", -this.length, end);
        this.animator.setDuration(1000L);
        this.animator.setInterpolator(new ShimmerInterpolator());
        this.animator.addUpdateListener(new ShimmerUpdateListener(this));
        this.animator.addListener(new ShimmerAnimatorListener(this));
    }

    /**
     * Only stores the value; the gradient moves when updateMatrix next runs.
     */
    public final void setXTranslation(float value) {
        this.offset = value;
    }

    public final void updateMatrix() {
        this.gradient.getLocalMatrix(this.matrix);
        this.matrix.setRotate(this.angle);
        this.matrix.postTranslate(this.offset + this.baseX, this.baseY);
        this.gradient.setLocalMatrix(this.matrix);
    }
}
