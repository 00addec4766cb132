/*
 * Draws a one-pixel vertical line at the left edge of the view. The line is shaded by a vertical
 * linear gradient that is built once in the constructor and reused on every draw.
 */
package com.ralsadex.waterfall.overseas.live2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralsadex.waterfall.overseas.R;

public class DividerGradientLineLayerView extends View {

    public Paint paint;

    public DividerGradientLineLayerView(Context context) {
        this(context, null);
    }

    public DividerGradientLineLayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DividerGradientLineLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        // With null positions the five colours are spaced evenly from 0 to 1080, giving stops at
        // 0, 270, 540, 810 and 1080. The list is symmetric: the same resource sits at both ends,
        // and another at the second and fourth stops.
        Shader mShader = new LinearGradient(0, 0, 0, 1080, new int[]{ContextCompat.getColor(getContext(), R.color.color_ffffff),
                ContextCompat.getColor(getContext(),R.color.color_40808080),
                ContextCompat.getColor(getContext(),R.color.color_b3808080),
                ContextCompat.getColor(getContext(),R.color.color_40808080),
                ContextCompat.getColor(getContext(),R.color.color_ffffff)},
                null, Shader.TileMode.CLAMP);//一个材质,打造出一个线性梯度沿著一条线。
        paint.setShader(mShader);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line spans a fixed 0 to 1080 pixels at x = 0, matching the gradient's range. This
        // length does not follow the view's measured height.
        canvas.drawLine(0, 0, 0, 1080, paint);
    }
}
